package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

/**
 * DiagnosisPresenter accepts any View of this type, but only a DiagnosisView can run stages.
 */
public interface NetResultMessageContract {

    /**
     * 显示网络类型和本机 IP 的页面（诊断帮助页；诊断页的 DiagnosisView 也是它）
     */
    interface View {
        void networkStatus(NetworkChangeEvent event);

        /** 服务器给出的本机 IP 与运营商；取不到时为 null */
        void successLocation(LocationInfoBean locationInfoBean);
    }
}
