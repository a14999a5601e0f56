package cn.obvetro.speedtest_tv.event;

import base.app.common.util.network.NetworkMonitor;

/**
 * A change of the device's network, posted by NetReceiver.
 */
public class NetworkChangeEvent {

    /**
     * EventBus keeps the last one posted and hands it to each subscriber as it registers.
     */
    public final boolean connected;
    public final NetworkMonitor.NetworkType networkType;

    public NetworkChangeEvent(boolean connected, NetworkMonitor.NetworkType networkType) {
        this.connected = connected;
        this.networkType = networkType;
    }
}
