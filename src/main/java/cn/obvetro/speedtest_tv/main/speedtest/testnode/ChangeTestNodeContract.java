/*
 * Lists the callbacks for the node picker screen. Loading indicators bracket a request, a success
 * and a failure each receive the server list data, and onNodesLoaded gives the node list itself;
 * getActivityContext supplies a context.
 */
package cn.obvetro.speedtest_tv.main.speedtest.testnode;

import android.content.Context;

import cn.obvetro.speedtest_tv.bean.ServerListData;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;

import java.util.List;

/**
 * 选择测速节点页面的契约
 */
public interface ChangeTestNodeContract {

    interface ChangeTestNodeView {
        void showLoading2();

        void hideLoading2();

        void onServerListLoaded(ServerListData data);

        void onServerListFailed(ServerListData data);

        void onNodesLoaded(List<ServerListsBean> nodes);

        Context getActivityContext();
    }
}
