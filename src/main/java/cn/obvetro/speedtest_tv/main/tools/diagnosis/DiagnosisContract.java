package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import cn.obvetro.speedtest_tv.bean.NetWorkDiagnosisBean;

/**
 * Contract of the diagnosis page; its view also gets network status and location through
 * NetResultMessageContract.View.
 */
public interface DiagnosisContract {

    interface DiagnosisView extends NetResultMessageContract.View {
        /** INFO 阶段读到的网络信息，hostName 为本机名称 */
        void onNetworkInfo(NetWorkDiagnosisBean bean, String hostName);

        /**
         * 一个阶段有了结果：stage.state 为 SUCCESS / FAILURE / ERROR，stage.state.message 为提示文字；
         * stage 为 null 表示没有可用的网络，诊断无法进行。
         */
        void onStageChanged(NetDiagnosisActivity.DiagnosisStage stage);

        void onMessage(String message);
    }
}
