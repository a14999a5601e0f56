/*
 * Opens the privacy policy through AgreementNavigator and builds PrivacyWebActivity from the
 * intent that was started. It then checks that the web view loaded the policy URL and that the
 * activity is registered as the "jumpPage" JavaScript interface, whose goBack finishes the screen.
 */
package cn.obvetro.speedtest_tv.main.web.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.config.web.LegalUrls;
import app.core.common.utils.AgreementNavigator;
import cn.juqing.cesuwang_tv.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class PrivacyWebActivityTest {

    @Test
    public void agreementLinkLoadsItsPage_bridgeGoesBack() {
        // A plain activity starts the navigation, so no screen logic of its own runs.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementNavigator.open(from, AgreementNavigator.AgreementType.PRIVACY_POLICY);
        Intent started = shadowOf(from).getNextStartedActivity();
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, started).setup().get();

        WebView webView = activity.findViewById(R.id.wv_content);
        assertEquals(LegalUrls.WebPage.PRIVACY_POLICY.url, shadowOf(webView).getLastLoadedUrl());
        // The page's script reaches the activity under the name "jumpPage"; the shadow returns the
        // object registered under that name.
        PrivacyWebActivity jumpPage = (PrivacyWebActivity) shadowOf(webView).getJavascriptInterface("jumpPage");
        assertEquals("cswtv", jumpPage.getSource());
        jumpPage.goBack();
        assertTrue(activity.isFinishing());
    }
}
