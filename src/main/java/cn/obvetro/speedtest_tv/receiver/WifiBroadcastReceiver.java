/*
 * Logs Wi-Fi connection state changes from NETWORK_STATE_CHANGED_ACTION broadcasts; it posts no
 * events and changes no state. Each constructed receiver stores itself in a static field that
 * getInstance returns. getInstance therefore yields the most recently constructed receiver, or
 * null before any exists.
 */
package cn.obvetro.speedtest_tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import base.app.common.util.log.ErrorLogger;

public class WifiBroadcastReceiver extends BroadcastReceiver{

    private static WifiBroadcastReceiver instance;

    public WifiBroadcastReceiver() {
        this.instance = this;
    }

    public static WifiBroadcastReceiver getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // 监听wifi的连接状态
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = (NetworkInfo) intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            ErrorLogger.log("--NetworkInfo--" + networkInfo.toString());
            // Only disconnected, connected and connecting get their own message; other states
            // appear only in the full NetworkInfo dump logged above.
            if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                ErrorLogger.log("wifi没连接上");
            } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                ErrorLogger.log("wifi连接上了");
            } else if (NetworkInfo.State.CONNECTING == networkInfo.getState()) {
                ErrorLogger.log("wifi正在连接");
            }
        }


    }
}
