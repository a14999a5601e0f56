/*
 * Drives the TV home screen. On initViews it asks the presenter for the user profile, a version
 * check, the server list and Wi-Fi details, embeds a WebView showing the stats page, and styles
 * six tool tiles plus the privacy and ICP links. A click records that element's code in
 * selectedIndex and then opens an activity, a PermissionManager tool or an agreement page;
 * onResume reads selectedIndex back to put D-pad focus on that element again. Presenter callbacks
 * fill in the network label, the IP line and the update prompt. Back presses pass through an exit
 * dialog gated by isExit, and a finishing destroy ends the process.
 */
package cn.obvetro.speedtest_tv.main.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.app.core.net.api.ApiUrls;
import base.app.common.util.ButtonStyler;
import app.common.core.utils.MainHandler;
import app.core.common.utils.AgreementNavigator;
import base.app.common.util.PermissionManager;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.update.ToolPresenter;
import cn.obvetro.speedtest_tv.main.update.VersionParser;
import cn.obvetro.speedtest_tv.main.speedtest.test.SpeedTestActivity;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity;
import cn.obvetro.speedtest_tv.main.videotest.VideoTestActivity;
import cn.obvetro.speedtest_tv.widget.dialog.ExitHintDialogFragment;

/**
 * 功能概述：主页界面
 */


public class VerfyMainActivity extends BaseActivity<MainPresenter> implements LogLevel.MainView, MainHandler.HandlerCallback{
    
    
    private static final String TAG = "VerfyMainActivity";
    /**
     * True from the moment the exit dialog is built until cancel, confirm or the dialog's back
     * listener clears it; while true, onBackPressed falls through to the default back handling
     * instead of opening a second dialog.
     */
    private boolean isExit;
    /**
     * Fetched in initViews; the clear, squatter and signal tiles pass it a tool number and call
     * release straight after each openTool.
     */
    private PermissionManager toolManager;
    /**
     * Kept as a field so the dialog's back listener and onDestroy can check whether it is still
     * visible before dismissing it.
     */
    private ExitHintDialogFragment exitHintDialog;
    
