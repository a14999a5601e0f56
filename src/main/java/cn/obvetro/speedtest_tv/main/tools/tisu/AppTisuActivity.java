/*
 * Shows a broadband hint whose text depends on the app language, plus the device's IP and operator
 * line and the current network type, and logs a page view on open. BaseActivity takes the layout
 * id and calls injectComponent, then initViews. After that, successLocation and networkStatus
 * refresh the bound TextViews. Back finishes the activity.
 */
package cn.obvetro.speedtest_tv.main.tools.tisu;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.network.NetworkMonitor;

public class AppTisuActivity extends BaseActivity<ToolPresenter> implements ToolContract.ToolView {
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    public static final String PAGE_NAME="AppTisuPage";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_tisu_layout;
    }

    @Override
    protected void injectComponent() {
        // Attaches this activity as the view of the object returned by subscribeUserEvents(),
        // which delivers the location and network callbacks.
        subscribeUserEvents().attachView(this);
    }

    @Override
    protected void initViews() {
        Analytics.getInstance().trackEvent("PageView", PAGE_NAME);

        String lang = MyApplication.getInstance().getLanguage2();
        // Any language string containing "en" or "EN", such as "en_US", takes the English branch.
        // Other values, for example "zh", get the fixed Chinese text.
        if (lang.contains("en") || lang.contains("EN")) {
            // Joins five string resources, wrapping the second and fourth in green font tags, then
            // parses the result as HTML so those two parts appear highlighted.
            tvHint.setText(Html.fromHtml(getString(cn.obvetro.lib_res.R.string.app_kuandai_title1) + "<font color=\"#50E3C2\">" + getString(cn.obvetro.lib_res.R.string.app_kuandai_title2) + "</font>" + getString(cn.obvetro.lib_res.R.string.app_kuandai_title3) + "<font color=\"#50E3C2\">" + getString(cn.obvetro.lib_res.R.string.app_kuandai_title4) + "</font>" + getString(cn.obvetro.lib_res.R.string.app_kuandai_title5)));
        } else {
            // br tags become line breaks and font tags become green spans once fromHtml parses the
            // text.
            tvHint.setText(Html.fromHtml("星途可为你的宽带办理提速业务，提速即可享受更流畅的体验。<br>可扫描下方二维码快速办理<font color=\"#50E3C2\">宽带提速</font>业务,也可以手机或电脑访问官网<br>"
                    + "<font color=\"#50E3C2\">www.portal.example</font>为你的宽带办理提速业务"));
        }
    }

    @Override
    public void successLocation(LocationInfoBean bean) {
        if (bean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + bean.getIp() + "  " + bean.getCountryOper());
        } else {
            // A null bean blanks the line instead of keeping a stale address.
            tvHostIp.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // false is returned whether or not back was pressed.
        return false;
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) { //网络变化刷新数据,网络变化执行
        // Wi-Fi and Ethernet have their own label and icon; any other network type falls to the
        // no-network branch.
        if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            // setCompoundDrawables draws at the preset bounds, so without these 30x20 bounds the
            // icon would be zero-sized.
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
    }
}
