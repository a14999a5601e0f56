/*
 * The home screen of a TV network-tool app. It shows a grid of tool tiles, an embedded web page,
 * the current network type and the device's IP line, and opens a tool when its tile is clicked. On
 * start it asks the presenter for location, network changes, version info and the user profile,
 * and the MainView overrides further down, such as showLocationInfo, showNetworkType and
 * checkUpdate, put that data on screen. The field selectedIndex is the shared state: a click sets
 * it, startSelectedTool and the permission result read it to pick the tool, and onResume and the
 * exit dialog read it to put focus back on that tile. Back opens an exit prompt, and finishing the
 * screen ends the process.
 */
package cn.obvetro.speedtest_tv.main.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import lib.app.core.net.api.ApiUrls;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.base.BaseDialog;
import cn.obvetro.speedtest_tv.base.SimpleActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.UserProfileBean;
import cn.obvetro.speedtest_tv.bean.VersionInfo;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.util.PermissionUtil;
import app.core.common.utils.AgreementNavigator;
import app.common.core.utils.MainHandler;
import base.app.common.util.ButtonStyler;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.network.NetworkMonitor;
import lib.core.common.util.log.LogUtil;
import cn.obvetro.speedtest_tv.main.speedtest.test.SpeedTestActivity;
import cn.obvetro.speedtest_tv.main.tools.clear.ClearMainActivity;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.NetDiagnosisActivity;
import cn.obvetro.speedtest_tv.main.tools.down.DownAppActivity;
import cn.obvetro.speedtest_tv.main.tools.tisu.AppTisuActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisignal.WifiSignalScannActivity;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiSquScannActivity;
import cn.obvetro.speedtest_tv.main.update.UpdateHttpService;
import cn.obvetro.speedtest_tv.main.update.UpdateParser;
import cn.obvetro.speedtest_tv.main.videotest.VideoTestActivity;
import cn.obvetro.speedtest_tv.widget.dialog.CheckPermissionDialog;
import cn.obvetro.speedtest_tv.widget.dialog.ExitHintDialogFragment;

/**
 * Screen class that binds the tile views with ButterKnife, gets its presenter through initInject
 * and implements the MainView callbacks together with the handler callback.
 */
public class TVMainActivity extends BaseActivity<TVMainPresenter> implements MainHandler.HandlerCallback, TVMainContract.MainView {

    private static final String VERIFY_TAG = "VerfyMainActivity";
    /**
     * Passed as the second argument of every analytics event sent from this screen, the page view
     * and each tile click alike.
     */
    private static final String PAGE_NAME = "MainPage";
    private static final int DELAY_MS = 300;

    /**
     * Tool tiles, each a click target in onViewClicked and a focus target in focusSelectedItem:
     * speed test is index 0, broadband 1, diagnosis 2, squatter 3, clear 4, download 5, signal 6
     * and the tile bound as security 7.
     */
    @BindView(R.id.ll_speed_test)
    LinearLayout llSpeedTest;

    @BindView(R.id.ll_broadband_speed)
    LinearLayout llBroadbandSpeed;

    @BindView(R.id.ll_diagnosis)
    LinearLayout llDiagnosis;

    @BindView(R.id.ll_live_speed)
    LinearLayout llLiveSpeed;

    @BindView(R.id.ll_security)
    LinearLayout llSecurity;

    @BindView(R.id.ll_phone_clear)
    LinearLayout llPhoneClear;

    @BindView(R.id.ll_down_app)
    LinearLayout llDownApp;

    @BindView(R.id.ll_squatter)
    LinearLayout llSquatter;

    @BindView(R.id.ll_signal)
    LinearLayout llSignal;


    /**
     * Parent of the WebView that initWebView creates in code; the layout holds no WebView of its
     * own.
     */
    @BindView(R.id.web_container)
    LinearLayout webContainer;

    /**
     * Each tile has three children: view1 is its icon, view2 its title and view3 a subtitle that
     * setupToolItems hides for English.
     */
    @BindView(R.id.speed_child_view1)
    ImageView mSpeedChildView1;
    @BindView(R.id.speed_child_view2)
    TextView mSpeedChildView2;
    @BindView(R.id.speed_child_view3)
    TextView mSpeedChildView3;