    @BindView(R.id.rl_right_pri)
    RelativeLayout rlRightPri;
    @BindView(R.id.tv_icp)
    TextView tvIcp;
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.ll_speed_test)
    LinearLayout llSpeedTest;
    @BindView(R.id.ll_diagnosis)
    LinearLayout llDiagnosis;
    @BindView(R.id.ll_squatter)
    LinearLayout llSquatter;
    @BindView(R.id.ll_phone_clear)
    LinearLayout llPhoneClear;
    @BindView(R.id.ll_security)
    LinearLayout llSecurity;
    @BindView(R.id.ll_signal)
    LinearLayout llSignal;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_pri_type)
    TextView tvPriType;
    /**
     * Child views 1 to 3 of each tile are an ImageView and two TextViews; initToolItemStyles
     * styles them as a group with their tile, and view 3 of every tile is hidden when the app
     * language contains "en" or "EN".
     */
    @BindView(R.id.speed_child_view1)
    ImageView mSpeedChildView1;
    @BindView(R.id.speed_child_view2)
    TextView mSpeedChildView2;
    @BindView(R.id.speed_child_view3)
    TextView mSpeedChildView3;
    @BindView(R.id.diagnosis_child_view1)
    ImageView mDiagnosisChildView1;
    @BindView(R.id.diagnosis_child_view2)
    TextView mDiagnosisChildView2;
    @BindView(R.id.diagnosis_child_view3)
    TextView mDiagnosisChildView3;
    @BindView(R.id.signal_child_view1)
    ImageView mSignalChildView1;
    @BindView(R.id.signal_child_view2)
    TextView mSignalChildView2;
    @BindView(R.id.signal_child_view3)
    TextView mSignalChildView3;
    @BindView(R.id.security_child_view1)
    ImageView mSecurityChildView1;
    @BindView(R.id.security_child_view2)
    TextView mSecurityChildView2;
    @BindView(R.id.security_child_view3)
    TextView mSecurityChildView3;
    @BindView(R.id.squatter_child_view1)
    ImageView mSquatterChildView1;
    @BindView(R.id.squatter_child_view2)
    TextView mSquatterChildView2;
    @BindView(R.id.squatter_child_view3)
    TextView mSquatterChildView3;
    @BindView(R.id.clear_child_view1)
    ImageView mClearChildView1;
    @BindView(R.id.clear_child_view2)
    TextView mClearChildView2;
    @BindView(R.id.clear_child_view3)
    TextView mClearChildView3;
    /**
     * Empty holder that initWebView fills with a WebView created in code.
     */
    @BindView(R.id.web_container)
    LinearLayout webContainer;
    
    private WebView webView;
    /**
     * Code of the element last clicked, read by restoreFocus: 0 speed test, 2 diagnosis, 3
     * squatter, 4 clear, 6 signal, 7 security, 8 privacy, 9 ICP. It starts at 0, so the first
     * resume focuses the speed test tile; a value such as 1 or 5 has no case and would focus
     * nothing.
     */
    public int selectedIndex = 0;
    private static final String PAGE_NAME_MAIN = "MainPage";
    
    
    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }
    
    /**
     * Picks the label and icon from the event alone: a null event or any type other than Wi-Fi and
     * Ethernet shows "no network", Wi-Fi shows the Wi-Fi icon and Ethernet the broadband one. Any
     * exception is logged rather than thrown.
     */
    @Override
    public void networkStatus(NetworkChangeEvent event){
        try{
            int curNetType = NetworkMonitor.getNetworkType(activity).value;
            int wifiNetType = NetworkMonitor.NetworkType.NETWORK_WIFI.value;
            if (event == null)
            {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                // setCompoundDrawables draws a drawable at its own bounds, so each branch sets a
                // 30 by 20 box first; without it the icon would have zero size and not appear.
                drawable.setBounds(0, 0, 30,20);
                tvNetType.setCompoundDrawables(drawable, null, null,null);
                return;
            }
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI)
            {
                tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
                drawable.setBounds(0, 0, 30,20);
                tvNetType.setCompoundDrawables(drawable, null, null,null);
            }
            else
            {
                if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET)
                {
                    tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
                    Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
                    drawable.setBounds(0, 0, 30,20);
                    tvNetType.setCompoundDrawables(drawable, null, null,null);
                }
                else
                {
                    tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
                    Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
                    drawable.setBounds(0, 0, 30,20);
                    tvNetType.setCompoundDrawables(drawable, null, null,null);
                }
            }
        }catch (Exception ex){
            ErrorLogger.log(ex);
        }
    }

    
    @Override
    public void onBackPressed() {
        // The first back press only opens the exit dialog, which sets isExit; a back press that
        // reaches the activity while isExit is still true runs the default handling and finishes.
        if (isExit == false){
            showExitHintDialog();
        }else{
            super.onBackPressed();
        }
        
    }
    
    /**
     * 用户退出
     */
    private void showExitHintDialog() {

        // Set before the dialog is shown so a later back press handled by the activity is not
        // turned into a second dialog.
        isExit = true;
        // Cancel clears the flag, dismisses and puts focus back on the last used element; confirm
        // clears the flag and finishes the activity, so onDestroy sees isFinishing and exits the
        // process.
        exitHintDialog = new ExitHintDialogFragment.ExitHintDialogFragmentBuilder()
                .setTitle(getString(cn.obvetro.lib_res.R.string.tv_exit_title))
                .setContent("")
                .setCancelText(getString(cn.obvetro.lib_res.R.string.txt_cancel))
                .setOkText(getString(cn.obvetro.lib_res.R.string.txt_ok))
                .setButtonListener(new ExitHintDialogFragment.ExitHintButtonListener() {
                    @Override
                    public void onCancel(final ExitHintDialogFragment dialog) {
                        isExit = false;
                        dialog.dismiss();
                        restoreFocus();
                    }
                    @Override
                    public void onConfirm(final ExitHintDialogFragment dialog) {
                        isExit = false;
                        finish();
                        dialog.dismiss();
                    }
                }).build();
        // Not cancelable, so the dialog is not dismissed by the default back handling; back is
        // routed through the listener below instead, which dismisses only a visible dialog and
        // clears isExit.
        exitHintDialog.setCancelable(false);
        exitHintDialog.setBackListener(new ExitHintDialogFragment.ExitHintBackListener() {
            @Override
            public void onBack() {
                if (exitHintDialog != null && exitHintDialog.isVisible()){
                    ErrorLogger.log("isVisible");
                    exitHintDialog.dismiss();
                    isExit = false;
                }
            }
        });
        exitHintDialog.show(getSupportFragmentManager(), "hint_error_ping");
    }
    
    /*
     * 判断是不是wifi网络
     * */
    private boolean isNotWifiNetwork(){
        // Ethernet and no connection both count as not Wi-Fi, so on a wired connection the
        // squatter, signal and security tiles only show a hint.
        NetworkMonitor.NetworkType nt = NetworkMonitor.getNetworkType(this);
        if (nt != NetworkMonitor.NetworkType.NETWORK_WIFI)
            return true;
        else
            return false;
    }

    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verfy_main;
    }


    /**
     * Each applyStyleGroup call pairs a tile with its three children and two resource arrays
     * matched index for index to those children: one set uses the normal icon with a white hint,
     * the other the "_no" icon with the auxiliary hint colour. The ICP link and privacy entry use
     * applyStyle instead, and the privacy entry is also given a background shape and a transparent
     * colour.
     */
    private void initToolItemStyles()
    {
        ButtonStyler.applyStyle(this, tvIcp, -1, -1, cn.obvetro.lib_res.R.color.main_upload, cn.obvetro.lib_res.R.color.txt_auxiliary);

        ButtonStyler.applyStyleGroup(this, llSpeedTest,
                new View[]{mSpeedChildView1, mSpeedChildView2, mSpeedChildView3},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_speedtest_ic, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_speedtest_ic_no, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.txt_auxiliary},
                null, 0, 0);

        ButtonStyler.applyStyleGroup(this, llDiagnosis,
                new View[]{mDiagnosisChildView1, mDiagnosisChildView2, mDiagnosisChildView3},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_tool_item_netword_diagnosis, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_tool_item_netword_diagnosis_no, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.txt_auxiliary},
                null, 0, 0);

        ButtonStyler.applyStyleGroup(this, llSquatter,
                new View[]{mSquatterChildView1, mSquatterChildView2, mSquatterChildView3},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_squatter, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_squatter_no, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.txt_auxiliary},
                null, 0, 0);

        ButtonStyler.applyStyleGroup(this, llSecurity,
                new View[]{mSecurityChildView1, mSecurityChildView2, mSecurityChildView3},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_video_test_sel, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_video_test_no, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.txt_auxiliary},
                null, 0, 0);

        ButtonStyler.applyStyleGroup(this, llSignal,
                new View[]{mSignalChildView1, mSignalChildView2, mSignalChildView3},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_signal, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_signal_no, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.txt_auxiliary},
                null, 0, 0);

        ButtonStyler.applyStyleGroup(this, llPhoneClear,
                new View[]{mClearChildView1, mClearChildView2, mClearChildView3},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_clear_tools, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_clear_tools_no, cn.obvetro.lib_res.R.color.white, cn.obvetro.lib_res.R.color.txt_auxiliary},
                null, 0, 0);

        ButtonStyler.applyStyle(this, rlRightPri,
                new View[]{ivType, tvPriType},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_pri_type_press, cn.obvetro.lib_res.R.color.white},
                new int[]{cn.obvetro.lib_res.R.drawable.ic_pri_type, cn.obvetro.lib_res.R.color.title_text_color},
                rlRightPri, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.color.transparent);

        mClearChildView3.setText(cn.obvetro.lib_res.R.string.txt_tool_clear_hint_2);
        // Any language string containing "en" or "EN", for example "en_US", hides every tile's
        // hint line, while one such as "zh" shows them; the same test picks the privacy policy
        // variant on click.
        String lang = MyApplication.getInstance().getLanguage2();
        if(lang.contains("en") || lang.contains("EN")){
            mClearChildView3.setVisibility(View.GONE);
            mDiagnosisChildView3.setVisibility(View.GONE);
            mSecurityChildView3.setVisibility(View.GONE);
            mSpeedChildView3.setVisibility(View.GONE);
            mSignalChildView3.setVisibility(View.GONE);
            mSquatterChildView3.setVisibility(View.GONE);
        }else{
            mClearChildView3.setVisibility(View.VISIBLE);
            mDiagnosisChildView3.setVisibility(View.VISIBLE);
            mSecurityChildView3.setVisibility(View.VISIBLE);
            mSpeedChildView3.setVisibility(View.VISIBLE);
            mSignalChildView3.setVisibility(View.VISIBLE);
            mSquatterChildView3.setVisibility(View.VISIBLE);
        }
    }
    private  void initWebView(){
        try{
            // The WebView is built in code and stretched to fill the container, while the
            // container itself is made unfocusable, unclickable and disabled.
            webView = new WebView(activity);
            webContainer.addView(webView, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
            webContainer.setFocusable(false);
            webContainer.setClickable(false);
            webContainer.setEnabled(false);
            WebSettings webSettings = webView.getSettings();
            webView.setBackgroundColor(this.getResources().getColor(cn.obvetro.lib_res.R.color.colorPrimary));
            // setAllowUniversalAccessFromFileURLs exists from API 16 and setMixedContentMode from
            // API 21, so both are gated on the SDK level; compatibility mode lets some insecure
            // subresources load inside a secure page.
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                webSettings.setAllowUniversalAccessFromFileURLs(true);
            }
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(false);
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.loadUrl(ApiUrls.STATS_URL);
            ErrorLogger.log("webLoad===");

            // onPageFinished failures are kept inside the log so a page error cannot throw out of
            // the client callback.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    try {
                        super.onPageFinished(view, url);
                    } catch (Exception ex) {
                        ErrorLogger.log(ex);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // SSL证书错误时取消加载
                    handler.cancel();
                }
            });
        }catch (Exception ex){
            // Any failure while building the WebView is logged and the home screen carries on
            // without the web panel.
            ErrorLogger.log(ex);
        }
    }
    
    
    @Override
    protected void initViews() {
        // The four requests are started in order without waiting on each other; their results
        // arrive later through the view callbacks below.
        presenter.loadUserProfile();
        presenter.checkVersion();
        presenter.loadServerList();
        presenter.loadWifiInfo();

        // Must be assigned here before any tile click, since three click cases call it.
        toolManager = PermissionManager.getInstance();
        initWebView();
        initToolItemStyles();

        // Logs one page view under "MainPage" each time the views are set up.
        Analytics.getInstance().trackEvent("PageView", PAGE_NAME_MAIN);
    }


    /**
     * Each case makes its view focusable, also in touch mode, before asking for focus, because a
     * view that cannot take focus ignores requestFocus and requestFocusFromTouch also needs
     * touch-mode focusability.
     */
    private void restoreFocus() {
        switch (selectedIndex) {
            case 0:
                llSpeedTest.setFocusable(true);
                llSpeedTest.setFocusableInTouchMode(true);
                llSpeedTest.requestFocus();
                llSpeedTest.requestFocusFromTouch();
                break;

            case 2:
                llDiagnosis.setFocusable(true);
                llDiagnosis.setFocusableInTouchMode(true);
                llDiagnosis.requestFocus();
                llDiagnosis.requestFocusFromTouch();;
                break;

            case 3:
                llSquatter.setFocusable(true);
                llSquatter.setFocusableInTouchMode(true);
                llSquatter.requestFocus();
                llSquatter.requestFocusFromTouch();
                break;

            case 4:
                llPhoneClear.setFocusable(true);
                llPhoneClear.setFocusableInTouchMode(true);
                llPhoneClear.requestFocus();
                llPhoneClear.requestFocusFromTouch();
                break;

            case 6:
                llSignal.setFocusable(true);
                llSignal.setFocusableInTouchMode(true);
                llSignal.requestFocus();
                llSignal.requestFocusFromTouch();
                break;

            case 7:
                llSecurity.setFocusable(true);
                llSecurity.setFocusableInTouchMode(true);
                llSecurity.requestFocus();
                llSecurity.requestFocusFromTouch();
                break;

            case 8:
                rlRightPri.setFocusable(true);
                rlRightPri.setFocusableInTouchMode(true);
                rlRightPri.requestFocus();
                rlRightPri.requestFocusFromTouch();
                break;
            case 9:
                tvIcp.setFocusable(true);
                tvIcp.setFocusableInTouchMode(true);
                tvIcp.requestFocus();
                tvIcp.requestFocusFromTouch();
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // After returning from a tool or activity opened here, focus lands back on the element
        // that launched it.
        restoreFocus();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dismissAllowingStateLoss is used because the activity's state may already be saved at
        // this point, when a plain dismiss can throw.
        if (exitHintDialog != null && exitHintDialog.isVisible()) {
            exitHintDialog.dismissAllowingStateLoss();
        }
        // System.exit ends the whole process only when the user leaves the app; a destroy for a
        // configuration change or recreation lets the activity come back.
        if (isFinishing()) {
            System.exit(0);
        }
    }
    
    
    /**
     * Profile and login callbacks from the view interface change nothing on this screen.
     */
    @Override
    public void onUserProfile(UserProfileBean userProfile) {
    
    }
    
    @Override
    public void onUserProfileUpdated(UserProfileBean userProfile) {
    
    }
    
    @Override
    public void userLogin() {
    
    }
    
    @Override
    public void userLogout() {
    
    }
    
    @OnClick({R.id.ll_speed_test, R.id.ll_diagnosis, R.id.ll_squatter,
            R.id.ll_phone_clear, R.id.ll_signal, R.id.ll_security,R.id.rl_right_pri
            ,R.id.tv_icp})
    public void onViewClicked(View view) {
        // The index is set before navigating so onResume refocuses the element. The squatter,
        // signal and security cases first require Wi-Fi: without it they show a hint and return,
        // leaving selectedIndex at its old value. Tool numbers passed to openTool differ from the
        // indexes: clear is tool 4, squatter 3 and signal 2.
        switch (view.getId()) {
            case R.id.ll_speed_test:
                selectedIndex = 0;
                startTargetActivity(SpeedTestActivity.class);
                break;
            case R.id.ll_diagnosis:
                selectedIndex = 2;
                startTargetActivity(NetDiagnosisActivity.class);
                break;
            case R.id.ll_phone_clear:
                selectedIndex = 4;
                toolManager.openTool(4,activity);
                toolManager.release();
                break;
            case R.id.ll_squatter:
                if(isNotWifiNetwork()){
                    showMsg(getString(cn.obvetro.lib_res.R.string.txt_connect_wifi_hint));
                    return;
                }else{
                    selectedIndex = 3;
                    toolManager.openTool(3,activity);
                    toolManager.release();
                }
                break;
            case R.id.ll_signal:
                if(isNotWifiNetwork()){
                    showMsg(getString(cn.obvetro.lib_res.R.string.txt_open_wifi_hint));
                    return;
                }else{
                    selectedIndex = 6;
                    toolManager.openTool(2,activity);
                    toolManager.release();
                }
                break;
            case R.id.ll_security:
                if(isNotWifiNetwork()){
                    showMsg(getString(cn.obvetro.lib_res.R.string.txt_open_wifi_hint));
                    return;
                }else{
                    selectedIndex = 7;
                    startTargetActivity(VideoTestActivity.class);
                }
                break;
            case R.id.rl_right_pri:
                selectedIndex = 8;
                // For example "en" opens PRIVACY_POLICY_EN, while "zh" opens PRIVACY_POLICY.
                String lang = MyApplication.getInstance().getLanguage2();
                if(lang.contains("en") || lang.contains("EN")){
                    AgreementNavigator.open(activity,AgreementNavigator.AgreementType.PRIVACY_POLICY_EN);
                }else{
                    AgreementNavigator.open(activity,AgreementNavigator.AgreementType.PRIVACY_POLICY);
                }
                break;
            case R.id.tv_icp:
                selectedIndex = 9;
                AgreementNavigator.open(activity,AgreementNavigator.AgreementType.ICP_URL);
                break;
        }
    }
    
    @Override
    public void handleMessage(Message msg) {
        
    }
    
    @Override
    public void onDataCleared() {
        
    }
    
    /**
     * A null location clears the IP line; otherwise it shows the title, the IP and the
     * country/operator separated by two spaces. The location report with MyApplication's stored
     * latitude and longitude runs in either case.
     */
    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        try{
            if(locationInfoBean != null){
                tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
            }else{
                tvHostIp.setText("");
            }
            presenter.reportLocation(MyApplication.latitude,MyApplication.longitude);
        }catch (Exception ex){
            ErrorLogger.log(ex);
        }
    }
    
    /**
     * No flags are set, so this activity stays under the new one and onResume refocuses the tile
     * when the user comes back.
     */
    private void startTargetActivity(Class<?> targetActivity) {
        Intent intent = new Intent(activity, targetActivity);
        startActivity(intent);
    }


    @Override
    public void showVersionUpdate(VersionInfo versionInfo) {
        // A ToolPresenter attached to this view holds the received version info and acts as the
        // XUpdate prompter, while XUpdate itself requests the android-tv version endpoint under
        // BASE_URL and parses the reply with VersionParser.
        ToolPresenter toolPresenter = new ToolPresenter();
        toolPresenter.attachView(this);
        toolPresenter.bindVersionInfo(versionInfo);
        com.xuexiang.xupdate.XUpdate.newBuild(activity).b(true).updateUrl(ApiUrls.BASE_URL + "/api/v2/app/version?type=android-tv").updateParser(new VersionParser()).updatePrompter(toolPresenter).update();
    }

    @Override
    public void onTestTypeSelected(int type) {
        // Only type 0 does anything; CLEAR_TOP with SINGLE_TOP reuses a SpeedTestActivity already
        // in the task, removing activities above it and handing it the intent through onNewIntent
        // instead of starting a second copy.
        if (type == 0) {
            Intent intent = new Intent(this, SpeedTestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public SimpleActivity getHostActivity() {
        // Returns this activity for callers that need the host as a SimpleActivity.
        return this;
    }

    /**
     * Data-ready and refresh callbacks need no work on this screen.
     */
    @Override
    public void onDataReady() {
    }

    @Override
    public void onRefresh() {
    }
}
