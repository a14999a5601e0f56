/*
 * Checks the speed dial's scale: its labels are in the chosen unit, while the tick positions and
 * the maximum stay in Mbit/s.
 */
package base.app.common.util.scale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.common.core.util.unit.UnitFormatter;
import app.common.core.util.unit.UnitType;
import base.app.common.utils.scale.DefaultSpeedScale;

public class SpeedScaleTest {

    @Test
    public void dialIsLabelledInTheUnitButPlacedInMbitPerSecond() {
        SpeedScale scale = new SpeedScale(UnitType.MBps, 1);
        assertArrayEquals(new String[]{"0", "1.5", "3", "6", "9", "15", "22.5", "30"}, scale.getLabels());
        // Each label times 8 gives its position: 1.5 MB/s sits at 12 and 30 MB/s at 240, which is
        // also the maximum and formats back to 30.00.
        assertArrayEquals(new float[]{0, 12, 24, 48, 72, 120, 180, 240}, scale.getValues(), 1e-4f);
        assertEquals(240, scale.getMaxValue());
        assertEquals("30.00", scale.getFormatter().format(240f));
        assertEquals("MB/s", scale.getUnit().getName());
        // 越界的档位取最近一档：100 MB/s
        assertEquals(800, new SpeedScale(UnitType.MBps, 9).getMaxValue());
        assertEquals(300, new DefaultSpeedScale().getMaxValue());
    }

    @Test
    public void unitSettingText() {
        // A stored unit value formats together with its tier, and an unknown value falls back to
        // 100Mbit/s.
        assertEquals("15000KB/s", UnitFormatter.format(UnitType.KBps.getValue(), 2));
        assertEquals("100Mbit/s", UnitFormatter.format("unknown", 0));
    }
}
