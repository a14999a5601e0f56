package cn.obvetro.speedtest_tv.main.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.obvetro.speedtest_tv.bean.VersionInfo;
import core.app.common.util.AppInfoUtils;
import lib.app.core.net.api.ApiUrls;
import stubserver.StubServer;

/** The home screen's update check: the version URL is fetched, parsed by VersionParser, prompted by ToolPresenter. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private Activity activity;
    private int installed;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        installed = AppInfoUtils.getVersionCode(activity);
    }

    @Test
    public void newerVersionIsPrompted_equalOneIsNot() throws Exception {
        StubServer.setVersion(installed, "1.0", "");
        check();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        StubServer.setVersion(installed + 1, "2.0", "修复问题");
        check();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
    }

    /** As VerfyMainActivity.showVersionUpdate runs it; waits until the check's thread has answered. */
    private void check() throws Exception {
        ToolPresenter toolPresenter = new ToolPresenter();
        toolPresenter.attachView(activity);
        toolPresenter.bindVersionInfo(new VersionInfo());
        com.xuexiang.xupdate.c_2.a(activity).b(true).b(ApiUrls.BASE_URL + "/api/v2/app/version?type=android-tv")
                .a(new VersionParser()).a(toolPresenter).b();
        for (int i = 0; i < 50 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
