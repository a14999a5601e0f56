/*
 * Turns system connectivity-change broadcasts into NetworkChangeEvent posts on the EventBus
 * singleton. onReceive reads the active network from ConnectivityManager and sorts it into Wi-Fi,
 * Ethernet or mobile. It posts an event whose flag is true when a network is connected and
 * available, and false with NETWORK_NONE otherwise. Each case is logged through ErrorLogger. Wi-Fi
 * and Ethernet map to fixed NetworkType constants, while mobile asks NetworkMonitor for the type.
 */
package cn.obvetro.speedtest_tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

public class NetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            ErrorLogger.log("NET - CONNECTIVITY_ACTION");

            // A null result means there is no default network; that case falls to the final else
            // and posts a false event with NETWORK_NONE.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {

                NetworkMonitor.NetworkType currNetworkType = null;

                // Connected but not available posts the same false/NETWORK_NONE event as the
                // disconnected branches, differing only in the log text.
                if (info.isConnected()) {
                    //判断网络是否可用
                    if (info.isAvailable()) {
                        // A connected, available network of any type other than Wi-Fi, Ethernet or
                        // mobile matches no branch here, so it is logged by nothing and posts no
                        // event.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {

                            if (info.isAvailable()) {
                                ErrorLogger.log("当前WiFi连接可用");
                                currNetworkType = NetworkMonitor.NetworkType.NETWORK_WIFI;
                                EventBus.getInstance().post(new NetworkChangeEvent(true, currNetworkType));
                            } else {
                                ErrorLogger.log("当前WiFi连接不可用");
                                currNetworkType = NetworkMonitor.NetworkType.NETWORK_NONE;
                                EventBus.getInstance().post(new NetworkChangeEvent(true, currNetworkType));
                            }

                        } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {

                            if (info.isAvailable()) {
                                ErrorLogger.log("当前宽带连接可用");
                                currNetworkType = NetworkMonitor.NetworkType.NETWORK_ETHERNET;
                                EventBus.getInstance().post(new NetworkChangeEvent(true, currNetworkType));
                            } else {
                                ErrorLogger.log("当前宽带连接不可用");
                                currNetworkType = NetworkMonitor.NetworkType.NETWORK_NONE;
                                EventBus.getInstance().post(new NetworkChangeEvent(true, currNetworkType));
                            }

                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            ErrorLogger.log("当前移动网络连接可用 ");
                            // The mobile type comes from NetworkMonitor using the context, not
                            // from a fixed constant like the two branches above.
                            currNetworkType = NetworkMonitor.getNetworkType(context);
                            EventBus.getInstance().post(new NetworkChangeEvent(true, currNetworkType));
                        }
                    } else {
                        ErrorLogger.log("当前网络已连接，请确保你已经网络是有效网络 ");
                        EventBus.getInstance().post(new NetworkChangeEvent(false, NetworkMonitor.NetworkType.NETWORK_NONE));
                    }
                } else {
                    ErrorLogger.log("当前没有网络连接，请确保你已经打开网络 ");
                    EventBus.getInstance().post(new NetworkChangeEvent(false, NetworkMonitor.NetworkType.NETWORK_NONE));
                }
            } else { //没有网络
                ErrorLogger.log("当前没有网络连接，请确保你已经打开网络 ");
                EventBus.getInstance().post(new NetworkChangeEvent(false, NetworkMonitor.NetworkType.NETWORK_NONE));
            }
        }
    }
}
