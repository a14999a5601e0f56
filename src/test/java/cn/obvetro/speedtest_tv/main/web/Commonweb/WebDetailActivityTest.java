/*
 * Tests the JavaScript bridge of WebDetailActivity. setUp opens the customer-service page URL from
 * LegalUrls and checks that the WebView loaded it. It then fetches the object registered under
 * "jumpPage", which is the activity itself. Each test calls the bridge methods directly, as page
 * script would, and inspects the intents the activity started.
 */
package cn.obvetro.speedtest_tv.main.web.Commonweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.config.web.LegalUrls;
import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.feedback.FeedbackActivity;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class WebDetailActivityTest {

    private WebDetailActivity activity;
    private WebDetailActivity jumpPage;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetailActivity.class)
                .putExtra(WebDetailActivity.EXTRA_LOAD_URL, LegalUrls.WebPage.KEFU_ZIXUN.url);
        activity = Robolectric.buildActivity(WebDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.wv_content);
        assertEquals(LegalUrls.WebPage.KEFU_ZIXUN.url, shadowOf(webView).getLastLoadedUrl());
        // The cast succeeds because the activity registers itself as the "jumpPage" interface, so
        // the bridge calls and getNextStartedActivity act on the same activity.
        jumpPage = (WebDetailActivity) shadowOf(webView).getJavascriptInterface("jumpPage");
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void feedbackLinkOpensTheFeedbackForm() {
        jumpPage.gotoFeedbackPage();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Builds the feedback screen from the exact intent the bridge started, proving the intent
        // is enough to open the form.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(feedback.findViewById(R.id.et_feedback));
        assertNotNull(feedback.findViewById(R.id.tv_submit));
    }

    @Test
    public void saleLinkOpensOnlyAWebLinkFromTheLoadedSite() {
        WebView webView = activity.findViewById(R.id.wv_content);
        // Before any page start is reported, neither a null link nor an https link opens anything.
        jumpPage.goSaleRouterPage(null);
        jumpPage.goSaleRouterPage("https://shop.example/router");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Reports the customer-service page as started, after which links are judged against the
        // loaded site.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, LegalUrls.WebPage.KEFU_ZIXUN.url, null);
        // A file: URL pointing into app storage is still refused after the page start.
        jumpPage.goSaleRouterPage("file:///data/data/cn.juqing.cesuwang_tv/shared_prefs/app.xml");
        assertNull(shadowOf(activity).getNextStartedActivity());
        jumpPage.goSaleRouterPage("https://shop.example/router");
        // The https link now opens, with the intent's data equal to the link.
        assertEquals("https://shop.example/router", shadowOf(activity).getNextStartedActivity().getDataString());

        // A TV with no browser drops the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        jumpPage.goSaleRouterPage("https://shop.example/router");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
