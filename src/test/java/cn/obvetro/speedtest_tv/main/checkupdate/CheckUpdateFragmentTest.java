/*
 * Opens the settings screen against the stub server, clicks the check-update row and waits for the
 * latest-version text. It then checks what the page shows for a newer and for an equal server
 * version. With a newer version, the update button appears. Clicking it, once its listener is set,
 * downloads the APK, records the path in preferences and starts an install intent. The stub server
 * is stopped after every test.
 */
package cn.obvetro.speedtest_tv.main.checkupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import app.base.core.util.PrefsHelper;
import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.setting.SettingActivity;
import core.app.common.util.AppInfoUtils;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class CheckUpdateFragmentTest {

    private SettingActivity activity;

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * The server version must be set before calling this, as both tests do; the page's result
     * appears only while waitFor keeps idling the main looper.
     */
    private SettingActivity openUpdatePage() throws Exception {
        StubServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class);
        activity = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        activity.findViewById(R.id.ll_check_update).performClick();
        // Runs the work the click posted to the main looper before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> text(R.id.tv_version_latest).length() > 0);
        return activity;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls up to 100 times, each round sleeping 20 ms of real time and then advancing the main
     * looper by 100 ms. The assertion fails if the condition still does not hold after that.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newerServerVersionIsShown_updateDownloadsIt() throws Exception {
        StubServer.start();
        StubServer.reset();
        // Offering installed + 1 makes the server version newer than the running app, whatever its
        // version code is.
        int installed = AppInfoUtils.getVersionCode(RuntimeEnvironment.getApplication());
        StubServer.setVersion(installed + 1, "2.0", "修复问题");
        openUpdatePage();
        assertEquals("最新版本：2.0", text(R.id.tv_version_latest));
        assertEquals("修复问题", text(R.id.tv_update_content));
        View update = activity.findViewById(R.id.tv_update);
        assertEquals(View.VISIBLE, update.getVisibility());

        // the XUpdate check hands the update to the page, which then downloads it from the server
        waitFor(update::hasOnClickListeners);
        update.performClick();
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        waitFor(() -> prefs.getString("UPDATE_DOWNLOAD_APK_PATH") != null);
        assertTrue(new File(prefs.getString("UPDATE_DOWNLOAD_APK_PATH")).length() > 0);
        // the page's download listener answers true, so the APK is handed to the installer
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
    }

    @Test
    public void sameVersionOffersNoUpdate() throws Exception {
        StubServer.start();
        StubServer.reset();
        // With an equal version code, the update button and the release notes stay hidden, while
        // the latest version is still shown.
        StubServer.setVersion(AppInfoUtils.getVersionCode(RuntimeEnvironment.getApplication()), "1.0", "");
        openUpdatePage();
        assertEquals("最新版本：1.0", text(R.id.tv_version_latest));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_update).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_update_content).getVisibility());
    }
}