    @BindView(R.id.broadband_child_view1)
    ImageView mBroadbandChildView1;
    @BindView(R.id.broadband_child_view2)
    TextView mBroadbandChildView2;
    @BindView(R.id.broadband_child_view3)
    TextView mBroadbandChildView3;


    @BindView(R.id.diagnosis_child_view1)
    ImageView mDiagnosisChildView1;
    @BindView(R.id.diagnosis_child_view2)
    TextView mDiagnosisChildView2;
    @BindView(R.id.diagnosis_child_view3)
    TextView mDiagnosisChildView3;


    @BindView(R.id.live_child_view1)
    ImageView mLiveChildView1;
    @BindView(R.id.live_child_view2)
    TextView mLiveChildView2;
    @BindView(R.id.live_child_view3)
    TextView mLiveChildView3;


    @BindView(R.id.security_child_view1)
    ImageView mSecurityChildView1;
    @BindView(R.id.security_child_view2)
    TextView mSecurityChildView2;
    @BindView(R.id.security_child_view3)
    TextView mSecurityChildView3;


    @BindView(R.id.clear_child_view1)
    ImageView mClearChildView1;
    @BindView(R.id.clear_child_view2)
    TextView mClearChildView2;
    @BindView(R.id.clear_child_view3)
    TextView mClearChildView3;


    @BindView(R.id.down_child_view1)
    ImageView mDownChildView1;
    @BindView(R.id.down_child_view2)
    TextView mDownChildView2;
    @BindView(R.id.down_child_view3)
    TextView mDownChildView3;


    @BindView(R.id.signal_child_view1)
    ImageView mSignalChildView1;
    @BindView(R.id.signal_child_view2)
    TextView mSignalChildView2;
    @BindView(R.id.signal_child_view3)
    TextView mSignalChildView3;


    @BindView(R.id.squatter_child_view1)
    ImageView mSquatterChildView1;
    @BindView(R.id.squatter_child_view2)
    TextView mSquatterChildView2;
    @BindView(R.id.squatter_child_view3)
    TextView mSquatterChildView3;

