/*
 * Declares what the web page is told: finish, the payment outcome, login and logout, network
 * events and the public IP lookup result.
 */
package cn.obvetro.speedtest_tv.main.web.Commonweb;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * 网页详情的契约
 */
public interface WebContract {

    interface ContractView {
        void viewFinish();

        void endPay(boolean result);

        void userLogin();

        void userLogout();

        void networkStatus(NetworkChangeEvent event);

        void successLocation(LocationInfoBean bean);
    }
}
