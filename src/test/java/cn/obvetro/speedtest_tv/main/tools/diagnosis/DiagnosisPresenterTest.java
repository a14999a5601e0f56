/*
 * Tests the INFO and SIGNAL stages of DiagnosisPresenter under Robolectric. Each test first fakes
 * the system's active network and Wi-Fi connection through the shadow ConnectivityManager and
 * WifiManager, then calls runStage, and then checks what the presenter reported to a hand-written
 * view. The DiagnosisStage constants keep their state on the shared enum, so StageView turns each
 * stage callback into a string as soon as it arrives and keeps that string, not the constant. The
 * tests read the view's recorded strings and bean.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.NetWorkDiagnosisBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity.DiagnosisStage;
import stubserver.StubServer;

/** The rules of the INFO and SIGNAL stages. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisPresenterTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds every callback the presenter makes during one test. JUnit builds a new test instance
     * for each test method, so no test sees another test's recordings.
     */
    private final StageView view = new StageView();
    private final DiagnosisPresenter presenter = new DiagnosisPresenter();

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        presenter.detachView();
    }

    @Test
    public void noNetwork_endsTheDiagnosisAtOnce() {
        // A null active network is the no-network case. The presenter must answer INFO with
        // exactly one null stage callback and must never call onNetworkInfo, so bean stays null.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        presenter.runStage(DiagnosisStage.INFO);
        assertEquals(1, view.stages.size());
        assertNull(view.stages.get(0));
        assertNull(view.bean);
    }

    @Test
    public void wifi_infoAndSignalComeFromTheSystem() {
        // Wi-Fi at -50 dBm with SSID Home on 5180 MHz. The checks expect netType 1 for Wi-Fi, the
        // frequency shown as "5GHz" and the RSSI copied unchanged into the bean.
        wifi(-50);
        presenter.runStage(DiagnosisStage.INFO);
        presenter.runStage(DiagnosisStage.SIGNAL);

        assertEquals(1, view.bean.getNetType());
        assertEquals("Home", view.bean.getSsid());
        assertEquals(-50, view.bean.getRssiValue());
        assertEquals("5GHz", view.bean.getWifiFrequency());
        // Entries follow call order, so index 0 is INFO and index 1 is SIGNAL. INFO is recorded
        // without a message, while SIGNAL carries the RSSI formatted as "-50dBm".
        assertEquals("INFO SUCCESS", view.stages.get(0));
        assertEquals("SIGNAL SUCCESS -50dBm", view.stages.get(1));
    }

    @Test
    public void wifiWithoutSignal_signalStageFails() {
        // An RSSI of -127 counts as no signal. The SIGNAL stage alone must fail, and its message
        // must be the LEVEL_4 text rather than a dBm value.
        wifi(-127);
        presenter.runStage(DiagnosisStage.SIGNAL);
        assertEquals("SIGNAL FAILURE " + app.getString(DiagnosisLevel.LEVEL_4.resId), view.stages.get(0));
    }

    /**
     * Makes Wi-Fi the connected active network and gives WifiManager a connection with a fixed
     * SSID and frequency. Only the RSSI changes between tests.
     */
    private void wifi(int rssi) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setFrequency(5180);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * View double that keeps the last bean passed to onNetworkInfo and one string, or null, per
     * onStageChanged. The other callbacks are left empty because these stages are not checked
     * through them.
     */
    private static class StageView implements DiagnosisContract.DiagnosisView {
        final List<String> stages = new ArrayList<>();
        NetWorkDiagnosisBean bean;

        @Override
        public void onNetworkInfo(NetWorkDiagnosisBean bean, String hostName) {
            this.bean = bean;
        }

        @Override
        public void onStageChanged(DiagnosisStage stage) {
            // The stage constants are shared, so what they hold is copied at once.
            stages.add(stage == null ? null : stage + " " + stage.state
                    + (stage == DiagnosisStage.INFO ? "" : " " + stage.state.message));
        }

        @Override
        public void onMessage(String message) {
        }

        @Override
        public void networkStatus(NetworkChangeEvent event) {
        }

        @Override
        public void successLocation(LocationInfoBean locationInfoBean) {
        }
    }
}
