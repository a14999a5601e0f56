package cn.obvetro.speedtest_tv.main.videotest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestLevel;
import cn.obvetro.speedtest_tv.main.videotest.record.VideoTestRecordActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class VideoTestActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Animation frames run only when the test moves the clock, so the clock is the test's alone.
        ShadowChoreographer.setPaused(true);
        StubServer.start();
        StubServer.reset();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() throws Exception {
        StubServer.start();
    }

    @Test
    public void videoTest_climbsWhileTheStreamArrives_savesTheResultAndShowsItInTheRecords() throws Exception {
        VideoTestActivity activity = start(new Intent(context, VideoTestActivity.class));

        // 720p, 1080p, 1440p and 2160p each arrive in full within their window, so the test climbs
        // past the top level and reports 2160p.
        for (int level = 3; level <= 6; level++) {
            assertEquals(level, activity.levelIndex);
            waitFor(() -> activity.ijkVideoView.getBufferPercentage() == 100);
            runWindow(activity);
        }
        assertEquals(View.VISIBLE, activity.nsvTestResultLayout.getVisibility());
        assertEquals(context.getString(VideoTestLevel.FOURK.des_title), activity.tvTestLevel.getText().toString());
        assertTrue(activity.tvVideoTestValue.getText().toString().startsWith("2160"));
        assertEquals("100", activity.tvVideoTestBufferPercent.getText().toString());

        waitFor(() -> StubServer.videoRecords().size() == 1);
        JsonObject saved = StubServer.videoRecords().get(0);
        assertEquals("6", saved.get("resolution").getAsString());
        assertEquals("1.0", saved.get("loadbuffer").getAsString());
        assertEquals("2", saved.get("network").getAsString());

        activity.tvVideoRecord.performClick();
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        VideoTestRecordActivity records = Robolectric.buildActivity(VideoTestRecordActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.rv_history);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2160P", ((TextView) list.getChildAt(0).findViewById(R.id.tv_max_bitrate)).getText().toString());
        assertTrue(((TextView) records.findViewById(R.id.tv_video_test_value)).getText().toString().startsWith("2160"));
        assertFalse(saved.get("operator").getAsString().isEmpty());
        assertEquals(saved.get("operator").getAsString(), ((TextView) records.findViewById(R.id.tv_vt_operator)).getText().toString());
    }

    @Test
    public void levelRule_stepsBackToTheLastLevelThatArrived_andAbortsWhenNothingArrivesAtTheStart() throws Exception {
        VideoTestActivity activity = start(new Intent(context, VideoTestActivity.class));
        waitFor(() -> activity.ijkVideoView.getBufferPercentage() == 100);
        // 720p has arrived in full; 1080p gets nothing, so the test goes up and then back down to
        // 720p, the level last passed, which ends it there.
        StubServer.stop();
        runWindow(activity);
        assertEquals(3, activity.previousLevel);
        assertEquals(4, activity.levelIndex);
        runWindow(activity);
        assertEquals(View.VISIBLE, activity.nsvTestResultLayout.getVisibility());
        assertEquals(context.getString(VideoTestLevel.HIGH.des_title), activity.tvTestLevel.getText().toString());
        assertTrue(activity.tvVideoTestValue.getText().toString().startsWith("720"));

        // Nothing at all at the starting level: the test is reset and the weak-network hint shows.
        VideoTestActivity second = start(new Intent(context, VideoTestActivity.class));
        runWindow(second);
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        assertEquals(View.VISIBLE, second.flStartPlay.getVisibility());
        assertEquals(View.GONE, second.rlVideoTest.getVisibility());
        assertNotNull(second.getSupportFragmentManager().findFragmentByTag("hint_dialog"));
    }

    @Test
    public void leavingDuringTheTest_abortsItAndShowsTheHintOnReturn() {
        ActivityController<VideoTestActivity> controller = Robolectric.buildActivity(VideoTestActivity.class,
                new Intent(context, VideoTestActivity.class)).setup();
        VideoTestActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.rlVideoTest.getVisibility());

        controller.pause().stop();
        assertEquals(View.VISIBLE, activity.flStartPlay.getVisibility());
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment hint = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("video_test_abort_hint_dialog");
        assertTrue(hint.getDialog().isShowing());
    }

    /**
     * Starts the screen as the home tile does. Robolectric leaves the window's visibility at GONE
     * until the window manager reports the app visible, which it never does; it is reported here
     * so that the Chronometer, which ticks only in a visible window, runs as on a device.
     */
    private static VideoTestActivity start(Intent intent) {
        VideoTestActivity activity = Robolectric.buildActivity(VideoTestActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the current level's 6-9 s window on the main looper's clock, until the level is judged. */
    private static void runWindow(VideoTestActivity activity) {
        int level = activity.levelIndex;
        for (int s = 0; s < 10 && activity.levelIndex == level && activity.rlVideoTest.getVisibility() == View.VISIBLE; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Waits in real time for network work, running what it posts to the main thread. The clock
     * moves one frame every half second, so that a pending layout pass does not hold the posts
     * back while the level's window hardly moves, however slow the machine is.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        for (int i = 0; !condition.getAsBoolean() && System.currentTimeMillis() < deadline; i++) {
            if (i % 25 == 0) {
                shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            } else {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
