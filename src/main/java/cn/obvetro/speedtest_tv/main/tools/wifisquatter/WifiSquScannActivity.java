/*
 * Checks that the device is on Wi-Fi, scans the current network through the presenter, and opens
 * WifiSquatterActivity once the presenter reports a connection. initViews starts the first scan.
 * Network-change events then drive checkWifiConnection, which switches between the scanning panel
 * and the no-Wi-Fi panel and moves key focus between the stop and connect buttons. Scan results
 * are matched against the connected SSID to build wifiPassword, which is handed on with the
 * presenter's route info and device list as JSON extras. A back press or the stop button opens an
 * exit confirmation, and dialogShowing decides whether back opens it or goes to default handling.
 */
package cn.obvetro.speedtest_tv.main.tools.wifisquatter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.ClickGuard;
import base.app.common.util.ListUtils;
import base.app.common.util.SettingsLauncher;
import base.app.common.util.WifiPasswordHelper;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.WifiInfoUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.widget.ScannProgressView;
import cn.obvetro.speedtest_tv.widget.dialog.NetHintDialogFragment;
import cn.obvetro.speedtest_tv.widget.dialog.NoNetHintDialogFragment;

import com.google.gson.Gson;

import java.util.List;

public class WifiSquScannActivity extends BaseActivity<WifiScanPresenter> implements WifiSquContract.View {

