/*
 * Runs the Wi-Fi scan screen. It shows either a radar sweep while scan results arrive or an error
 * panel for missing location permission or Wi-Fi being off, then moves to WifiSignalListActivity
 * with what it collected. initViews asks the presenter to load data, and the presenter answers
 * through onScanStateChanged, onScanResults, networkStatus and successLocation. scanState holds
 * the current ScanState, and applyState turns it into the visible panel. The first result batch
 * starts the sweep and posts scanTimeoutTask on handler; later batches replace wifiList and
 * connectedWifi, and the timeout hands the latest values to the list screen.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisignal;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.ListUtils;
import app.common.core.utils.MainHandler;
import base.app.common.util.PermissionManager;
import base.app.common.util.SweepAnimator;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.wifi.WifiChannelUtils;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.WifiInfoUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.widget.RainDropView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WifiSignalScannActivity extends BaseActivity<WifiSignalPresenter> implements WifiSignalContract.View, MainHandler.HandlerCallback {

    public static final String PAGE_NAME = "WifiSignalListPage";
    public static final int REQUEST_CODE = 1;
    /** 扫描动画展示时长，到时后以已收集数据进入列表页 */
    public static final int SCAN_TIMEOUT_MS = 6000;

    /**
     * Selects which panel the screen shows. scanState stays null until the presenter reports a
     * state.
     */
    public enum ScanState {
        /** 缺少定位权限 */
        NO_PERMISSION,
        /** Wi-Fi 未开启 */
        NOT_OPEN_WIFI,
        /**
         * Wi-Fi is usable, so the sweep animation is shown while results are collected.
         */
        WIFI_LIST,
    }

    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.radardrop)
    RainDropView radardrop;
    @BindView(R.id.iv_sweep_start)
    ImageView ivSweepStart;
    @BindView(R.id.iv_sweep_inner)
    ImageView ivSweepInner;
    @BindView(R.id.rl_wifi_test)
    RelativeLayout rlWifiTest;
    @BindView(R.id.tv_wifi_title)
    TextView tvWifiTitle;
    @BindView(R.id.ll_error_wifi)
    LinearLayout llOpenWifi;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_connect_wifi)
    TextView tvConnectWifi;

    private ScanState scanState;
    /**
     * Holds results from the latest non-empty batch, without the connected network. It is created
     * in initViews and cleared and refilled on each batch.
     */
    private List<WifiSignalBean> wifiList;
    /**
     * The network marked connected in the latest non-empty batch, or null if none was.
     */
    private WifiSignalBean connectedWifi;
    private SweepAnimator sweepAnimator;
    /**
     * Runs scanTimeoutTask; messages delivered to handleMessage are ignored there.
     */
    MainHandler handler = new MainHandler(this);
    /** 延迟跳转到列表页 */
    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // sweepAnimator is only assigned in initViews, so a task that runs before that does
            // nothing.
            if (sweepAnimator == null) {
                return;
            }
            sweepAnimator.stop();
            radardrop.reset();
            sweepAnimator.start();
            // The connected network travels as its own extra and the rest as a Gson JSON string,
            // so the list screen reads both keys and parses the JSON back.
            Intent wifichannelbars = new Intent();
            wifichannelbars.setClass(WifiSignalScannActivity.this, WifiSignalListActivity.class);
            wifichannelbars.putExtra("CON_WIFISIGNAL", connectedWifi);
            wifichannelbars.putExtra("WIFISIGNAL_LIST", new Gson().toJson(wifiList));
            startActivity(wifichannelbars);
            // finish removes this screen, so going back from the list does not return to the scan.
            finish();
        }
    };

    @OnClick({R.id.tv_connect_wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_wifi:
                if (ScanState.NOT_OPEN_WIFI.equals(scanState)) {

                } else if (ScanState.NO_PERMISSION.equals(scanState)) {
                    // Asks for location permission with an explanatory message. On grant, the
                    // screen restarts itself so initViews runs again and the presenter
                    // re-evaluates the state.
                    PermissionManager.getInstance().with(this).request(PermissionManager.LOCATION_PERMISSION, getString(cn.obvetro.lib_res.R.string.permission_tips_cengwang), new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent wifiintent = new Intent(activity, WifiSignalScannActivity.class);
                            startActivity(wifiintent);
                            finish();
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_sinal_scann;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // Created before presenter.loadData so that a state or batch reported during loadData can
        // already start the animation.
        sweepAnimator = SweepAnimator.create(this);
        // wifiList must exist before the first batch arrives, because onScanResults clears and
        // refills it without a null check.
        wifiList = new ArrayList<>();
        presenter.loadData();
        Analytics.getInstance().logEvent("PageView", PAGE_NAME);
        applyButtonStyle();
    }

    /**
     * Re-applies the current scanState after the presenter has changed it.
     */
    private void refreshState() {
        applyState(scanState);
    }

    private void applyButtonStyle() {
        ButtonStyler.apply(this, tvConnectWifi,
                cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
    }

    /** 展示扫描动画，并延迟跳转到列表页 */
    private void startScan() {
        llOpenWifi.setVisibility(View.GONE);
        rlWifiTest.setVisibility(View.VISIBLE);
        // Clears any pending timeout first, so restarting the scan does not queue a second
        // navigation.
        resetScanView();
        if (sweepAnimator != null) {
            sweepAnimator.animateScale(ivSweepStart, 0.f, 1.f);
            sweepAnimator.animateScale(ivSweepInner, 0.f, 1.f);
            // Both sweep images grow from scale 0 to 1, and the outer one also turns a full circle
            // in 1500 ms.
            sweepAnimator.animateRotation(ivSweepStart, 0.f, 360.f, 1500);
            radardrop.start();
            // After SCAN_TIMEOUT_MS, scanTimeoutTask opens the list with whatever wifiList holds
            // at that moment.
            handler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS);
        }
    }

    public void resetScanView() {
        // Passing null as the token removes every callback and message posted to handler,
        // including a pending scanTimeoutTask.
        handler.removeCallbacksAndMessages(null);
        radardrop.reset();
        tvWifiTitle.setText(getString(cn.obvetro.lib_res.R.string.txt_wifi_linking));
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    public void networkStatus(NetworkChangeEvent event) {
        NetworkMonitor.NetworkType networkType = event.networkType;
        Drawable nav_up;
        if (networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            nav_up = this.getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            // setCompoundDrawables draws each drawable at its bounds, so the bounds must be set
            // first; every icon here is 30 by 20 pixels.
            nav_up.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(nav_up, null, null, null);
        } else if (networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
            nav_up = this.getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
            nav_up.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(nav_up, null, null, null);
        } else {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
            nav_up = this.getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
            nav_up.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(nav_up, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timeout so it cannot start the list activity after this screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void successLocation(LocationInfoBean locationBean) {
        if (locationBean != null) {
            // Shows the title, IP and operator separated by two spaces; a null location clears the
            // line.
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationBean.getIp() + "  " + locationBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    /** 根据当前状态配置扫描面板或异常状态 */
    private void applyState(ScanState state) {
        // A null state, as before the presenter has reported one, leaves the screen as it is.
        if (state == null) {
            return;
        }
        switch (state) {
            case WIFI_LIST:
                // Assigning scanState here keeps the field in step with the panel when applyState
                // is called with a value other than the field.
                scanState = ScanState.WIFI_LIST;
                startScan();
                break;
            case NO_PERMISSION:
                scanState = ScanState.NO_PERMISSION;
                showErrorState(scanState);
                break;
            case NOT_OPEN_WIFI:
                scanState = ScanState.NOT_OPEN_WIFI;
                showErrorState(scanState);
                break;
        }
    }

    /** 展示权限或 Wi-Fi 未开启状态 */
    private void showErrorState(ScanState state) {
        // Switches to the error panel and stops both the timeout and the rain-drop animation, so a
        // scan started earlier cannot navigate away while the error is shown.
        llOpenWifi.setVisibility(View.VISIBLE);
        rlWifiTest.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        radardrop.reset();
        switch (state) {
            case NO_PERMISSION:
                tvErrorHint.setText(cn.obvetro.lib_res.R.string.hint_not_have_location_permission_for_wifi_list);
                // The button label matches the state, and onViewClicked chooses its action from
                // scanState.
                tvConnectWifi.setText(cn.obvetro.lib_res.R.string.txt_open_location);
                break;
            case NOT_OPEN_WIFI:
                tvErrorHint.setText(cn.obvetro.lib_res.R.string.txt_pls_open_wifi_first);
                tvConnectWifi.setText(cn.obvetro.lib_res.R.string.txt_open_wifi);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanStateChanged(ScanState state) {
        scanState = state;
        refreshState();
    }

    @Override
    public void onScanResults(List<ScanResult> results, int batchIndex) {
        scanState = ScanState.WIFI_LIST;
        // Only the first batch of a scan resets the panel and starts the timeout. Later batches
        // just update the data, so they do not extend the 6000 ms window.
        if (batchIndex == 0) {
            refreshState();
        }
        // An empty batch returns here, keeping the list and connected network from the previous
        // batch.
        if (ListUtils.isEmpty(results)) {
            return;
        }
        // Reset so that a batch without a connected network clears the old one; if several beans
        // are marked connected, the last one wins.
        connectedWifi = null;
        List<WifiSignalBean> signalBeanList = WifiChannelUtils.toSignalBeans(results, WifiInfoUtils.getConnectedWifiInfo(activity));
        for (int i = 0; i < signalBeanList.size(); i++) {
            if (signalBeanList.get(i).isConnected()) {
                connectedWifi = signalBeanList.get(i);
            }
        }
        // Connected beans are removed so wifiList holds only the other networks, since the
        // connected one is sent separately.
        Iterator<WifiSignalBean> iterator = signalBeanList.iterator();
        while (iterator.hasNext()) {
            WifiSignalBean signalBean = iterator.next();
            if (signalBean.isConnected()) {
                iterator.remove();
            }
        }
        // Each batch replaces the previous contents instead of adding to them.
        wifiList.clear();
        wifiList.addAll(signalBeanList);
    }

}
