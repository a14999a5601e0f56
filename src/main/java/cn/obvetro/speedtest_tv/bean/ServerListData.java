/*
 * Wraps a list of ServerListsBean in the field data; an unset list stays null.
 */
package cn.obvetro.speedtest_tv.bean;

import java.util.List;

public class ServerListData {

    private List<ServerListsBean> data;

    public List<ServerListsBean> getData() {
        return data;
    }

    public void setData(List<ServerListsBean> data) {
        this.data = data;
    }
}
