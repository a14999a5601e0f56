/*
 * Checks SpeedTestPresenter's ping step on its own, using a dynamic proxy as the view that logs
 * each call by name and arguments. One part feeds ping results straight into onPingFinished and
 * checks the derived figures and that the download test follows. The other lets a real ping to a
 * closed port fail and waits for the node-change dialog.
 */
package cn.obvetro.speedtest_tv.main.speedtest.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.obvetro.speedtest_tv.bean.ServerListsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestPresenterTest {
    private final List<String> calls = new ArrayList<>();
    private final SpeedTestPresenter presenter = new SpeedTestPresenter();

    @Before
    public void setUp() {
        SpeedTestContract.SpeedTestView view = (SpeedTestContract.SpeedTestView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{SpeedTestContract.SpeedTestView.class},
                (proxy, method, args) -> {
                    // Calls are logged as the name plus Arrays.toString of the arguments, e.g.
                    // updatePingValue[12.0]; boolean methods answer false because null could not
                    // be unboxed.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getReturnType() == boolean.class ? false : null;
                });
        presenter.attachView(view);
        presenter.init();
    }

    @After
    public void tearDown() {
        presenter.detachView();
    }

    @Test
    public void pingGivesAverageJitterAndLossOrAsksForAnotherNode() throws Exception {
        ServerListsBean node = new ServerListsBean();
        node.setPingUrl("http://127.0.0.1:1/ping");

        // 3 of 4 replies: 10, 14, 12 ms
        presenter.startPing(node, true);
        // The average is (10 + 14 + 12) / 3 = 12; the expected jitter 3.0 matches the mean gap
        // between successive replies, (4 + 2) / 2; 1 lost of 4 gives 25% loss.
        presenter.onPingFinished(Arrays.asList(10.0, 14.0, 12.0), 4);
        // Ends the run that startPing began before the log is checked.
        presenter.stopSpeedTest();
        assertTrue(calls.contains("updatePingValue[12.0]"));
        assertTrue(calls.contains("updateJitter[3.0]"));
        assertTrue(calls.contains("updatePacketLoss[25.0]"));
        assertTrue(calls.contains("startDownloadTest"));

        // no node answers: the run stops and asks to change the node
        calls.clear();
        presenter.startPing(node, true);
        // Polls for up to 20 s, advancing the looper so the failed ping's outcome is delivered.
        long deadline = System.currentTimeMillis() + 20000;
        while (!calls.contains("showPingFailDialog") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(calls.contains("showPingFailDialog"));
        assertFalse(calls.contains("startDownloadTest"));
    }
}
