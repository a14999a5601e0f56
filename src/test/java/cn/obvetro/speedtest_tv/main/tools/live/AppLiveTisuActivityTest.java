package cn.obvetro.speedtest_tv.main.tools.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import base.app.common.util.network.NetworkMonitor;
import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class AppLiveTisuActivityTest {

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void opensWithItsHintTheDevicesIpAndNetworkType() throws Exception {
        StubServer.start();
        // Set before the activity is built so its io work completes on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppLiveTisuActivity activity = Robolectric.buildActivity(AppLiveTisuActivity.class).setup().get();
        // What the EventBus hands the screen when NetReceiver posts a change.
        activity.networkStatus(new NetworkChangeEvent(true, NetworkMonitor.NetworkType.NETWORK_WIFI));
        // Runs what the event and the io results posted to the main looper before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // Only a non-empty hint is required, not a particular text.
        assertTrue(((TextView) activity.findViewById(R.id.tv_hint)).getText().length() > 0);
        assertTrue(((TextView) activity.findViewById(R.id.tv_host_ip)).getText().toString().contains("127.0.0.1"));
        // NETWORK_WIFI must show as the tv_network_wifi string.
        assertEquals(activity.getString(R.string.tv_network_wifi),
                ((TextView) activity.findViewById(R.id.tv_net_type)).getText().toString());
    }
}
