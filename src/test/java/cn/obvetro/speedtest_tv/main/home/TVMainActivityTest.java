/*
 * Robolectric tests for the TV home screen, run on a landscape 960×540 configuration. Each setUp
 * starts the stub server, makes RxJava IO work run on the calling thread, and reports an active
 * Wi-Fi network. It then builds the activity from an explicit intent. Tests click views, drain the
 * main looper, and read either the class of the next started activity or the dialogs in the
 * fragment manager. tearDown resets the RxJava plugins so that the scheduler swap does not leak
 * into other test classes.
 */
package cn.obvetro.speedtest_tv.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.widget.dialog.CheckPermissionDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

// TVMainActivity.onDestroy ends the process when it finishes, so no test here destroys it finished.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class TVMainActivityTest {

    /**
     * Common package prefix of every screen the tiles open; the assertions append each screen's
     * sub-path to it.
     */
    private static final String PKG = "cn.obvetro.speedtest_tv.main.";

    private Application app;
    private TVMainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Trampoline runs IO-scheduled work at once on the subscribing thread, so its results
        // already exist when idle() runs the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        // Connected Wi-Fi is set as the active network before the activity is built, so anything
        // the screen reads from ConnectivityManager during creation finds a connection.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        // Nothing in the app starts the second home: an explicit intent does.
        activity = Robolectric.buildActivity(TVMainActivity.class, new Intent(app, TVMainActivity.class)).setup().get();
        // Lets the work posted during creation run before any test asserts on the screen.
        idle();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Runs what is queued on the main looper, such as posted work and fragment transactions, so
     * that dialogs and started intents can be seen after a click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when the click started no activity, as happens when a permission dialog shows
     * instead. getNextStartedActivity pops the oldest intent still queued, so each call sees one
     * start.
     */
    private String press(int id) {
        activity.findViewById(id).performClick();
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void showsItsEightTilesAndEachStartsItsScreen() {
        // With location and storage granted up front, every tool tile opens its screen directly
        // instead of the permission dialog that the next test exercises.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(((TextView) activity.findViewById(R.id.tv_host_ip)).getText().toString().contains("127.0.0.1"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_live_speed).getVisibility());

        assertEquals(PKG + "speedtest.test.SpeedTestActivity", press(R.id.ll_speed_test));
        assertEquals(PKG + "tools.tisu.AppTisuActivity", press(R.id.ll_broadband_speed));
        assertEquals(PKG + "tools.diagnosis.NetDiagnosisActivity", press(R.id.ll_diagnosis));
        assertEquals(PKG + "tools.wifisquatter.WifiSquScannActivity", press(R.id.ll_squatter));
        assertEquals(PKG + "tools.clear.ClearMainActivity", press(R.id.ll_phone_clear));
        assertEquals(PKG + "tools.down.DownAppActivity", press(R.id.ll_down_app));
        assertEquals(PKG + "tools.wifisignal.WifiSignalScannActivity", press(R.id.ll_signal));
        assertEquals(PKG + "videotest.VideoTestActivity", press(R.id.ll_security));
        // The privacy link sits outside the tile grid but is checked the same way.
        assertEquals(PKG + "web.privacy.PrivacyWebActivity", press(R.id.rl_right_pri));
    }

    @Test
    public void toolWithoutPermissionExplainsAsksAndStillOpensWhenDenied() {
        // No permission is granted in this test, so the diagnosis tile starts nothing and press
        // returns null.
        assertNull(press(R.id.ll_diagnosis));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("permission");
        assertTrue(dialog instanceof CheckPermissionDialog);
        assertEquals(activity.getString(R.string.txt_hint_tool_location),
                ((TextView) dialog.requireView().findViewById(R.id.tv_content)).getText().toString());

        // Confirming the explanation dialog leads to the system permission request checked next.
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(2, request.requestCode);

        // Both results are denied, yet the tool screen still starts: a denial does not block the
        // tool.
        activity.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(PKG + "tools.diagnosis.NetDiagnosisActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reportsTheDevicesLocation() {
        // These coordinates are fed to the location service, and the latitude is later read back
        // from the stub server's report.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.25);
        here.setLongitude(121.5);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        // Clears the reports left by the activity built in setUp, so get(0) below is the report
        // from this fresh build.
        StubServer.reset();
        Robolectric.buildActivity(TVMainActivity.class, new Intent(app, TVMainActivity.class)).setup();
        idle();
        assertEquals(31.25, StubServer.locationReports().get(0).get("lat").getAsDouble(), 1e-9);
    }

    @Test
    public void recreatingTheHomeScreenKeepsTheAppRunning() {
        // recreate() destroys the screen without finishing it and builds it again, the path the
        // onDestroy note at the class header leaves running.
        TVMainActivity recreated = Robolectric.buildActivity(TVMainActivity.class, new Intent(app, TVMainActivity.class))
                .setup().recreate().get();
        idle();
        assertTrue(recreated.findViewById(R.id.ll_speed_test).isShown());
    }

    @Test
    public void backAsksBeforeLeaving() {
        // The first back press only shows the exit dialog; cancelling dismisses it and the
        // activity stays.
        activity.onBackPressed();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hint_error_ping");
        dialog.requireView().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isAdded());
        assertFalse(activity.isFinishing());

        // A second back press shows the dialog again under the same tag. This time OK finishes the
        // activity.
        activity.onBackPressed();
        idle();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hint_error_ping");
        assertTrue(dialog.getDialog().isShowing());
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
