/*
 * Shows a fixed HTML hint, the device's IP and operator line, and the current network type, and
 * logs a page view on open. BaseActivity supplies the layout through getLayoutId and runs
 * injectComponent and initViews. The successLocation and networkStatus callbacks then update the
 * bound TextViews. These callbacks have no try/catch, so any exception thrown while updating the
 * views propagates to the caller. Back closes the activity.
 */
package cn.obvetro.speedtest_tv.main.tools.live;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.network.NetworkMonitor;

public class AppLiveTisuActivity extends BaseActivity<ToolPresenter> implements ToolContract.ToolView {
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.tv_hint)
    TextView tvHint;

    public static final String PAGE_NAME="AppLiveTisuPage";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_live_tisu_layout;
    }

    @Override
    protected void injectComponent() {
        // Registers this activity as the view of the object returned by subscribeUserEvents(), so
        // its callbacks arrive here.
        subscribeUserEvents().attachView(this);
    }

    @Override
    protected void initViews() {
        Analytics.getInstance().trackEvent("PageView",PAGE_NAME);
        // Html.fromHtml turns each br into a line break and the font tag into a green span. The
        // Chinese text is fixed here rather than read from resources, so it shows whatever the app
        // language is.
        tvHint.setText(Html.fromHtml( "星途为你提供直播加速功能，高清直播不卡顿，人气涨不停。<br>可扫描下方二维码，马上免费体验加速功能；也可以手机或电脑访问官网<br>"
        +"<font color=\"#50E3C2\">www.portal.example</font>获得更多信息"));

    }

    @Override
    public void successLocation(LocationInfoBean bean) {
        if(bean!=null){
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title)+"  "+bean.getIp()+"  "+bean.getCountryOper());
        }else{
            // A null bean empties the line.
            tvHostIp.setText("");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Every key returns false, so even back is not marked as handled.
        return false;
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) { //网络变化刷新数据,网络变化执行
        // Only Wi-Fi and Ethernet have their own label and icon; every other type shows the
        // no-network state.
        if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            // The bounds must be set, because setCompoundDrawables uses them as the icon's drawn
            // size.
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
