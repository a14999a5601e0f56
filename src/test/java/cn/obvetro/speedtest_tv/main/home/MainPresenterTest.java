package cn.obvetro.speedtest_tv.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import core.app.common.util.AppInfoUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    private final HomeView view = new HomeView();
    private final MainPresenter presenter = new MainPresenter();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // The calls run on the test thread; their results still arrive through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        presenter.attachView(view);
    }

    @After
    public void tearDown() throws Exception {
        presenter.detachView();
        RxJavaPlugins.reset();
        StubServer.start();
    }

    @Test
    public void loadUserProfile_handsTheServersProfileToTheView() {
        presenter.loadUserProfile();
        idle();
        assertNotNull(view.profile);
        assertTrue(view.profile.getNickname().startsWith("TV-"));
    }

    @Test
    public void checkVersion_promptsOnlyForANewerVersion() {
        int installed = AppInfoUtils.getVersionCode(MyApplication.getInstance());
        StubServer.setVersion(installed, "1.0", "");
        presenter.checkVersion();
        idle();
        assertNull(view.version);

        StubServer.setVersion(installed + 1, "2.0", "新功能");
        presenter.checkVersion();
        idle();
        assertEquals("2.0", view.version.getVersionName());
        assertEquals("新功能", view.version.getInfo());
    }

    @Test
    public void loadServerList_tellsTheViewTheNodesAreReady() {
        presenter.loadServerList();
        idle();
        assertTrue(view.dataReady);
    }

    @Test
    public void loadWifiInfo_showsTheIpAndOperatorTheServerComputed() {
        presenter.loadWifiInfo();
        idle();
        assertEquals("127.0.0.1", view.location.getIp());
        assertEquals("本机 回环网络", view.location.getCountryOper());
    }

    @Test
    public void reportLocation_isKeptByTheServer() {
        presenter.reportLocation(30.5, 114.25);
        idle();
        List<JsonObject> reports = StubServer.locationReports();
        assertEquals(1, reports.size());
        assertEquals(30.5, reports.get(0).get("lat").getAsDouble(), 0);
        assertEquals(114.25, reports.get(0).get("lon").getAsDouble(), 0);
        assertNotNull(view.updatedProfile);

        // The next IP lookup from this address carries the reported position.
        presenter.loadWifiInfo();
        idle();
        assertEquals(30.5, view.location.getLat(), 0);
    }

    @Test
    public void failedCall_isLoggedAndLeavesTheViewUsable() {
        StubServer.stop();
        presenter.loadWifiInfo();
        presenter.loadUserProfile();
        idle();
        assertNull(view.location);
        assertNull(view.profile);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what the presenter hands to the home screen. */
    private static class HomeView implements LogLevel.MainView {
        UserProfileBean profile;
        UserProfileBean updatedProfile;
        VersionInfo version;
        LocationInfoBean location;
        boolean dataReady;

        @Override
        public SimpleActivity getHostActivity() {
            return null;
        }

        @Override
        public void networkStatus(NetworkChangeEvent event) {
        }

        @Override
        public void onUserProfile(UserProfileBean userProfile) {
            profile = userProfile;
        }

        @Override
        public void onUserProfileUpdated(UserProfileBean userProfile) {
            updatedProfile = userProfile;
        }

        @Override
        public void userLogin() {
        }

        @Override
        public void userLogout() {
        }

        @Override
        public void successLocation(LocationInfoBean locationInfoBean) {
            location = locationInfoBean;
        }

        @Override
        public void showVersionUpdate(VersionInfo versionInfo) {
            version = versionInfo;
        }

        @Override
        public void onTestTypeSelected(int type) {
        }

        @Override
        public void onDataCleared() {
        }

        @Override
        public void onDataReady() {
            dataReady = true;
        }

        @Override
        public void onRefresh() {
        }
    }
}
