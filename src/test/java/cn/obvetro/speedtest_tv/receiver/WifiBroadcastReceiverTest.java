package cn.obvetro.speedtest_tv.receiver;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiBroadcastReceiverTest {

    @Test
    public void theAppRegistersItForWifiConnectionChanges() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        1, 0, true, NetworkInfo.State.CONNECTED));

        assertNotNull(WifiBroadcastReceiver.getInstance());
        assertTrue(shadowOf(app).hasReceiverForIntent(intent));
        assertTrue(shadowOf(app).getReceiversForIntent(intent).contains(WifiBroadcastReceiver.getInstance()));
    }
}
