/*
 * Each constant pairs the text stored for the unit with a factor from Mbit/s and four range
 * maxima. The formatters and converters read these values, and fromValue maps stored text back to
 * a constant.
 */
package app.common.core.util.unit;

import java.util.Locale;

/**
 * 测速单位。测速得到的原始速度以 Mbit/s 计，factor 把它换算成本单位；
 * value 是存进偏好 "UNIT" 的文字，ranges 是设置页四个量程（与 UnitSetActivity 的量程标签一致）。
 */
public enum UnitType {
    Mbitps("Mbit/s", 1d, new int[]{100, 300, 500, 1000}),
    /**
     * Divides by 8 because a byte has 8 bits: 80 Mbit/s reads as 10.00 MB/s.
     */
    MBps("MB/s", 1d / 8, new int[]{10, 30, 50, 100}),
    /**
     * 1000 / 8 = 125, so 80 Mbit/s reads as 10000.00 KB/s.
     */
    KBps("KB/s", 1000d / 8, new int[]{5000, 10000, 15000, 30000});

    private final String value;
    private final double factor;
    private final int[] ranges;

    UnitType(String value, double factor, int[] ranges) {
        this.value = value;
        this.factor = factor;
        this.ranges = ranges;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return value;
    }

    /**
     * 每 1 Mbit/s 折合本单位的数值
     */
    public double getFactor() {
        return factor;
    }

    /**
     * 量程上限（本单位），下标超出时取最近的一档
     */
    public int getRange(int rangeIndex) {
        // Clamps the index to 0..length-1. For Mbitps, index 5 gives 1000 and index -1 gives 100.
        return ranges[Math.max(0, Math.min(rangeIndex, ranges.length - 1))];
    }

    /**
     * Mbit/s 原始速度 -> 本单位文字，两位小数
     */
    public String formatSpeed(double mbps) {
        // Locale.US keeps the decimal separator a dot whatever the device language is.
        return String.format(Locale.US, "%.2f", mbps * factor);
    }

    /**
     * 已换算好的流量值 -> 文字，两位小数
     */
    public String formatTraffic(double traffic) {
        return String.format(Locale.US, "%.2f", traffic);
    }

    /**
     * 由存储的文字找回单位，找不到时为 Mbit/s
     */
    public static UnitType fromValue(String value) {
        for (UnitType type : values()) {
            // value is never null for any constant, so a null argument matches nothing and the
            // method returns Mbitps.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return Mbitps;
    }
}
