/*
 * Runs SettingActivity on a 960 x 540 dp landscape screen and steps through its menu with D-pad
 * key events, checking which fragment fills the content container after each move. For the web
 * pages it reads the URL that the page's WebView last loaded. It then fetches that URL from the
 * stub server to confirm it answers with an HTML page. A second test checks moving focus into the
 * content and back, the menu position kept after Back, and the WebView following the activity's
 * pause and resume.
 */
package cn.obvetro.speedtest_tv.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import app.common.config.web.LegalUrls;
import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.about.AboutUsFragment;
import cn.obvetro.speedtest_tv.main.checkupdate.CheckUpdateFragment;
import cn.obvetro.speedtest_tv.main.feedback.FeedbackFragment;
import cn.obvetro.speedtest_tv.main.web.privacy.PrivacyWebFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class SettingActivityTest {

    private String baseUrl;
    private ActivityController<SettingActivity> controller;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        // start returns the stub server's base URL, and loadedUrl requires every loaded page URL
        // to begin with it.
        baseUrl = StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        // setup() takes the activity through create, start and resume, so the first page is
        // already in place when the tests begin.
        controller = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private static void idle() {
        // Advances the main looper clock by 200 ms rather than only running tasks due now, so
        // tasks posted with a short delay also run before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Sends a full press, down then up, then idles so the resulting page change is committed
     * before the caller checks it.
     */
    private void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    private Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content_container);
    }

    /** The URL the page's WebView loaded; it must be the stub server's page for that document. */
    private String loadedUrl(LegalUrls.WebPage page) throws Exception {
        WebView webView = page().requireView().findViewById(R.id.wv_content);
        String url = shadowOf(webView).getLastLoadedUrl();
        // Both prefixes must match, so the document's configured URL itself points at the stub
        // server; the URL is used as the failure message.
        assertTrue(url, url.startsWith(baseUrl + "/page?doc=") && url.startsWith(page.url));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            assertEquals(200, connection.getResponseCode());
            // The \\A delimiter makes next() return the whole body as one token.
            assertTrue(in.useDelimiter("\\A").next().contains("<html>"));
        }
        return url;
    }

    @Test
    public void downKeyMovesThroughTheSixPages_agreementPagesLoadFromTheServer() throws Exception {
        assertTrue(page() instanceof AboutUsFragment);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(page() instanceof CheckUpdateFragment);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(page() instanceof PrivacyWebFragment);
        // The third page's URL must match exactly, while the fifth and sixth pages must carry an
        // extra t parameter.
        assertEquals(LegalUrls.WebPage.KEFU_ZIXUN.url, loadedUrl(LegalUrls.WebPage.KEFU_ZIXUN));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(page() instanceof FeedbackFragment);
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(loadedUrl(LegalUrls.WebPage.USER_AGREEMENT).contains("&t="));
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(loadedUrl(LegalUrls.WebPage.PRIVACY_POLICY).contains("&t="));
        // Up from the sixth page goes back to the fifth, which loads the user agreement again.
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(loadedUrl(LegalUrls.WebPage.USER_AGREEMENT).contains("&t="));
    }

    @Test
    public void clickedItemShowsItsPage_backFromTheContentReturnsToThatItem() {
        activity.findViewById(R.id.ll_privacy_policy).performClick();
        idle();
        assertTrue(page() instanceof PrivacyWebFragment);

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        // Right moves focus from the menu into the page being shown.
        assertTrue(activity.isInContentArea());

        // Back from the content returns to the menu instead of finishing the activity.
        press(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isInContentArea());
        assertFalse(activity.isFinishing());
        // back on the menu at the privacy item: up goes to the item above it
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(shadowOf((WebView) page().requireView().findViewById(R.id.wv_content)).getLastLoadedUrl()
                .startsWith(LegalUrls.WebPage.USER_AGREEMENT.url));

        // the page's WebView is paused with the screen and runs again when it comes back
        controller.pause().resume();
        assertTrue(shadowOf((WebView) page().requireView().findViewById(R.id.wv_content)).wasOnResumeCalled());

        // The feedback item behaves the same way: after Back, down from it reaches the user
        // agreement page below it.
        activity.findViewById(R.id.ll_feedback).performClick();
        idle();
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(activity.isInContentArea());
        press(KeyEvent.KEYCODE_BACK);
        assertFalse(activity.isInContentArea());
        press(KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(shadowOf((WebView) page().requireView().findViewById(R.id.wv_content)).getLastLoadedUrl()
                .startsWith(LegalUrls.WebPage.USER_AGREEMENT.url));
    }
}
