/*
 * Checks how the default signal-level provider maps dBm readings to levels. A reading exactly on a
 * boundary such as -40, -60 or -80 falls into the weaker level, and one dBm above it falls into
 * the stronger one.
 */
package app.common.core.utils.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.common.core.utils.network.SignalLevels.SignalLevel;

public class SignalLevelsTest {

    @Test
    public void levelBoundariesBelongToTheWeakerLevel() {
        SignalLevels.SignalLevelProvider levels = new SignalLevels.DefaultSignalLevelProvider();
        assertEquals(SignalLevel.BEST_STRONG, levels.getLevel(-39));
        assertEquals(SignalLevel.BETTER_STRONG, levels.getLevel(-40));
        assertEquals(SignalLevel.BETTER_STRONG, levels.getLevel(-59));
        assertEquals(SignalLevel.BETTER_WEAK, levels.getLevel(-60));
        assertEquals(SignalLevel.BETTER_WEAK, levels.getLevel(-79));
        assertEquals(SignalLevel.BEST_WEAK, levels.getLevel(-80));
    }
}
