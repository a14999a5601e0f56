/*
 * Splits a byte count into a number and a unit. unitIndex divides by 1024 until the value is below
 * 1024 or the unit reaches GB, and both public methods use that index; negative counts stay in B.
 */
package common.app.base.util.format;

import java.util.Locale;

/**
 * 文件大小的显示：数值和单位分开给出（界面上分两个控件显示）。
 * 不足 1 KB 显示整数字节，其余按 1024 进位取 KB、MB、GB，保留一位小数。
 */
public class SizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private SizeFormatter() {
    }

    /** 数值部分，如 1536 -> "1.5" */
    public static String formatSize(long bytes) {
        int unit = unitIndex(bytes);
        if (unit == 0) {
            return String.valueOf(bytes);
        }
        // For example, 1536 gives 1.5. Beyond GB the number keeps growing: 5 × 1024⁴ bytes gives
        // 5120.0 with the unit GB.
        return String.format(Locale.US, "%.1f", bytes / Math.pow(1024, unit));
    }

    /** 单位部分，如 1536 -> "KB" */
    public static String formatUnit(long bytes) {
        return UNITS[unitIndex(bytes)];
    }

    private static int unitIndex(long bytes) {
        int unit = 0;
        double value = bytes;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit;
    }
}
