/*
 * Checks channel and band lookup from a frequency in MHz. It also checks how scan results are
 * merged into one entry per SSID, with the connected network marked and each entry taking its
 * strongest access point's details.
 */
package base.app.common.util.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.obvetro.speedtest_tv.bean.WifiSignalBean;

@RunWith(RobolectricTestRunner.class)
public class WifiChannelUtilsTest {

    @Test
    public void channelAndBandFromFrequency() {
        // The expected 2.4 GHz channels follow (frequency - 2407) / 5, so 2437 gives 6, with 2484
        // as channel 14. The 5 GHz ones follow (frequency - 5000) / 5, so 5180 gives 36 and 5745
        // gives 149.
        assertEquals(1, WifiChannelUtils.getChannel(2412));
        assertEquals(6, WifiChannelUtils.getChannel(2437));
        assertEquals(14, WifiChannelUtils.getChannel(2484));
        assertEquals(36, WifiChannelUtils.getChannel(5180));
        assertEquals(149, WifiChannelUtils.getChannel(5745));
        // 3000 MHz lies in neither band and gives -1, and a frequency of 0 formats as an empty
        // string.
        assertEquals(-1, WifiChannelUtils.getChannel(3000));
        assertEquals("2.4GHz", WifiChannelUtils.getBand(2437));
        assertEquals("5GHz", WifiChannelUtils.formatFrequency(5745));
        assertEquals("", WifiChannelUtils.formatFrequency(0));
    }

    @Test
    public void scanResultsAreMergedPerNetwork() {
        // The connected WifiInfo carries only the SSID Home, with no BSSID or frequency.
        WifiInfo connected = new WifiInfo.Builder().setSsid("Home".getBytes(StandardCharsets.UTF_8)).build();
        List<WifiSignalBean> beans = WifiChannelUtils.toSignalBeans(Arrays.asList(
                scan("Home", "aa:aa:aa:aa:aa:aa", -70, 2437),
                scan("Office", "cc:cc:cc:cc:cc:cc", -60, 2412),
                scan("Home", "bb:bb:bb:bb:bb:bb", -50, 5180),
                scan("", "dd:dd:dd:dd:dd:dd", -30, 2462)), connected);

        // The two Home BSSIDs merge into one entry and the empty-SSID scan is left out, leaving
        // two entries. Home comes first and takes its -50 dBm 5 GHz access point's signal, MAC and
        // frequency; the -70 dBm access point is second in its signal list.
        assertEquals(2, beans.size());
        WifiSignalBean home = beans.get(0);
        assertEquals("Home", home.getWifiName());
        assertTrue(home.isConnected());
        assertEquals(-50, home.getDbm());
        assertEquals("bb:bb:bb:bb:bb:bb", home.getMac());
        assertEquals(5180, home.getFrequency());
        assertEquals(2, home.getSignalList().size());
        assertEquals("aa:aa:aa:aa:aa:aa", home.getSignalList().get(1).getMac());
        assertEquals("Office", beans.get(1).getWifiName());
        assertFalse(beans.get(1).isConnected());
    }

    /**
     * Every helper scan shares one WPA2-PSK capability string, so only the SSID, BSSID, level and
     * frequency vary.
     */
    private static ScanResult scan(String ssid, String bssid, int level, int frequency) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.level = level;
        result.frequency = frequency;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }
}
