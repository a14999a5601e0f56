/*
 * Tests the Wi-Fi signal screens: the radar scan in WifiSignalScannActivity, the list it hands off
 * to and the per-network detail page. setUp connects WifiManager to Home and supplies four scan
 * results that differ in RSSI, band and security, which lets the sort order and the detail values
 * be checked. With location permission, the scan screen moves to the list after about 6 s and
 * finishes. Without it, the screen shows a permission hint and starts nothing.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

import cn.juqing.cesuwang_tv.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class WifiSignalScannActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WifiManager wifiManager;

    @Before
    public void setUp() {
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("Home");
        shadowOf(wifiManager).setConnectionInfo(connection);
        // Home is the connected network at -40 dBm on 2437 MHz. Office is -50 at 5180, Lab is -62
        // and Cafe is -75. Home must appear in the linked header and the other three in the list.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:03", "[ESS]", -75, 2412),
                ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]", -40, 2437),
                ShadowScanResult.newInstance("Office", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][RSN-PSK-CCMP][ESS]", -50, 5180),
                ShadowScanResult.newInstance("Lab", "02:00:00:00:00:04", "[WPA-PSK-TKIP][ESS]", -62, 2462)));
    }

    @Test
    public void scan_movesToTheListStrongestFirst_andARowOpensItsDetails() {
        // Both location permissions are granted here. The other test leaves them ungranted to
        // reach the hint.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The start time is taken before the build because the 6 s run from the first results,
        // which arrive during creation. Idling until start + 5900 ms lands 100 ms before the
        // hand-off.
        long start = SystemClock.uptimeMillis();
        WifiSignalScannActivity scan = Robolectric.buildActivity(WifiSignalScannActivity.class).setup().get();
        // The radar stays for 6 s from the first scan results (delivered while the screen is created).
        idle(Duration.ofMillis(start + 5900 - SystemClock.uptimeMillis()));
        // At 5.9 s nothing has been started yet. Another 200 ms takes the clock past 6 s, by which
        // point the list must have been started and the scan screen must be finishing.
        assertNull(shadowOf(scan).peekNextStartedActivity());
        idle(Duration.ofMillis(200));
        assertTrue(scan.isFinishing());

        Intent toList = shadowOf(scan).getNextStartedActivity();
        WifiSignalListActivity list = Robolectric.buildActivity(WifiSignalListActivity.class, toList).setup().get();
        idle(Duration.ZERO);
        // The count of 4 includes the connected network, while the RecyclerView holds only the
        // other 3.
        assertEquals("4", text(list, R.id.tv_wifi_num));
        assertEquals("Home", text(list.findViewById(R.id.ll_wifi_linked), R.id.tv_wifi_name));
        RecyclerView rows = list.findViewById(R.id.rv_wifi_list);
        assertEquals(3, rows.getChildCount());
        // The expected order is Office -50, Lab -62, Cafe -75, which is descending signal
        // strength.
        String[] names = {"Office", "Lab", "Cafe"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(rows.getChildAt(i), R.id.tv_wifi_name));
        }

        // The first row is Office, and its click intent is used to build WifiSignalActivity.
        rows.getChildAt(0).performClick();
        WifiSignalActivity detail = Robolectric.buildActivity(WifiSignalActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Office's values are expected as follows. -50 dBm is graded hint_signal_better_strong.
        // 5180 MHz shows as channel 36 on 5GHz. The capabilities show as "WPA2-PSK" even though
        // they also list RSN-PSK. The BSSID shows as the MAC address.
        assertEquals("-50", text(detail, R.id.tv_process));
        assertEquals(app.getString(R.string.hint_signal_better_strong) + app.getString(R.string.txt_current_signal2),
                text(detail, R.id.tv_sign_info));
        assertEquals("36", text(detail, R.id.tv_wifi_channel));
        assertEquals("5GHz", text(detail, R.id.tv_frequency_band));
        assertEquals("WPA2-PSK", text(detail, R.id.tv_encryption_type));
        assertEquals("02:00:00:00:00:02", text(detail, R.id.tv_mac_address));
    }

    @Test
    public void withoutLocationPermission_showsThePermissionHintAndStays() {
        WifiSignalScannActivity scan = Robolectric.buildActivity(WifiSignalScannActivity.class).setup().get();
        // Seven seconds is past the 6 s hand-off of the granted case, so the missing hand-off is
        // not just a matter of checking too early.
        idle(Duration.ofSeconds(7));
        assertEquals(View.VISIBLE, scan.findViewById(R.id.ll_error_wifi).getVisibility());
        assertEquals(app.getString(R.string.hint_not_have_location_permission_for_wifi_list), text(scan, R.id.tv_error_hint));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    /**
     * Runs the tasks already queued on the main looper, then advances the clock by duration.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(Activity activity, int id) {
        // Goes through the decor view so both overloads share one lookup. The View form also reads
        // text inside a single list row.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
