/*
 * Declares the callbacks a Wi-Fi password page receives: network change events and the result of
 * the public IP and carrier lookup.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 设置 Wi-Fi 密码说明页的契约
 */
public interface WifiPwSetContract {

    interface WifiPwSetView {
        void onNetworkChanged(NetworkChangeEvent event);

        /** 服务器给出的本机外网 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean bean);
    }
}
