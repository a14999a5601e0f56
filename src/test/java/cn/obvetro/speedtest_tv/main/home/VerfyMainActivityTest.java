/*
 * Robolectric tests for the VerfyMainActivity home screen. setUp starts the stub server, makes
 * Wi-Fi the active network and builds the activity without an intent; tearDown stops the server.
 * RxJava schedulers are not swapped here, so the location test waits in real time for background
 * work and then drains the main looper.
 */
package cn.obvetro.speedtest_tv.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.event.ActionEvent;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.main.speedtest.test.SpeedTestActivity;
import cn.obvetro.speedtest_tv.widget.dialog.ExitHintDialogFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class VerfyMainActivityTest {

    private Application app;
    private VerfyMainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        connect(ConnectivityManager.TYPE_WIFI);
        activity = Robolectric.buildActivity(VerfyMainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Replaces the active network with a connected one of the given ConnectivityManager type; on
     * its own it sends no broadcast.
     */
    private void connect(int type) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Focuses the tile before clicking. Unlike press in the TV test, it expects an activity to
     * start: a null intent throws NullPointerException instead of returning null.
     */
    private String pressTile(int id) {
        activity.findViewById(id).requestFocus();
        activity.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started.getComponent().getClassName();
    }

    @Test
    public void eachTileStartsItsScreen() {
        String tools = "cn.obvetro.speedtest_tv.main.";
        assertEquals(tools + "speedtest.test.SpeedTestActivity", pressTile(R.id.ll_speed_test));
        assertEquals(tools + "tools.diagnosis.NetDiagnosisActivity", pressTile(R.id.ll_diagnosis));
        assertEquals(tools + "tools.wifisquatter.WifiSquScannActivity", pressTile(R.id.ll_squatter));
        assertEquals(tools + "tools.clear.ClearMainActivity", pressTile(R.id.ll_phone_clear));
        assertEquals(tools + "videotest.VideoTestActivity", pressTile(R.id.ll_security));
        assertEquals(tools + "tools.wifisignal.WifiSignalScannActivity", pressTile(R.id.ll_signal));
    }

    @Test
    public void startSpeedTestFromAnotherScreenOpensTheSpeedTest() {
        // 诊断结束时的“开始测速”发出 ActionEvent(1) 后关闭页面
        EventBus.getInstance().post(new ActionEvent(1));
        // Delivers the event on the main looper so the resulting start can be read.
        idle();
        assertEquals(SpeedTestActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void networkChangeBroadcastShowsTheNetworkType() {
        // Switching to Ethernet and then broadcasting CONNECTIVITY_ACTION makes the screen re-read
        // the network; the label expected is the broadband one.
        connect(ConnectivityManager.TYPE_ETHERNET);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();

        assertEquals(activity.getString(R.string.tv_network_kuandai),
                ((TextView) activity.findViewById(R.id.tv_net_type)).getText().toString());
    }

    /**
     * This test sets a last known location on an enabled network provider, whereas the TV test
     * pushes a simulated location.
     */
    @Test
    public void homeShowsTheServersIpLineAndReportsTheLocation() throws Exception {
        LocationManager locations = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        // Drops the reports made by setUp's activity, so the first report after this point comes
        // from the new build.
        StubServer.reset();
        activity = Robolectric.buildActivity(VerfyMainActivity.class).setup().get();
        TextView ip = activity.findViewById(R.id.tv_host_ip);
        // Polls up to 100 times with 20 ms sleeps, about 2 s in all, until a location report has
        // reached the server and the IP text is filled. Sleeping lets background threads work, and
        // idle() runs what they post.
        for (int i = 0; i < 100 && (StubServer.locationReports().isEmpty() || ip.getText().length() == 0); i++) {
            Thread.sleep(20);
            idle();
        }

        assertTrue(ip.getText().toString().contains("127.0.0.1"));
        assertEquals(31.25, StubServer.locationReports().get(0).get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void recreatingTheHomeScreenKeepsTheAppRunning() {
        // A configuration change destroys the screen without finishing it and builds it again.
        VerfyMainActivity recreated = Robolectric.buildActivity(VerfyMainActivity.class).setup().recreate().get();
        idle();
        assertTrue(recreated.findViewById(R.id.ll_speed_test).isShown());
    }

    @Test
    public void backShowsTheExitDialog() {
        // Sends a full key press, down then up, through the window's dispatch instead of calling
        // onBackPressed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("hint_error_ping");
        assertTrue(dialog instanceof ExitHintDialogFragment);
        assertTrue(((ExitHintDialogFragment) dialog).getDialog().isShowing());
        assertEquals(activity.getString(R.string.tv_exit_title),
                ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        // Showing the exit dialog must not finish the screen; only the dialog's confirm would.
        assertTrue(!activity.isFinishing());
    }
}
