/*
 * Checks how a network's security type is named from a scan result's capability string. It also
 * checks that a saved configuration with the same SSID decides the type even when the scan shows
 * no security.
 */
package base.app.common.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiPasswordHelperTest {

    @Test
    public void securityTypeFromScanCapabilities() {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Three entry points are exercised; with a null saved-network list, only the capability
        // string is left to decide.
        assertEquals("NO_PW", WifiPasswordHelper.getSecurityType(wifiManager, scan("[ESS]")));
        assertEquals("WPA", WifiPasswordHelper.buildPassword(wifiManager, scan("[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]")));
        assertEquals("WEP", WifiPasswordHelper.getPassword(null, scan("[WEP][ESS]")));
        assertEquals("EAP", WifiPasswordHelper.getPassword(null, scan("[WPA2-EAP-CCMP][ESS]")));
    }

    @Test
    public void savedNetworkDecidesWhenPresent() {
        WifiConfiguration config = new WifiConfiguration();
        // The saved SSID carries quotes, while the scan's SSID is bare; the expected WPA can only
        // come from this configuration, since the scan's [ESS] alone gives NO_PW.
        config.SSID = "\"Home\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        assertEquals("WPA", WifiPasswordHelper.getPassword(Collections.singletonList(config), scan("[ESS]")));
    }

    /**
     * Builds a scan result for the SSID Home in which only the capability string varies.
     */
    private static ScanResult scan(String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = "Home";
        result.capabilities = capabilities;
        return result;
    }
}
