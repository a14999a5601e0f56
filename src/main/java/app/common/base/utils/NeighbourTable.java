/*
 * Lists LAN devices whose MAC the kernel has resolved by reading the ARP table as text. read opens
 * the file and hands the reader to parse, which skips the header and keeps only complete entries.
 */
package app.common.base.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 系统的 ARP 邻居表（/proc/net/arp）：局域网里已解析出 MAC 的设备。
 */
public class NeighbourTable {

    private static final String ARP_TABLE = "/proc/net/arp";

    public static class Neighbour {
        public final String ipAddress;
        public final String hwAddress;

        public Neighbour(String ipAddress, String hwAddress) {
            this.ipAddress = ipAddress;
            this.hwAddress = hwAddress;
        }
    }

    /**
     * 读不到邻居表（新系统不允许应用读取）时为空列表
     */
    public static List<Neighbour> read() {
        // try-with-resources closes the reader on both the normal and the exception path.
        try (BufferedReader reader = new BufferedReader(new FileReader(ARP_TABLE))) {
            return parse(reader);
        } catch (IOException e) {
            // An IOException from opening the file or from parse drops any entries already parsed
            // and gives an empty list, so callers never get null.
            return new ArrayList<>();
        }
    }

    /**
     * 每行：IP address, HW type, Flags, HW address, Mask, Device；首行是表头。
     * 未完成解析的条目（Flags 0x0 或 MAC 全 0）略去。
     */
    static List<Neighbour> parse(BufferedReader reader) throws IOException {
        List<Neighbour> neighbours = new ArrayList<>();
        // Discards the header line. On an empty file this returns null and the loop below ends at
        // once, giving an empty list.
        reader.readLine();
        String line;
        while ((line = reader.readLine()) != null) {
            // Trimming first stops leading spaces from producing an empty first field; the columns
            // are separated by runs of spaces.
            String[] fields = line.trim().split("\\s+");
            // Lines with fewer than four columns are skipped as well, which keeps fields[2] and
            // fields[3] in range.
            if (fields.length < 4 || "0x0".equals(fields[2]) || "00:00:00:00:00:00".equals(fields[3])) {
                continue;
            }
            neighbours.add(new Neighbour(fields[0], fields[3]));
        }
        return neighbours;
    }
}
