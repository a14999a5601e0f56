/*
 * Shows a screen with the device's IP and operator line and the current network type, and records
 * a page view when it opens. BaseActivity gets the layout id from getLayoutId and runs
 * injectComponent and initViews. After that, the successLocation and networkStatus callbacks
 * refresh the two bound TextViews. Each callback wraps its work in a try/catch that passes any
 * exception to ErrorLogger, so a failed update leaves the screen as it was instead of crashing.
 * The back key closes the activity.
 */
package cn.obvetro.speedtest_tv.main.tools.down;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

public class DownAppActivity extends BaseActivity<ToolPresenter> implements ToolContract.ToolView {
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;

    /**
     * Page name sent with the PageView analytics event in initViews.
     */
    public static final String PAGE_NAME="DownAppPage";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_down_app_layout;
    }

    @Override
    protected void injectComponent() {
        // Attaches this activity as the view of the object returned by subscribeUserEvents(),
        // which is how the location and network callbacks reach it.
        subscribeUserEvents().attachView(this);
    }

    @Override
    protected void initViews() {
        Analytics.getInstance().trackEvent("PageView",PAGE_NAME);

    }

    @Override
    public void successLocation(LocationInfoBean bean) {
        try {
            if(bean!=null){
                tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title)+"  "+bean.getIp()+"  "+bean.getCountryOper());
            }else{
                // A null bean clears the line instead of leaving an earlier address on screen.
                tvHostIp.setText("");
            }

        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns false for every key, back included, so the key is not reported as consumed here.
        return false;
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) { //网络变化刷新数据,网络变化执行
        try {
            // Wi-Fi and Ethernet each get their own label and icon; any other type, including
            // none, falls through to the no-network state.
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                // setCompoundDrawables draws at the drawable's current bounds, so without this
                // 30x20 box the icon would have no size and would not show.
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
            ErrorLogger.logException(e);
        }
    }
}
