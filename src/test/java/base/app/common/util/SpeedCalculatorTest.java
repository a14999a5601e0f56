/*
 * Checks unit conversion of speeds given in Mbit/s and of traffic byte counts, the unit labels,
 * the bandwidth tier text and the ping average.
 */
package base.app.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import app.common.core.util.unit.UnitType;

public class SpeedCalculatorTest {

    @Test
    public void speedAndTrafficFollowTheChosenUnit() {
        assertEquals(80, SpeedCalculator.convertSpeed(UnitType.Mbitps, 80), 1e-9);
        // 80 Mbit/s divided by 8 bits per byte gives 10 MB/s, which is 10000 KB/s; likewise 100
        // Mbit/s formats as 12.50 MB/s.
        assertEquals(10, SpeedCalculator.convertSpeed(UnitType.MBps, 80), 1e-9);
        assertEquals(10000, SpeedCalculator.convertSpeed(UnitType.KBps, 80), 1e-9);
        assertEquals("12.50", UnitType.MBps.formatSpeed(100));

        // 5000000 bytes with a factor of 1.0 reads as 5.0 in Mbit/s mode and as 5000 in KB/s mode.
        assertEquals(5.0, SpeedCalculator.convertTraffic(UnitType.Mbitps, 5000000, 1.0), 1e-9);
        assertEquals(5000, SpeedCalculator.convertTraffic(UnitType.KBps, 5000000, 1.0), 1e-9);
        assertEquals("MB", SpeedCalculator.getTrafficUnitLabel(UnitType.MBps));
        assertEquals("KB", SpeedCalculator.getTrafficUnitLabel(UnitType.KBps));
    }

    @Test
    public void bandwidthIsTheSmallestTierNotBelowTheSpeed() {
        // 94.5 rounds up to the 100M tier and an exact 100 stays in it; 1500 lies above every tier
        // shown here yet still maps to 1000M.
        assertEquals("100M", SpeedFormatter.toBandwidthText(94.5));
        assertEquals("100M", SpeedFormatter.toBandwidthText(100));
        assertEquals("200M", SpeedFormatter.toBandwidthText(100.1));
        assertEquals("1000M", SpeedFormatter.toBandwidthText(1500));
    }

    @Test
    public void pingAverageIsZeroWithoutSamples() {
        // (10 + 20 + 33) / 3 = 21, while an empty or null list gives 0.
        assertEquals(21.0, PingUtils.average(Arrays.asList(10.0, 20.0, 33.0)), 1e-9);
        assertEquals(0, PingUtils.average(Collections.<Double>emptyList()), 0);
        assertEquals(0, PingUtils.average(null), 0);
    }
}