    public static final String PAGE_NAME = "WifiSquScannPage";
    public static final String EXTRA_WIFI_PW = "EXTRA_WIFI_PW";
    /**
     * Exit confirmation built by showNetErrorDialog; kept so its back listener and onDestroy can
     * dismiss it.
     */
    private NetHintDialogFragment netErrorDialog;
    /**
     * Shown when the network type is neither Wi-Fi nor Ethernet, and dismissed again when either
     * of those returns.
     */
    private NoNetHintDialogFragment noNetDialog;
    /**
     * 对话框是否显示
     */
    private boolean dialogShowing;
    /**
     * Counts Wi-Fi connected events since showNoWifiState last reset it. Only the event that finds
     * it at 0 runs checkWifiConnection, so repeated events don't restart the scan.
     */
    private int connectCheckCount;
    @BindView(R.id.ll_error_wifi)
    LinearLayout llErrorWifi;
    @BindView(R.id.ll_container)
    RelativeLayout llContainer;
    @BindView(R.id.speed_circle)
    ScannProgressView speedCircle;
    @BindView(R.id.tv_circle_center)
    TextView tvCircleCenter;
    @BindView(R.id.tv_title_hint)
    TextView tvTitleHint;
    @BindView(R.id.tv_wifi_count)
    TextView tvWifiCount;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_connect_wifi)
    TextView tvConnectWifi;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    @BindView(R.id.tv_stop_scan)
    TextView   tvStopScan;
    @BindView(R.id.tv_host_ip)
    TextView   tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView   tvNetType;
    /**
     * Created while the activity is built, so it posts to the main looper; exposed through
     * getHandler, and onDestroy clears everything queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Gives both buttons the same pair of backgrounds through ButtonStyler and puts focus on the
     * stop button for remote navigation. It runs again when the exit dialog is cancelled, to give
     * focus back to the screen.
     */
    private void initFocusViews(){
        ButtonStyler.style(this, tvStopScan,
                cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.style(this, tvConnectWifi,
                cn.obvetro.lib_res.R.drawable.shape_login_btn_bg,
                cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        this.tvStopScan.setFocusable(true);
        this.tvStopScan.setFocusableInTouchMode(true);
        this.tvStopScan.requestFocus();
        this.tvStopScan.requestFocusFromTouch();
    }

    /**
     * Returns true only when Wi-Fi was off and setWifiEnabled accepted the request; if Wi-Fi is
     * already on it returns false.
     */
    private boolean enableWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        boolean isWifiEnabled = false;
        if (!wifiManager.isWifiEnabled()) {
            isWifiEnabled = wifiManager.setWifiEnabled(true);
        }
        return isWifiEnabled;
    }

    /**
     * Set by onScanResults from the scan entry whose SSID equals the connected one; it stays null
     * if no entry matched before onWifiConnected sends it on.
     */
    private String  wifiPassword;
    /**
     * 检查连接
     */
    private void checkWifiConnection() {
        // Scanning needs both a Wi-Fi network type and a non-null WifiInfo from the presenter; if
        // either is missing, the no-Wi-Fi panel is shown.
        if (NetworkMonitor.getNetworkType(activity) != NetworkMonitor.NetworkType.NETWORK_WIFI) {
            showNoWifiState();
        } else {
            WifiInfo wifiInfo = presenter.getWifiInfo();
            if (wifiInfo == null) {
                showNoWifiState();
            } else {//wifi连接成功
                showScanningState();
                // Concatenating with an empty string makes a null SSID display as the text null
                // instead of throwing.
                tvScanTitle.setText(""+ WifiInfoUtils.getSsid(wifiInfo));
                resetScan();//进入默认扫描
            }
        }
    }

    /**
     * wifi没有连接
     */
    private void showNoWifiState() {
        llContainer.setVisibility(View.GONE);
        llErrorWifi.setVisibility(View.VISIBLE);
        // Stopping monitoring and zeroing the counter means the next Wi-Fi connected event runs
        // checkWifiConnection again and restarts the scan.
        presenter.stopMonitoring();
        connectCheckCount = 0;
        this.tvConnectWifi.setFocusable(true);
        this.tvConnectWifi.setFocusableInTouchMode(true);
        this.tvConnectWifi.requestFocus();
        this.tvConnectWifi.requestFocusFromTouch();
        // The hidden stop button is made unfocusable so D-pad navigation can't land on it while
        // the error panel is shown.
        this.tvStopScan.setFocusable(false);
        this.tvStopScan.setFocusableInTouchMode(false);
    }

    private void showNetErrorDialog(){
        // Set before showing so that onBackPressed doesn't build a second dialog while this one is
        // up.
        dialogShowing = true;
        netErrorDialog = new NetHintDialogFragment.NetHintDialogFragmentBuilder()
                .setTitle(getString(cn.obvetro.lib_res.R.string.txt_title_hint))
                .setContent(getString(cn.obvetro.lib_res.R.string.txt_title_ext_squ))
                .setCancelText(getString(cn.obvetro.lib_res.R.string.txt_cancel))
                .setOkText(getString(cn.obvetro.lib_res.R.string.txt_clear_ok))
                .setButtonListener(new NetHintDialogFragment.NetHintButtonListener() {
                    @Override
                    public void onCancel(NetHintDialogFragment dialog) {
                        dialogShowing = false;
                        dialog.dismiss();
                        // Cancelling keeps the screen open and restores focus to the stop button.
                        initFocusViews();
                    }
                    @Override
                    public void onConfirm(NetHintDialogFragment dialog) {
                        dialogShowing = false;
                        dialog.dismiss();
                        finish();
                    }
                }).build();
        // Not cancelable, so it closes only through its buttons or the back listener.
        netErrorDialog.setCancelable(false);
        netErrorDialog.setBackListener(new NetHintDialogFragment.NetHintBackListener() {
            @Override
            public void onBack() {
                if(netErrorDialog != null){
                    netErrorDialog.dismiss();
                    dialogShowing = false;
                }
            }
        });
        netErrorDialog.show(getSupportFragmentManager(),"net_work_error_dialog");
    }

    @Override
    public void onDeviceListUpdated(DevicesBean deviceList) {
    }

    /**
     * 扫描结束
     */
    @Override
    public void onScanStopped() {
    }

    private void showNoNetDialog() {

        // Cancel and back both close the screen; confirm opens the settings screen first and then
        // closes this one.
        noNetDialog = new NoNetHintDialogFragment.Builder()
                .setButtonListener(new NoNetHintDialogFragment.ButtonListener() {
                    @Override
                    public void onCancel(NoNetHintDialogFragment dialog) {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onConfirm(NoNetHintDialogFragment dialog) {
                        SettingsLauncher.openSettings(WifiSquScannActivity.this);
                        dialog.dismiss();
                        finish();
                    }
                }).build();
        noNetDialog.setCancelable(false);
        noNetDialog.setBackListener(new NoNetHintDialogFragment.BackListener() {
            @Override
            public void onBack() {
                if(noNetDialog != null){
                    noNetDialog.dismiss();
                }
                finish();
            }
        });
        noNetDialog.show(getSupportFragmentManager(),"net_work_error_dialog");
    }

    /**
     * 扫描中状态
     */
    private void showScanningState(){
        llContainer.setVisibility(View.VISIBLE);
        llErrorWifi.setVisibility(View.GONE);
        // The progress circle starts again from its reset state each time scanning is shown.
        speedCircle.reset();
        this.tvStopScan.setFocusable(true);
        this.tvStopScan.setFocusableInTouchMode(true);
        this.tvStopScan.requestFocus();
        this.tvStopScan.requestFocusFromTouch();
        this.tvConnectWifi.setFocusable(false);
        this.tvConnectWifi.setFocusableInTouchMode(false);
    }

    /**
     *  重新开始扫描
     */
    private void resetScan(){
        // Clearing the flag lets updateWifiCount animate the circle again for the new scan.
        navigatedToSquatter = false;
        presenter.restartScan();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scann_layout;
    }

    @Override
    protected void initViews() {
        // Tracks the page view, sets focus and starts the first scan. checkWifiConnection later
        // restarts the scan through resetScan once Wi-Fi is confirmed.
        Analytics.getInstance().track("PageView",PAGE_NAME);
        initFocusViews();
        presenter.startScan();
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    /**
     * 显示 退出提示
     */
    public void showExitDialog() {
        showNetErrorDialog();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * 重写返回退出方法
     */
    @Override
    public void onBackPressed() {
        // The first back press opens the exit dialog. While dialogShowing is true, back goes to
        // the default activity handling instead.
        if(!dialogShowing){
            showExitDialog();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the progress view, dismisses any dialog still attached and drops queued handler
        // messages, so nothing reaches the activity after it is destroyed.
        if(speedCircle!= null){
            speedCircle.release();
        }
        if(netErrorDialog!= null && netErrorDialog.isAdded()){
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // activity state has been saved.
            netErrorDialog.dismissAllowingStateLoss();
        }
        handler.removeCallbacksAndMessages(null);
        if(noNetDialog != null && noNetDialog.isAdded()){
            noNetDialog.dismiss();
        }
        super.onDestroy();
    }
    /**
     * Set when handing off to WifiSquatterActivity so that late count updates stop animating the
     * circle; resetScan clears it.
     */
    private boolean navigatedToSquatter = false;

    @OnClick({R.id.tv_connect_wifi, R.id.tv_stop_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_wifi://连接wifi
                // Ignores taps that ClickGuard treats as too soon after the previous one.
                if(ClickGuard.isFastClick()){
                    return;
                }
                Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                // resolveActivity checks that some app handles the Wi-Fi settings action; if none
                // does, a message is shown instead. The click is tracked in both cases.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent,settingsRequestCode);
                } else {
                    showMsg(getString(cn.obvetro.lib_res.R.string.txt_goto_set));
                }
                Analytics.getInstance().track("PageClick_Connect_Wifi_Button",PAGE_NAME);
                break;
            case R.id.tv_stop_scan://停止扫描
                showExitDialog();
                break;
        }
    }
    /**
     * Request code sent with the Wi-Fi settings intent.
     */
    private int settingsRequestCode = 1;
    @Override
    public void successLocation(LocationInfoBean bean) {
        //网络地址
        if (bean != null) {
            // Shows the title, then the IP, then the country or operator, separated by two spaces;
            // a null bean clears the line.
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + bean.getIp() + "  " + bean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }
    @Override
    public void onWifiConnected() {
        // The flag is set before leaving so that count updates arriving meanwhile no longer
        // animate. The route info and device list go as Gson JSON strings, and finish keeps back
        // on the next screen from returning here.
        navigatedToSquatter = true;
        Intent intent = new Intent(activity, WifiSquatterActivity.class);
        intent.putExtra(EXTRA_WIFI_PW,wifiPassword);
        intent.putExtra("routeInfo",new Gson().toJson(presenter.getRouteInfo()));
        intent.putExtra("deviceList",new Gson().toJson(presenter.getDeviceList()));
        startActivity(intent);
        finish();
    }

    @Override
    public void onConnectFailed() {
        showMsg(getString(cn.obvetro.lib_res.R.string.txt_wifi_squ_fail));
    }

    @Override
    public void updateWifiCount(int size,int maxValue) {
        // The percentage uses integer division. For example, size 13 and maxValue 40 give
        // 13*100/40 = 32, so animateTo(32, 1000) runs. A maxValue of 0 skips the division, but the
        // count text is still updated.
        if(maxValue >0 && !navigatedToSquatter){
            int value = size * 100 / maxValue;
            speedCircle.animateTo(value,1000);
            tvCircleCenter.setVisibility(View.INVISIBLE);
            tvTitleHint.setVisibility(View.VISIBLE);
            tvWifiCount.setVisibility(View.VISIBLE);
        }
        tvWifiCount.setText(""+size);
    }

    @Override
    public void onNetworkChanged(NetworkChangeEvent event) {
        // Only the first Wi-Fi connected event after a reset runs checkWifiConnection; later ones
        // only raise the counter. Any other network state shows the no-Wi-Fi panel.
        if (event.connected && event.networkType== NetworkMonitor.NetworkType.NETWORK_WIFI) {//只有wifi状态下才允许扫描
            if (connectCheckCount == 0){
                checkWifiConnection();
            }
            connectCheckCount++;
        } else { //wifi没连接
            showNoWifiState();
        }
        // Updates the network-type label and icon; any exception is logged rather than thrown out
        // of the event handler.
        try {
            if (event.networkType== NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                // setCompoundDrawables draws nothing without bounds, unlike the
                // WithIntrinsicBounds variant, so a 30 by 20 box is set explicitly.
                drawable. setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);//设置左图标

                if(noNetDialog!= null && noNetDialog.isAdded()){
                    noNetDialog.dismiss();
                }
            }else if(event.networkType
                    == NetworkMonitor.NetworkType.NETWORK_ETHERNET){
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                drawable. setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);//设置左图标
                if(noNetDialog!= null && noNetDialog.isAdded()){
                    noNetDialog.dismiss();
                }
            }else{
                // Any type other than Wi-Fi or Ethernet, including no network, also opens the
                // no-network dialog, and every one of its buttons closes the screen.
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                drawable. setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);//设置左图标
                showNoNetDialog();
            }

        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {
        // A null or empty list returns early and leaves wifiPassword unchanged.
        if(ListUtils.isEmpty(scanResults)){
            return;
        }
        for (int i = 0; i < scanResults.size(); i++) {
            // Entries with an empty SSID are skipped. The first entry whose SSID equals the
            // connected network's SSID goes to WifiPasswordHelper, and the loop stops there.
            if(!TextUtils.isEmpty(scanResults.get(i).SSID)&&(WifiInfoUtils.getSsid(WifiInfoUtils.getCurrentWifi(activity))).equals(scanResults.get(i).SSID)){
                String capabilities = scanResults.get(i).capabilities;
                wifiPassword = WifiPasswordHelper.buildPassword(presenter.getWifiManager(),scanResults.get(i));
                ErrorLogger.log("加密方式==="+wifiPassword+"     "+capabilities);
                break;//读取到 当前链接wifi的加密方式
            }
        }
    }
}