    /**
     * Privacy entry in the corner; clicking it opens the privacy policy in the current language.
     */
    @BindView(R.id.tv_pri_type)
    TextView tvPriType;
    @BindView(R.id.rl_right_pri)
    RelativeLayout rlRightPri;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.tv_start_speed)
    TextView mTvStartSpeed;

    /**
     * Shows the network type as text with an icon to its left, both set by showNetworkType.
     */
    @BindView(R.id.tv_net_type)
    TextView tvNetType;

    /**
     * Shows the IP line built in showLocationInfo, or stays blank when no location info arrives.
     */
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;


    /**
     * Index of the last tile opened, from 0 to 7 as listed at the tile fields. The default 0 puts
     * focus on the speed test tile on first resume. Wi-Fi-gated clicks that are refused leave it
     * unchanged.
     */
    public int selectedIndex = 0;//默认选中第一个item
    /**
     * Stays null if creating the WebView in initWebView threw.
     */
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tv_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public SimpleActivity getSimpleActivity() {
        return this;
    }

    /**
     * The presenter requests start before the web view and tiles are set up. The web page loads
     * next, and the page-view event is sent once per screen creation.
     */
    @Override
    protected void initEventAndData() {
        mPresenter.fetchLocationInfo();
        mPresenter.registerNetworkListener();
        mPresenter.fetchVersionInfo();

        initWebView();
        setupToolItems();
        Analytics.getInstance().onEvent("PageView", PAGE_NAME);
        mPresenter.fetchUserProfile(4);
    }

    /**
     * 初始化工具item
     */
    private void setupToolItems() {
        //speed test
        View[] mLlSpeedViews = {mSpeedChildView1, mSpeedChildView2, mSpeedChildView3, mTvStartSpeed};
        // The views array and the two resource arrays line up by position: for the speed tile, the
        // icon pairs with ic_speedtest_ic when selected and ic_speedtest_ic_no otherwise, and the
        // subtitle with white or txt_auxiliary. This tile also passes mTvStartSpeed with two
        // background drawables, while the other tiles pass null, 0, 0 for that extra view.
        int[] mLlSelectedSpeeds = {R.drawable.ic_speedtest_ic, R.color.white, R.color.white, R.color.state_speed};
        int[] mLlUnSelectedSpeeds = {R.drawable.ic_speedtest_ic_no, R.color.white, R.color.txt_auxiliary, R.color.white};
        ButtonStyler.applyStyleGroup(this, llSpeedTest, mLlSpeedViews, mLlSelectedSpeeds, mLlUnSelectedSpeeds, mTvStartSpeed, R.drawable.shape_start_speed_bg, R.drawable.shape_solid_gray_task);

        //bandwidth speed
        View[] mLlBroadbands = {mBroadbandChildView1, mBroadbandChildView2, mBroadbandChildView3};
        int[] mLlSelectedBroadbands = {R.drawable.ic_broadband_speed, R.color.white, R.color.white};
        int[] mLlUnSelectedBroadbands = {R.drawable.ic_broadband_speed_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llBroadbandSpeed, mLlBroadbands, mLlSelectedBroadbands, mLlUnSelectedBroadbands, null, 0, 0);

        //network diagnosis
        View[] mLlDiagnosesViews = {mDiagnosisChildView1, mDiagnosisChildView2, mDiagnosisChildView3};
        int[] mLlSelectedDiagnoses = {R.drawable.ic_tool_item_netword_diagnosis, R.color.white, R.color.white};
        int[] mLlUnselectedDiagnoses = {R.drawable.ic_tool_item_netword_diagnosis_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llDiagnosis, mLlDiagnosesViews, mLlSelectedDiagnoses, mLlUnselectedDiagnoses, null, 0, 0);

        //wifi squatter
        View[] mLlSquatters = {mSquatterChildView1, mSquatterChildView2, mSquatterChildView3};
        int[] mLlSelectedSquatters = {R.drawable.ic_squatter, R.color.white, R.color.white};
        int[] mLlUnselectedSquatters = {R.drawable.ic_squatter_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llSquatter, mLlSquatters, mLlSelectedSquatters, mLlUnselectedSquatters, null, 0, 0);

        //video test
        View[] mLlSecurity = {mSecurityChildView1, mSecurityChildView2, mSecurityChildView3};
        int[] mLlSelectedSecurity = {R.drawable.ic_video_test_sel, R.color.white, R.color.white};
        int[] mLlUnselectedSecurity = {R.drawable.ic_video_test_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llSecurity, mLlSecurity, mLlSelectedSecurity, mLlUnselectedSecurity, null, 0, 0);

        //wifi signal
        View[] mLlSignal = {mSignalChildView1, mSignalChildView2, mSignalChildView3};
        int[] mLlSelectedSignal = {R.drawable.ic_signal, R.color.white, R.color.white};
        int[] mLlUnselectedSignal = {R.drawable.ic_signal_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llSignal, mLlSignal, mLlSelectedSignal, mLlUnselectedSignal, null, 0, 0);

        //download app
        View[] mLlDown = {mDownChildView1, mDownChildView2, mDownChildView3};
        int[] mLlSelectedDown = {R.drawable.ic_app_down, R.color.white, R.color.white};
        int[] mLlUnselectedDown = {R.drawable.ic_app_down_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llDownApp, mLlDown, mLlSelectedDown, mLlUnselectedDown, null, 0, 0);

        //phone clear
        View[] mLlClear = {mClearChildView1, mClearChildView2, mClearChildView3};
        int[] mLlSelectedClear = {R.drawable.ic_clear_tools, R.color.white, R.color.white};
        int[] mLlUnselectedClear = {R.drawable.ic_clear_tools_no, R.color.white, R.color.txt_auxiliary};
        ButtonStyler.applyStyleGroup(this, llPhoneClear, mLlClear, mLlSelectedClear, mLlUnselectedClear, null, 0, 0);

        //privacy
        View[] mPrivacyViews = {ivType, tvPriType};
        int[] mLlSelectedPris = {R.drawable.ic_pri_type_press, R.color.white};
        int[] mLlUnselectedPris = {R.drawable.ic_pri_type, R.color.title_text_color};
        // Uses applyStyle instead of applyStyleGroup, and the privacy container itself takes the
        // two background resources.
        ButtonStyler.applyStyle(this, rlRightPri, mPrivacyViews, mLlSelectedPris, mLlUnselectedPris, rlRightPri, R.drawable.shape_login_btn_bg, R.color.transparent);

        // The clear tile's subtitle text is set here in code and is not taken from the layout.
        mClearChildView3.setText(R.string.txt_tool_clear_hint_2);

        // The match is a substring test on the two spellings, so "en_US" or "EN" hide every tile
        // subtitle, while a value with "En" falls through to the visible branch.
        String language = MyApplication.getInstance().getLanguage();
        if (language.contains("en") || language.contains("EN")) {
            mClearChildView3.setVisibility(View.GONE);
            mBroadbandChildView3.setVisibility(View.GONE);
            mDiagnosisChildView3.setVisibility(View.GONE);
            mDownChildView3.setVisibility(View.GONE);
            mSecurityChildView3.setVisibility(View.GONE);
            mSpeedChildView3.setVisibility(View.GONE);
            mSignalChildView3.setVisibility(View.GONE);
            mSquatterChildView3.setVisibility(View.GONE);
        } else {
            mClearChildView3.setVisibility(View.VISIBLE);
            mBroadbandChildView3.setVisibility(View.VISIBLE);
            mDiagnosisChildView3.setVisibility(View.VISIBLE);
            mDownChildView3.setVisibility(View.VISIBLE);
            mSecurityChildView3.setVisibility(View.VISIBLE);
            mSpeedChildView3.setVisibility(View.VISIBLE);
            mSignalChildView3.setVisibility(View.VISIBLE);
            mSquatterChildView3.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 加载网页
     */
    private void initWebView() {
        // The whole setup is in one try, so any exception on the way only logs and leaves the home
        // screen without the page.
        try {
            webView = new WebView(mContext);
            webContainer.addView(webView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            // The container is made non-focusable, non-clickable and disabled, so the page is only
            // shown and the tiles are what the remote works with.
            webContainer.setFocusable(false);
            webContainer.setClickable(false);
            webContainer.setEnabled(false);
            final WebSettings webSettings = webView.getSettings();

            // Paints the page area in the app's primary color until the page draws over it.
            webView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webSettings.setAllowUniversalAccessFromFileURLs(true);
            }
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(false);
            // A zoom of 100 percent keeps the page text at the page's own size whatever the system
            // font scale is.
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets an https page load some plain http subresources,
                // following the WebView's own rules for that mode.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webView.loadUrl(ApiUrls.TV_STATS_URL);
            LogUtil.log("webLoad===");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    try {

                        super.onPageFinished(view, url);
                    } catch (Exception e) {
                        LogUtil.log(e);
                    }

                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    //证书校验失败时不继续加载
                    handler.cancel();
                }
            });
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    /**
     * Tiles 0, 1, 5 and 7 open their screen directly, while 2, 3, 4 and 6 go through
     * startSelectedTool, which may ask for a permission first. selectedIndex is set before the
     * launch so a later permission result opens the same tool and focus returns to this tile.
     */
    @OnClick({R.id.ll_speed_test, R.id.ll_broadband_speed, R.id.ll_diagnosis, R.id.ll_squatter,
            R.id.ll_phone_clear, R.id.ll_down_app, R.id.ll_signal, R.id.ll_security, R.id.ll_live_speed, R.id.rl_right_pri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_speed_test:
                //测速
                selectedIndex = 0;
                startTargetActivity(SpeedTestActivity.class);
                Analytics.getInstance().onEvent("PageClick_SpeedTest_Button", PAGE_NAME);
                break;
            case R.id.ll_broadband_speed:
                //宽带测速
                selectedIndex = 1;
                startTargetActivity(AppTisuActivity.class);
                Analytics.getInstance().onEvent("PageClick_AppTisu_Button", PAGE_NAME);
                break;
            case R.id.ll_diagnosis:
                //网络诊断
                selectedIndex = 2;
                startSelectedTool(false);
                Analytics.getInstance().onEvent("PageClick_Diagnosis_Button", PAGE_NAME);
                break;
            // Squatter, signal and video tiles need Wi-Fi. They return before touching
            // selectedIndex, so a refused click leaves focus where it was.
            case R.id.ll_squatter:
                //蹭网检测
                if (isNotWifi()) {
                    //没有wifi链接
                    showMsg(getString(R.string.txt_connect_wifi_hint));
                    return;
                }
                selectedIndex = 3;
                startSelectedTool(false);
                Analytics.getInstance().onEvent("PageClick_Squatter_Button", PAGE_NAME);
                break;
            case R.id.ll_phone_clear:
                //手机清理
                selectedIndex = 4;
                startSelectedTool(false);
                Analytics.getInstance().onEvent("PageClick_PhoneClear_Button", PAGE_NAME);
                break;
            case R.id.ll_down_app:
                //下载应用
                selectedIndex = 5;
                startTargetActivity(DownAppActivity.class);
                Analytics.getInstance().onEvent("PageClick_DownApp_Button", PAGE_NAME);
                break;

            case R.id.ll_signal:
                //wifi信号仪
                if (isNotWifi()) {
                    //没有wifi链接
                    showMsg(getString(R.string.txt_open_wifi_hint));
                    return;
                }
                selectedIndex = 6;
                startSelectedTool(false);
                Analytics.getInstance().onEvent("PageClick_Signal_Button", PAGE_NAME);
                break;

            case R.id.ll_security:
                //视频测试
                if (isNotWifi()) {
                    //没有wifi链接
                    showMsg(getString(R.string.txt_open_wifi_hint));
                    return;
                }
                selectedIndex = 7;
                startTargetActivity(VideoTestActivity.class);
                Analytics.getInstance().onEvent("PageClick_Security_Button", PAGE_NAME);
                break;

            case R.id.rl_right_pri:
                //隐私条款
                String language = MyApplication.getInstance().getLanguage();
                if (language.contains("en") || language.contains("EN")) {
                    //英文版隐私政策
                    AgreementNavigator.open(mContext, AgreementNavigator.AgreementType.PRIVACY_POLICY_EN);
                } else {
                    AgreementNavigator.open(mContext, AgreementNavigator.AgreementType.PRIVACY_POLICY);
                }
                break;
        }
    }

    /**
     * True for every type but Wi-Fi, wired Ethernet included, so on a cable-connected TV the three
     * Wi-Fi-gated tiles only show their hint.
     */
    private boolean isNotWifi() {
        NetworkMonitor.NetworkType networkType = NetworkMonitor.getNetworkType(this);
        return networkType != NetworkMonitor.NetworkType.NETWORK_WIFI;
    }

    /**
     * isDenied true opens the tool with no further permission check. Clicks and granted results
     * pass false, and denied results pass true, so a tool opens either way. Indexes other than 2,
     * 3, 4 and 6 do nothing. Location tools use request code 2 and the clear tool uses 1, matching
     * the branches in onRequestPermissionsResult.
     */
    public void startSelectedTool(boolean isDenied) {
        switch (selectedIndex) {
            case 2:
                //网络诊断
                startWithPermission(NetDiagnosisActivity.class, PermissionUtil.LOCATION_PERMISSIONS,
                        2, getString(R.string.txt_hint_tool_location), getString(R.string.txt_per_permission2), "", isDenied);
                break;
            case 3:
                //蹭网检测
                startWithPermission(WifiSquScannActivity.class, PermissionUtil.LOCATION_PERMISSIONS
                        , 2, getString(R.string.txt_hint_tool_location), getString(R.string.txt_per_permission2), "", isDenied);
                break;

            case 4:
                //手机清理
                startWithPermission(ClearMainActivity.class, PermissionUtil.STORAGE_PERMISSIONS
                        , 1, getString(R.string.txt_hint_tool_read), getString(R.string.txt_per_permission1), "", isDenied);
                break;

            case 6:
                //wifi信号仪
                startWithPermission(WifiSignalScannActivity.class, PermissionUtil.LOCATION_PERMISSIONS
                        , 2, getString(R.string.txt_hint_tool_location), getString(R.string.txt_per_permission2), "", isDenied);
                break;
        }
    }

    /**
     * 启动需要权限的工具
     *
     * @param targetActivity
     */
    private void startWithPermission(Class<?> targetActivity, @NonNull String[] permission, int requestCode, String permissionHint, String
            permissionMsg, String permissionTitle, boolean isDenied) {
        if (isDenied) {
            startActivity(new Intent(mContext, targetActivity));
        } else if (PermissionUtil.checkAndRequest(this, permission, requestCode, permissionHint, permissionMsg, permissionTitle)) {
            startActivity(new Intent(mContext, targetActivity));
        }
    }

    /**
     * 启动 Activity
     *
     * @param targetActivity
     */
    private void startTargetActivity(Class<?> targetActivity) {
        startActivity(new Intent(mContext, targetActivity));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectedTool(false);
            } else {
                startSelectedTool(true);
            }
        } else if (requestCode == 21) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectedTool(false);
            } else {
                startSelectedTool(true);
            }

        } else if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSelectedTool(false);
            } else {
                startSelectedTool(true);
            }
        }
    }

    /**
     * exitDialog is kept so the back listener and onDestroy can check and dismiss it. exiting is
     * true from showing the prompt until a button or the back listener resets it.
     */
    private ExitHintDialogFragment exitDialog;
    private boolean exiting;

    @Override
    public void onBackPressed() {
        if (!exiting) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * exiting is set before the dialog is built so an early back press takes the finishing branch.
     * Cancel also puts focus back on the tile at selectedIndex, and confirm finishes the screen,
     * which leads to onDestroy and the process exit there.
     */
    private void showExitDialog() {
        exiting = true;
        exitDialog = new ExitHintDialogFragment.ExitHintDialogFragmentBuilder().setTitle(getString(R.string.tv_exit_title))
                .setContent("")
                .setCancelText(getString(R.string.txt_cancel))
                .setOkText(getString(R.string.txt_ok))
                .setButtonListener(new ExitHintDialogFragment.ExitHintButtonListener() {
                    @Override
                    public void onCancel(ExitHintDialogFragment dialog) {
                        exiting = false;
                        dialog.dismiss();
                        focusSelectedItem();
                    }

                    @Override
                    public void onConfirm(ExitHintDialogFragment dialog) {
                        exiting = false;
                        finish();
                        dialog.dismiss();
                    }
                })
                .build();
        // Not cancelable, so the dialog's default dismiss on back or outside touch is off. The
        // back listener below dismisses it instead and resets exiting, but only while it is
        // visible.
        exitDialog.setCancelable(false);
        exitDialog.setBackListener(new ExitHintDialogFragment.ExitHintBackListener() {
            @Override
            public void onBack() {
                if (exitDialog != null && exitDialog.isVisible()) {
                    LogUtil.log("isVisible");
                    exitDialog.dismiss();
                    exiting = false;
                }
            }
        });
        exitDialog.show(getSupportFragmentManager(), "hint_error_ping");
    }

    /**
     * 检测更新
     */
    @Override
    public void checkUpdate(VersionInfo mVersionInfo) {
        UpdateParser mUpdateParser = new UpdateParser();
        mUpdateParser.setContext(this);
        mUpdateParser.setVersionInfo(mVersionInfo);

        com.xuexiang.xupdate.XUpdate.newBuild(mContext)
                .a(true)
                .updateUrl(ApiUrls.BASE_URL + "/api/v2/app/version?type=android-tv")//设置更新地址
                .updateHttpService(new UpdateHttpService())
                .updateParser(mUpdateParser)
                .update();
    }

    /**
     * 浏览器打开URL
     *
     * @param url
     */
    private void openUrl(String url) {
        // Opens the URL through an implicit VIEW intent, so whichever app handles it is chosen by
        // the system; startActivity throws ActivityNotFoundException if no app can handle it.
        Intent action = new Intent();
        action.setAction("android.intent.action.VIEW");
        action.setData(Uri.parse(url));
        startActivity(action);
    }


    @Override
    public void showUserProfile(UserProfileBean userProfileBean) {

    }

    @Override
    public void updateUserProfile(UserProfileBean userProfileBean) {

    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Only position 0 does anything. CLEAR_TOP with SINGLE_TOP reuses a SpeedTestActivity already
     * in the task, dropping the screens above it, instead of stacking a second copy.
     */
    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            Intent m = new Intent(this, SpeedTestActivity.class);
            m.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(m);

        }
    }

    /**
     * A positive click opens the system location settings for a result under requestCode. The
     * resolveActivity check stops a crash on devices without that settings screen and shows a hint
     * instead. The dialog is dismissed in every branch.
     */
    private void requestGpsEnable(final int requestCode, String msg) {
        CheckPermissionDialog.Builder builder = new CheckPermissionDialog.Builder(msg, getString(R.string.txt_per_permission4), "");
        builder.setOnButtonClickListener(new CheckPermissionDialog.OnButtonClickListener() {
            @Override
            public void onPositiveClick(BaseDialog mMyDialog) {
                Intent intent = new Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, requestCode);
                } else {
                    showMsg(getString(R.string.txt_setting_open));
                }
                mMyDialog.dismiss();
            }

            @Override
            public void onNegativeClick(BaseDialog mMyDialog) {
                mMyDialog.dismiss();
            }
        });
        builder.build().show(getSupportFragmentManager(), "gps");
    }

    @Override
    public void showLocationInfo(LocationInfoBean mLocationInfo) {
        try {
            if (mLocationInfo != null) {
                tvHostIp.setText(getString(R.string.txt_my_ip_title) + "  " + mLocationInfo.getIp() + "  " + mLocationInfo.getCountryOper());
            } else {
                tvHostIp.setText("");
            }
            mPresenter.reportLocation(MyApplication.latitude, MyApplication.longitude);
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    @Override
    public void showErrorView() {

    }


    @Override
    public void showEmptyView() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showNoNetworkView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkType(NetworkChangeEvent mNetWorkInfo) {
        try {
            if (mNetWorkInfo == null) {
                tvNetType.setText(R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
                return;
            }
            if (mNetWorkInfo.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                // 当前是wifi网络
                tvNetType.setText(R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_wifi_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
                return;
            } else if (mNetWorkInfo.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
                //有线网络
                tvNetType.setText(R.string.tv_network_kuandai);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_net_ethernet);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);

            } else {
                tvNetType.setText(R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            LogUtil.log(e);
        }
    }

    @Override
    protected void onResume() {
        // Focus goes back to the last opened tile whenever the screen returns, for example after
        // the user backs out of a tool.
        super.onResume();
        focusSelectedItem();
    }

    /**
     * 让当前选中的item获取焦点
     */
    private void focusSelectedItem() {
        switch (selectedIndex) {
            case 0:
                llSpeedTest.setFocusable(true);
                llSpeedTest.setFocusableInTouchMode(true);
                llSpeedTest.requestFocus();
                llSpeedTest.requestFocusFromTouch();
                break;
            case 1:
                llBroadbandSpeed.setFocusable(true);
                llBroadbandSpeed.setFocusableInTouchMode(true);
                llBroadbandSpeed.requestFocus();
                llBroadbandSpeed.requestFocusFromTouch();
                break;
            case 2:
                llDiagnosis.setFocusable(true);
                llDiagnosis.setFocusableInTouchMode(true);
                llDiagnosis.requestFocus();
                llDiagnosis.requestFocusFromTouch();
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
            case 5:
                llDownApp.setFocusable(true);
                llDownApp.setFocusableInTouchMode(true);
                llDownApp.requestFocus();
                llDownApp.requestFocusFromTouch();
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
        }
    }

    @Override
    protected void onDestroy() {
        // Uses the state-loss dismiss because by destroy time the activity's state may already be
        // saved, and a normal dismiss would then throw IllegalStateException.
        if (exitDialog != null && exitDialog.isVisible()) {
            exitDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();

        // Ends the whole process once the home screen finishes, but not when it is destroyed to be
        // recreated. Nothing placed after this line runs, and cleanup must happen before it.
        if (isFinishing()) {
            System.exit(0);
        }
    }
}
