/*
 * Declares what a device detail page is told: the result of the public IP lookup, and network
 * status changes as events.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter.detail;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 单台设备详情页的契约
 */
public interface DevicesContract {

    interface DevicesView {
        /** 服务器给出的本机外网 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean bean);

        void networkStatus(NetworkChangeEvent event);
    }
}
