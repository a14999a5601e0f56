/*
 * Runs NetDiagnosisActivity end to end under Robolectric on a 960x540 landscape configuration,
 * with a local stub server answering the network requests. Each test fakes the active network, and
 * the Wi-Fi connection where needed, before building the activity. It then advances the main
 * looper past the stage steps and checks the DiagnosisStage states and the result views. Io work
 * is routed to the trampoline scheduler so checks finish on the test thread. tearDown undoes that,
 * restores the default locale and calls StubServer.start again to pair with the test that stops
 * it.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity.DiagnosisStage;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity.ResultStatus;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class NetDiagnosisActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the instance is built, so tests that switch to Locale.CHINA can be undone in
     * tearDown.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // The checks run on the test thread; their results still arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() throws Exception {
        // Puts the default schedulers back so later test classes do not inherit the trampoline io
        // scheduler.
        RxJavaPlugins.reset();
        Locale.setDefault(locale);
        // Pairs with StubServer.stop() in the server-stopped test so the tests that follow get a
        // running server.
        StubServer.start();
    }

    @Test
    public void diagnosis_runsTheFourStagesAndOffersASpeedTest() {
        // Ethernet with no Wi-Fi info. Every stage in DiagnosisStage.values() must end in SUCCESS,
        // and the host IP line must contain 127.0.0.1.
        network(ConnectivityManager.TYPE_ETHERNET, null);
        NetDiagnosisActivity activity = runDiagnosis();

        // The stage states live on the enum constants, so they are read after the run instead of
        // from the views. The stage name serves as the assertion message, which names the stage
        // that failed.
        for (DiagnosisStage stage : DiagnosisStage.values()) {
            assertEquals(stage.name(), ResultStatus.SUCCESS, stage.state);
        }
        assertEquals(app.getString(R.string.nm_network_diagnosis_success), text(activity, R.id.tv_result));
        assertTrue(text(activity, R.id.tv_host_ip).contains("127.0.0.1"));
        TextView start = activity.findViewById(R.id.tv_start_speedtest);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(app.getString(R.string.txt_start_speed_test), start.getText().toString());

        // The start-speed-test button must close the diagnosis screen.
        start.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverStopped_serverStageFailsAndTheResultSaysSo() {
        // The server is stopped before the activity is built, so the whole run happens without it.
        // CONNECTIVITY must still succeed while SERVER_CONNECT fails with the LEVEL_4 text in
        // serverMessage. The host IP must stay empty and the restart button must show.
        StubServer.stop();
        network(ConnectivityManager.TYPE_ETHERNET, null);
        NetDiagnosisActivity activity = runDiagnosis();

        assertEquals(ResultStatus.SUCCESS, DiagnosisStage.CONNECTIVITY.state);
        assertEquals(ResultStatus.FAILURE, DiagnosisStage.SERVER_CONNECT.state);
        assertEquals(app.getString(DiagnosisLevel.LEVEL_4.resId), activity.serverMessage);
        assertEquals(app.getString(R.string.nm_network_diagnosis_error), text(activity, R.id.tv_result));
        assertEquals("", text(activity, R.id.tv_host_ip));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_restart_diagnosis).getVisibility());
    }

    @Test
    public void weakWifi_helpButtonOpensHelpTextOne() {
        // The locale is switched before the activity is built, and the weak-signal help path is
        // checked in that locale.
        Locale.setDefault(Locale.CHINA);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // An RSSI of -85 is expected to grade as hint_signal_best_weak and to make the help link
        // visible.
        shadowOf(wifi).setRssi(-85);
        network(ConnectivityManager.TYPE_WIFI, wifi);
        NetDiagnosisActivity activity = runDiagnosis();
        // 信号行显示由 RSSI 得出的等级
        List<String> drawn = new ArrayList<>();
        // The diagnosis view draws its rows as text on a canvas, so a Canvas subclass that records
        // every drawText string is how the rows are read. The 1920x1080 bitmap only gives the
        // canvas something to draw on.
        activity.netDiagnosisview.draw(new Canvas(Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        // A signal row is the grade text, a slash and the RSSI in dBm.
        assertTrue(drawn.contains(app.getString(R.string.hint_signal_best_weak) + " / -85dBm"));

        View help = activity.findViewById(R.id.tv_net_result_message);
        assertEquals(View.VISIBLE, help.getVisibility());
        // The help click must start an activity whose messageTag extra is "one". That intent is
        // then used to build NetResultMessageActivity.
        help.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("one", next.getStringExtra("messageTag"));

        NetResultMessageActivity message = Robolectric.buildActivity(NetResultMessageActivity.class, next).setup().get();
        // Duration.ZERO only runs what is already queued on the main looper, which is enough for
        // the message text to be set.
        idle(Duration.ZERO);
        Spanned text = (Spanned) ((TextView) message.findViewById(R.id.tv_message)).getText();
        String title = app.getString(R.string.net_message_title_one);
        int at = text.toString().indexOf(title);
        assertTrue(at >= 0);
        // getSpans over the title's range returns the AbsoluteSizeSpan that covers it, and the
        // first one must be size 16. The host IP on this page must also contain 127.0.0.1.
        AbsoluteSizeSpan[] sizes = text.getSpans(at, at + title.length(), AbsoluteSizeSpan.class);
        assertEquals(16, sizes[0].getSize());
        assertTrue(text(message, R.id.tv_host_ip).contains("127.0.0.1"));
    }

    private NetDiagnosisActivity runDiagnosis() {
        // setup() takes the activity through create, start and resume, which starts the diagnosis.
        NetDiagnosisActivity activity = Robolectric.buildActivity(NetDiagnosisActivity.class).setup().get();
        // The result panel follows the last stage after 2 s.
        idle(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * Marks the given connection type as active and connected. The Wi-Fi connection info is only
     * replaced when one is passed, so the Ethernet tests leave WifiManager unchanged.
     */
    private void network(int type, WifiInfo wifi) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        if (wifi != null) {
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        }
    }

    /**
     * Runs the tasks already queued on the main looper, then advances the clock by duration,
     * running every task that falls due on the way.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
