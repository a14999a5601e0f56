/*
 * Checks that getDistance, which takes latitude then longitude for each point, returns
 * great-circle kilometres: a known city pair within 5 km, zero for a single point, and the short
 * way across the 180° meridian.
 */
package common.base.core.utils.geo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceUtilsTest {

    @Test
    public void greatCircleDistanceInKm() {
        // 北京 - 上海 约 1068 km
        assertEquals(1068, DistanceUtils.getDistance(39.9042, 116.4074, 31.2304, 121.4737), 5);
        assertEquals(0, DistanceUtils.getDistance(30, 120, 30, 120), 1e-9);
        // 经度跨 180° 时走短的一边：赤道上 2° 约 222 km
        assertEquals(222.4, DistanceUtils.getDistance(0, 179, 0, -179), 0.5);
    }
}
