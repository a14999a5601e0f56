/*
 * Checks that the network monitor reports the type of whatever connection the ConnectivityManager
 * shadow marks as active. Each step replaces the active NetworkInfo, so each assertion sees only
 * the latest one. The sequence is a connected Wi-Fi, a connected Ethernet, a disconnected Wi-Fi
 * that counts as none, and finally no active network at all.
 */
package base.app.common.util.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import base.app.common.util.network.NetworkMonitor.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an available NetworkInfo of the given type whose detailed and coarse states agree,
     * either connected or disconnected, and installs it as the active network.
     */
    private void setActiveNetwork(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void typeFollowsTheActiveConnection() {
        setActiveNetwork(ConnectivityManager.TYPE_WIFI, true);
        assertEquals(NetworkType.NETWORK_WIFI, NetworkMonitor.getNetworkType(context));
        // 诊断页以 type == 2 判断 Wi-Fi
        assertEquals(2, NetworkMonitor.getNetworkInfo(context).type);
        // isConnected takes no context, yet it must still see this connected Wi-Fi.
        assertTrue(NetworkMonitor.isConnected());

        setActiveNetwork(ConnectivityManager.TYPE_ETHERNET, true);
        assertEquals(NetworkType.NETWORK_ETHERNET, NetworkMonitor.getNetworkType(context));

        // A disconnected Wi-Fi still has a type, but it must read as none and as not connected.
        setActiveNetwork(ConnectivityManager.TYPE_WIFI, false);
        assertEquals(NetworkType.NETWORK_NONE, NetworkMonitor.getNetworkType(context));
        assertFalse(NetworkMonitor.isNetworkConnected());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network also gives none.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(NetworkType.NETWORK_NONE, NetworkMonitor.getNetworkType(context));
    }
}
