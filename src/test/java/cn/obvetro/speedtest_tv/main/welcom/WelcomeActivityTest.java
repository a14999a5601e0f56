/*
 * Covers the consent gate at start-up. With nothing stored, the privacy text shows and nothing
 * starts; agreeing stores the latest policy version and opens home; disagreeing closes and stores
 * nothing. A stored agreement at the latest version goes straight home, while an older version
 * shows the update text. Back and home presses and the agreement link are checked as well. The
 * tests that expect no stored consent rely on the preferences starting empty in each test.
 */
package cn.obvetro.speedtest_tv.main.welcom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.config.web.LegalUrls;
import base.lib.common.util.PrivacyPreferences;
import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.home.VerfyMainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class WelcomeActivityTest {

    /**
     * The screen decides at creation, so a test sets any stored consent on this instance before
     * calling start.
     */
    private final PrivacyPreferences prefs = PrivacyPreferences.getInstance();

    private WelcomeActivity start() {
        // setup runs the activity through resume, and the idle after it runs what creation posted,
        // such as the redirect to home.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void press(WelcomeActivity activity, int id) {
        // The idle runs whatever the click posted before the test checks the result.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String content(WelcomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void neverAgreedShowsConsentText() {
        WelcomeActivity activity = start();

        assertEquals(activity.getString(R.string.txt_privacy_dialog_content), content(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_privacy).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_welcome).getVisibility());
        // No started activity here means the screen waits for a choice and does not redirect.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreeStoresConsentAndOpensHome() {
        WelcomeActivity activity = start();

        press(activity, R.id.tv_agree);

        assertTrue(prefs.isPrivacyAgreed());
        // The stored version equals the latest one, so a later start goes straight home.
        assertEquals(prefs.getLatestPrivacyVersion(), prefs.getAgreedPrivacyVersion());
        assertEquals(VerfyMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeClosesAndStoresNothing() {
        WelcomeActivity activity = start();

        press(activity, R.id.tv_disagree);

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.isPrivacyAgreed());
        // A version of 0 means that no policy version has been agreed.
        assertEquals(0, prefs.getAgreedPrivacyVersion());
    }

    @Test
    public void currentConsentGoesStraightHome() {
        // Consent at the latest version must be stored before start, because the check runs during
        // creation.
        prefs.setPrivacyAgreed(true);
        prefs.setAgreedPrivacyVersion(prefs.getLatestPrivacyVersion());

        WelcomeActivity activity = start();

        assertEquals(VerfyMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerPolicyVersionShowsUpdateText() {
        prefs.setPrivacyAgreed(true);
        // One version behind the latest is enough to show the update text even though the agreed
        // flag is set.
        prefs.setAgreedPrivacyVersion(prefs.getLatestPrivacyVersion() - 1);

        WelcomeActivity activity = start();

        assertEquals(activity.getString(R.string.txt_privacy_update_dialog_content), content(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAndHomeAreSwallowed() {
        WelcomeActivity activity = start();

        // A true return means the back key-down was consumed.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Home is sent to onKeyDown directly, and true again means it was swallowed.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        // The up event completes the back press, and even after it the screen must not be
        // finishing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementLinkOpensThePolicyPage() {
        WelcomeActivity activity = start();

        press(activity, R.id.tv_user_primary);

        Intent page = shadowOf(activity).getNextStartedActivity();
        // The class is named by string, so the check needs no reference to the web screen's type.
        assertEquals("cn.obvetro.speedtest_tv.main.web.privacy.PrivacyWebActivity", page.getComponent().getClassName());
        // Robolectric runs in en_US, so the English policy is chosen.
        assertEquals(LegalUrls.WebPage.PRIVACY_POLICY_EN.url, page.getStringExtra("LOAD_URL"));
        // The welcome screen stays open beneath the policy page.
        assertFalse(activity.isFinishing());
    }
}
