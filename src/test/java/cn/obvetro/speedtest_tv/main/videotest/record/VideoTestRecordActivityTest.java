/*
 * Drives the records screen against the stub server. Two records are saved through the app's own
 * ApiService, the screen is built, and the test waits in real time for the list to fill while the
 * main looper is moved a few frames at a time. It then checks the row order and the detail panel,
 * deletes a record through the confirm dialog, and checks both the list and the server. Last, the
 * server is stopped so that a delete fails. setUp starts and resets the stub so the test begins
 * with no records, and tearDown calls start again after a test that stopped it.
 */
package cn.obvetro.speedtest_tv.main.videotest.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestRecordLocalBean;
import common.app.core.data.ApiService;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class VideoTestRecordActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() throws Exception {
        StubServer.start();
    }

    @Test
    public void records_listTheServersRecords_andDeleteRemovesTheSelectedOneFromListAndServer() throws Exception {
        // Saved in this order, so the second record ("5", buffer 0.8, load 650) is the newest and
        // is expected on row 0.
        save("2", "0.3", "1200");
        save("5", "0.8", "650");
        VideoTestRecordActivity activity = Robolectric.buildActivity(VideoTestRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_history);
        // The adapter fills from a network reply on another thread, so this waits in real time
        // rather than only on the looper's clock.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Lets RecyclerView lay out its rows, since getChildAt sees only attached children.
        frames();
        // Newest first, and the first row fills the detail panel.
        assertEquals("1440P", rowText(list, 0, R.id.tv_max_bitrate));
        assertEquals("480P", rowText(list, 1, R.id.tv_max_bitrate));
        assertEquals("650", rowText(list, 0, R.id.tv_load_time));
        assertTrue(text(activity, R.id.tv_video_test_value).startsWith("1440"));
        // The newest record's loadbuffer of 0.8 is shown as a percentage: 0.8 becomes "80".
        assertEquals("80", text(activity, R.id.tv_video_test_buffer_percent));
        // The model field joins the saved brand and model: "Acme" and "Box-1" give "Acme Box-1".
        assertEquals("Acme Box-1", text(activity, R.id.tv_vt_model));

        // The first row is the selected one, so this deletes the "5" record and leaves the "2"
        // record.
        delete(activity);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, StubServer.videoRecords().size());
        assertEquals("2", StubServer.videoRecords().get(0).get("resolution").getAsString());
        frames();
        assertEquals("480P", rowText(list, 0, R.id.tv_max_bitrate));

        // With the server gone the delete fails: the record stays and the error shows.
        StubServer.stop();
        delete(activity);
        // The failed request reports through a toast, which arrives asynchronously, so the test
        // waits for it.
        waitFor(() -> activity.getString(cn.obvetro.lib_res.R.string.hint_del_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Every record gets the same network, position, device and operator, so only resolution,
     * buffer and load time tell them apart; blockingFirst returns only once the server has
     * answered, so both records exist before the screen asks for them.
     */
    private static void save(String resolution, String loadbuffer, String loadtime) {
        VideoTestRecordLocalBean record = new VideoTestRecordLocalBean();
        record.setResolution(resolution);
        record.setLoadbuffer(loadbuffer);
        record.setLoadtime(loadtime);
        record.setNetwork("2");
        record.setLat("29.5");
        record.setLon("106.5");
        record.setDevice_brand("Acme");
        record.setDevice_model("Box-1");
        record.setOperator("回环网络");
        new ApiService().saveVideoRecord(record).blockingFirst();
    }

    /** Presses delete and confirms in the dialog. */
    private static void delete(VideoTestRecordActivity activity) {
        // The click opens a confirm dialog, which commits as a fragment; the frames after it let
        // the dialog inflate so that requireView has a view.
        activity.findViewById(R.id.iv_history_delect).performClick();
        frames();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("delete_all_vt_record_dialog");
        dialog.requireView().findViewById(R.id.tv_ok).performClick();
        frames();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // Row matches the adapter position only while no row has scrolled off, since getChildAt
        // indexes attached views.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static String text(VideoTestRecordActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void frames() {
        // Moves the main looper's clock three frame delays ahead, running the posted work and
        // frame callbacks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay().multipliedBy(3));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs three frames and then sleeps 10 ms so that network threads can deliver;
        // the final check fails with "timed out" after 10 s.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            frames();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
