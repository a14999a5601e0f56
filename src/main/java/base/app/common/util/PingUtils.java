/*
 * Averages latency samples of any Number type as doubles.
 */
package base.app.common.util;

import java.util.List;

/**
 * 延迟统计
 */
public class PingUtils {

    /**
     * 平均延迟（ms），列表为空或为 null 时为 0
     */
    public static double average(List<? extends Number> pings) {
        if (pings == null || pings.isEmpty()) {
            return 0;
        }
        double sum = 0;
        for (Number ping : pings) {
            sum += ping.doubleValue();
        }
        // Example: 10, 20 and 45 ms give 25.0.
        return sum / pings.size();
    }
}
