/*
 * Callbacks shared by the speed-up, download and live pages: public IP with carrier, and network
 * changes.
 */
package cn.obvetro.speedtest_tv.main.tools.tisu;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 宽带提速页面的契约
 */
public interface ToolContract {

    interface ToolView {
        void successLocation(LocationInfoBean bean);

        void networkStatus(NetworkChangeEvent event);
    }
}
