/*
 * Runs one ping round per instance on a background thread and reports each round-trip time, then
 * the whole list, to a static listener. The worker tries the system ping command first. If that
 * throws IOException, it falls back to timed InetAddress.isReachable probes. stop() interrupts the
 * worker and destroys the ping process; the process field is shared between the worker and callers
 * under the instance lock. Because the listener is static, every instance reports to whichever
 * listener was set last.
 */
package base.app.common.util.ping;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 测速过程中在后台 ping 测速节点：每秒一次，共 count 次，每个回复的延迟（ms）交给 PingListener。
 * 用系统的 ping 命令；没有该命令时用 InetAddress.isReachable 计时。
 * 监听者只有一个（测速的 presenter），由 setListener 设定，回调在后台线程。
 */
public class PingTester {

    /**
     * Matches both "time=0.045 ms" and "time<1 ms"; the captured number is what parseTime returns.
     */
    private static final Pattern TIME = Pattern.compile("time[=<]\\s*([0-9.]+)\\s*ms");
    private static final int TIMEOUT_MS = 1000;

    public interface PingListener {
        /** 一次回复的延迟（ms） */
        void onPing(double rtt);

        /** 本轮结束：收到的全部延迟，以及发出的次数 */
        void onFinish(List<Double> rtts, int count);
    }

    /**
     * volatile, so the worker sees a listener set from another thread. Each callback copies it
     * into a local first, so a concurrent change cannot null it between the check and the call.
     */
    private static volatile PingListener listener;

    private Thread worker;
    private Process process;

    public static void setListener(PingListener pingListener) {
        listener = pingListener;
    }

    /**
     * 在后台开始一轮 ping；上一轮还没完时先停掉它。host 为空时不做任何事。
     */
    public synchronized void start(final String host, final int count) {
        // Stopping first keeps at most one worker per instance. Because the host check comes
        // afterwards, start(null, n) still cancels a running round.
        stop();
        if (host == null || host.isEmpty()) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                List<Double> rtts = new ArrayList<>();
                try {
                    pingWithCommand(host, count, rtts);
                } catch (IOException e) {
                    pingWithSocket(host, count, rtts);
                }
                PingListener l = listener;
                // A round ended by stop() gets no onFinish. A finished round may still pass an
                // empty list when nothing replied.
                if (l != null && !Thread.currentThread().isInterrupted()) {
                    l.onFinish(rtts, count);
                }
            }
        }, "PingTester");
        worker.start();
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    private void pingWithCommand(String host, int count, List<Double> rtts) throws IOException {
        // -c limits the command to count probes and -W 1 waits up to one second per reply. stderr
        // is merged, so error text arrives as lines that simply fail to parse.
        Process p = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W", "1", host)
                .redirectErrorStream(true).start();
        // Published under the lock so stop() can destroy the process, which ends the blocking
        // readLine.
        synchronized (this) {
            process = p;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        try {
            String line;
            while ((line = reader.readLine()) != null && !Thread.currentThread().isInterrupted()) {
                Double rtt = parseTime(line);
                if (rtt != null) {
                    report(rtt, rtts);
                }
            }
        } finally {
            reader.close();
            // Destroying the process in finally ends it even when the loop stops early on
            // interrupt.
            p.destroy();
        }
    }

    private void pingWithSocket(String host, int count, List<Double> rtts) {
        try {
            InetAddress address = InetAddress.getByName(host);
            for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                long begin = System.nanoTime();
                if (address.isReachable(TIMEOUT_MS)) {
                    // Nanoseconds divided by 1e6 give milliseconds, e.g. 12,500,000 ns becomes
                    // 12.5.
                    report((System.nanoTime() - begin) / 1e6, rtts);
                }
                // Pads each probe to one second: a probe that took 200 ms is followed by an 800 ms
                // sleep. No sleep follows the last probe.
                long left = TIMEOUT_MS - (System.nanoTime() - begin) / 1000000;
                if (left > 0 && i < count - 1) {
                    Thread.sleep(left);
                }
            }
        } catch (IOException e) {
            // 主机解析不了或不可达：这一轮没有回复
        } catch (InterruptedException e) {
            // Restores the interrupt flag so run() sees it and skips onFinish.
            Thread.currentThread().interrupt();
        }
    }

    private void report(double rtt, List<Double> rtts) {
        rtts.add(rtt);
        PingListener l = listener;
        if (l != null) {
            l.onPing(rtt);
        }
    }

    /**
     * ping 输出的一行 -> 延迟（ms），例如 "64 bytes from 127.0.0.1: icmp_seq=1 ttl=64 time=0.045 ms" -> 0.045；
     * 不是回复行时为 null
     */
    static Double parseTime(String line) {
        Matcher matcher = TIME.matcher(line);
        // find() allows the time anywhere in the line. The summary's "time 3004ms" has neither "="
        // nor "<", so it returns null.
        return matcher.find() ? Double.valueOf(matcher.group(1)) : null;
    }
}
