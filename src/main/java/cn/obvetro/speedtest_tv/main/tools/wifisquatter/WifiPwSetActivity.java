/*
 * Screen that logs a page view on creation and attaches itself as the view of the object returned
 * by subscribeUserEvents(). It fills two labels from callbacks: the network-type label, with a
 * matching left icon, from network-change events, and the public IP with its operator from a
 * location result. Wi-Fi and Ethernet each get their own text and icon. Any other network type
 * shows the "none" text and icon.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;

public class WifiPwSetActivity extends BaseActivity<WifiPwPresenter> implements WifiPwSetContract.WifiPwSetView {
    /**
     * Sent as the value of the "PageView" analytics event.
     */
    public static final String PAGE_NAME = "WifiPwSetPage";
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;

    @Override
    protected void initViews() {
        Analytics.getInstance().logEvent("PageView", PAGE_NAME);
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifipw_set;
    }

    @Override
    public void onNetworkChanged(NetworkChangeEvent event) {
        try {
            // Each branch sets both text and icon so the label never keeps the icon of an earlier
            // network type.
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);

                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                // setCompoundDrawables draws using the drawable's own bounds, so each icon is
                // given a fixed 30 x 20 size before being attached.
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);

                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);

                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            }

        } catch (Exception e) {
            // Failures are logged and swallowed, leaving the label as it was before the event.
            ErrorLogger.logError(e);
        }
    }

    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        // A null result clears the label. Otherwise the label shows the title, IP and operator,
        // separated by two spaces each.
        if (locationInfoBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title)+ "  "+locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }
}
