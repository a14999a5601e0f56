/*
 * Tests the Wi-Fi check in WifiDetectActivity. setUp makes Wi-Fi the connected network with SSID
 * Home, and each test sets scan results in which Home is either open or WPA2-protected. A
 * connectivity broadcast starts the first check, and a click on re-check starts the second. After
 * each check the looper is advanced 15 s, then the score, the title, the speed-test button and the
 * host IP are read. Because the scan results change between the two checks on one activity, the
 * second result shows the capabilities are read again on each run.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiPwSetActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class WifiDetectActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // Started in each test's setUp; the host IP checked later must contain 127.0.0.1.
        StubServer.start();
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID("Home");
        // The connection's SSID is Home, so the scan entry named Home is the one whose
        // capabilities decide the score.
        shadowOf(wifiManager).setConnectionInfo(connection);
    }

    @Test
    public void openNetworkScores80_protectedOneScores100OnReCheck() {
        // "[ESS]" with no encryption marker is the open case. It must give a score of 80 and the
        // no-password title, with the speed-test button hidden.
        home("[ESS]");
        WifiDetectActivity activity = Robolectric.buildActivity(WifiDetectActivity.class).setup().get();
        // The system's connectivity broadcast starts the check.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(Duration.ofSeconds(15));
        assertEquals("80", text(activity, R.id.tv_score));
        assertEquals(app.getString(R.string.txt_no_pwd), text(activity, R.id.tv_scan_title));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_start_speedtest).getVisibility());
        assertTrue(text(activity, R.id.tv_host_ip).contains("127.0.0.1"));

        // The scan results are replaced before the click, so the re-check sees Home as WPA2. The
        // score must rise to 100 and the title must become "Wi-Fi：Home", with its full-width
        // colon. The speed-test button must then be offered.
        home("[WPA2-PSK-CCMP][ESS]");
        activity.findViewById(R.id.tv_re_check).performClick();
        idle(Duration.ofSeconds(15));
        assertEquals("100", text(activity, R.id.tv_score));
        assertEquals("Wi-Fi：Home", text(activity, R.id.tv_scan_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_start_speedtest).getVisibility());
    }

    private void home(String capabilities) {
        // Home at -45 dBm on 2437 MHz is listed after an open Cafe network at -75. Cafe stays open
        // in both runs, so only the Home entry can account for the change in score.
        ScanResult home = ShadowScanResult.newInstance("Home", "02:00:00:00:00:01", capabilities, -45, 2437);
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Cafe", "02:00:00:00:00:03", "[ESS]", -75, 2412), home));
    }

    /**
     * Runs the tasks already queued on the main looper, then advances the clock by duration,
     * running every task that falls due.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
