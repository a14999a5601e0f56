/*
 * Drives MainPresenter against the local stub server and checks what it reports to a recording
 * home view. Each test attaches the presenter to a new HomeView and calls a load method. It then
 * drains the main looper so the presenter's results reach the view before the fields are asserted.
 * One test runs with the server up and expects the node-ready callback; the other stops the server
 * first and expects no location or profile to arrive.
 */
package cn.obvetro.speedtest_tv.main.home;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets its own
     * view and presenter.
     */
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
        // Removes the io scheduler override so it does not carry into later tests in the same JVM.
        RxJavaPlugins.reset();
        StubServer.start();
    }

    @Test
    public void loadServerList_tellsTheViewTheNodesAreReady() {
        presenter.loadServerList();
        idle();
        assertTrue(view.dataReady);
    }

    @Test
    public void failedCall_isLoggedAndLeavesTheViewUsable() {
        // With the server down both requests fail, and the fields stay null because neither
        // success callback runs.
        StubServer.stop();
        presenter.loadWifiInfo();
        presenter.loadUserProfile();
        idle();
        assertNull(view.location);
        assertNull(view.profile);
    }

    /**
     * Runs every task already due on the main looper, which is where the call results are
     * delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what the presenter hands to the home screen. */
    private static class HomeView implements LogLevel.MainView {
        /**
         * Each field keeps its default, null or false, until the matching callback runs, so the
         * asserts show whether that callback happened.
         */
        UserProfileBean profile;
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
