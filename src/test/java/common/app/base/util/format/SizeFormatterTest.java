/*
 * Checks SizeFormatter's number and unit joined together: whole bytes under 1024, then one decimal
 * for each 1024 step up to GB, past which the value keeps growing in GB.
 */
package common.app.base.util.format;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeFormatterTest {

    private static String format(long bytes) {
        return SizeFormatter.formatSize(bytes) + SizeFormatter.formatUnit(bytes);
    }

    @Test
    public void wholeBytesBelowOneKilobyteThenOneDecimalPer1024Step() {
        assertEquals("0B", format(0));
        assertEquals("1023B", format(1023));
        assertEquals("1.0KB", format(1024));
        assertEquals("1.5KB", format(1536));
        // 5 MiB plus 256 KiB is 5.25 MB, and it must show as "5.3", so .25 rounds up.
        assertEquals("5.3MB", format(5 * 1024 * 1024 + 256 * 1024));
        assertEquals("2.0GB", format(2L * 1024 * 1024 * 1024));
    }

    @Test
    public void gigabytesIsTheLargestUnit() {
        // 2 TiB is 2048 GiB and stays in GB, since there is no larger unit.
        assertEquals("2048.0GB", format(2L * 1024 * 1024 * 1024 * 1024));
    }
}
