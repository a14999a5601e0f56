/*
 * Rounds a download speed up to the nearest common broadband tier and returns it as text such as
 * "100M".
 */
package base.app.common.util;

/**
 * 把下载速度（Mbit/s）对应到常见的宽带档位。
 */
public class SpeedFormatter {

    private static final int[] BANDWIDTHS = {2, 4, 8, 10, 20, 50, 100, 200, 300, 500, 1000};

    /**
     * 取不低于该速度的最小档位，例如 94.5 -> "100M"；超过 1000 的都算 "1000M"
     */
    public static String toBandwidthText(double mbps) {
        for (int bandwidth : BANDWIDTHS) {
            // The tiers are in ascending order, so the first match is the smallest tier that fits.
            // 0 or a negative speed gives "2M", and exactly 300 gives "300M".
            if (mbps <= bandwidth) {
                return bandwidth + "M";
            }
        }
        return BANDWIDTHS[BANDWIDTHS.length - 1] + "M";
    }
}
