/*
 * Opens the feedback page from the settings screen and submits the form to the stub server, which
 * keeps each received body. A sent feedback must arrive exactly once as JSON with the source, the
 * trimmed content and the contact. A success toast and a cleared content field must follow. Blank
 * content or an empty contact is refused with a toast, and nothing is sent.
 */
package cn.obvetro.speedtest_tv.main.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.setting.SettingActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class FeedbackFragmentTest {

    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Resetting the stub server gives each test an empty feedback list, so the counts below
        // start at zero.
        StubServer.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        activity.findViewById(R.id.ll_feedback).performClick();
        idle();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Fills both fields, clicks submit and waits for a new toast, polling at most 100 times with
     * 20 ms of real time and 100 ms of looper time per round. If no toast arrives, it returns
     * without failing, so the callers' assertions catch it.
     */
    private void submit(String content, String contact) throws Exception {
        ((EditText) activity.findViewById(R.id.et_feedback)).setText(content);
        ((EditText) activity.findViewById(R.id.et_contact)).setText(contact);
        // The toast count taken before the click lets the loop tell when a new toast has appeared.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.tv_submit).performClick();
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(20);
            idle();
        }
    }

    @Test
    public void sentFeedbackIsOnTheServer() throws Exception {
        TextView button = activity.findViewById(R.id.tv_submit);
        String label = button.getText().toString();
        submit("  网速太慢 ", "13812345678");
        // Once the request ends, the submit button must show its original label again.
        assertEquals(label, button.getText().toString());
        assertEquals(1, StubServer.feedbacks().size());
        JsonObject body = JsonParser.parseString(StubServer.feedbacks().get(0)).getAsJsonObject();
        assertEquals("cswtv", body.get("source").getAsString());
        // The spaces around the typed content are gone in the body the server received.
        assertEquals("网速太慢", body.get("content").getAsString());
        assertEquals("13812345678", body.get("contactWay").getAsString());
        assertEquals("反馈提交成功，感谢您的意见！", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_feedback)).getText().toString());
    }

    @Test
    public void emptyContentOrContactIsRefusedBeforeSending() throws Exception {
        // Content made only of spaces counts as empty.
        submit("   ", "13812345678");
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        submit("网速太慢", "");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // Neither refused submit reaches the server.
        assertTrue(StubServer.feedbacks().isEmpty());
    }
}
