/*
 * Runs a network speed test screen that checks connectivity, loads the server list, then steps
 * through ping, download, upload and saving the record, moving testState from INIT and REQ_CONF
 * through READY, PING, DOWNLOAD, UPLOAD and SEND_RECORD to FINISH or an error state. The activity
 * calls presenter methods to start each phase, and the SpeedTestView callbacks (startDownloadTest,
 * onDownloadComplete, onUploadComplete, onRecordSaved and the update methods) move it on. The
 * testRunning flag and the shared uiHandler tie the phases together: delayed steps check
 * testRunning before acting, and resetTestView and onDestroy drop every pending post. A finished
 * run is restarted through resetAfterResult, which animates the result panels away before a new
 * test starts.
 */
package cn.obvetro.speedtest_tv.main.speedtest.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.ClickGuard;
import base.app.common.util.ListUtils;
import base.app.common.util.PermissionManager;
import base.app.common.util.PingUtils;
import base.app.common.util.SettingsLauncher;
import base.app.common.util.SpeedCalculator;
import base.app.common.util.SpeedFormatter;
import base.app.common.util.SweepAnimator;
import base.app.common.util.WifiPasswordHelper;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.wifi.WifiChannelUtils;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.network.NetworkMonitor.NetworkType;
import base.app.common.util.network.WifiInfoUtils;
import base.app.common.util.ping.PingTester;
import base.app.common.util.scale.SpeedScale;

import butterknife.BindView;
import butterknife.OnClick;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.base.listener.DataCallback;
import cn.obvetro.speedtest_tv.base.listener.DoneCallback;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.ServerListData;
import cn.obvetro.speedtest_tv.bean.ServerListsBean;
import cn.obvetro.speedtest_tv.bean.SpeedRecordRespBean;
import cn.obvetro.speedtest_tv.bean.WifiSignalBean;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.LogLevel;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.speedtest.testnode.ChangeTestNodeActivity;
import cn.obvetro.speedtest_tv.main.speedtest.unit.UnitSetActivity;
import cn.obvetro.speedtest_tv.main.tools.tisu.AppTisuActivity;
import cn.obvetro.speedtest_tv.widget.ProgressView;
import cn.obvetro.speedtest_tv.widget.dialog.HintDialogFragment;
import cn.obvetro.speedtest_tv.widget.dialog.NoNetHintDialogFragment;
import cn.obvetro.speedtest_tv.widget.dialog.WhiteHintDialogFragment;
import cn.obvetro.speedtest_tv.widget.speedtest.DashboardView5;
import cn.obvetro.speedtest_tv.widget.speedtest.SpeedGraphicalView;
import cn.obvetro.speedtest_tv.widget.speedtest.SpeedStartView;
import cn.obvetro.speedtest_tv.widget.speedtest.SpeedWaveView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.List;

public class SpeedTestActivity extends BaseActivity<SpeedTestPresenter> implements SpeedTestContract.SpeedTestView {
    private static final String PAGE_ID = "SpeedTestPage";
    /**
     * Latest progress value converted to the selected speed unit; it is written by the percent
     * updates and passed as the third argument of every chart update, and it is reset to 0 at the
     * start of each run and each phase.
     */
    private double lastProgress;
    /**
     * Passed as the animation flag to every chart update.
     */
    private Boolean useAnim = true;
    /**
     * Last event received in onNetworkChange; it stays null until the first event, and the null
     * checks in onNewIntent and onViewClicked then treat the network as usable.
     */
    private NetworkChangeEvent networkState;
    /**
     * True from startSpeedTest until the run ends, fails or is reset; the start paths return early
     * while it is set, and delayed steps check it so that a reset run does not go on.
     */
    private boolean testRunning = false;
    /**
     * Holds the most recently built no-network dialog; each showNetErrorDialog call replaces it,
     * so only the latest one is dismissed in onDestroy.
     */
    private NoNetHintDialogFragment noNetDialog;
    /**
     * Request code for ChangeTestNodeActivity; onActivityResult matches on it to read the chosen
     * node.
     */
    public static final int REQUEST_CHANGE_NODE = 1;
    /**
     * Node used for ping, download and upload. handleServerList fills it with the first server
     * only when it is still null, so a node chosen by the user or by setServerNode survives later
     * list reloads.
     */
    private ServerListsBean serverNode;
    /**
     * Every delayed UI step is posted here, so a single removeCallbacksAndMessages(null) in
     * resetTestView or onDestroy cancels all pending steps at once.
     */
    private Handler uiHandler = new Handler();

    /**
     * Runnable base that carries one int value, 0 until setValue is called, for subclasses to read
     * when they run.
     */
    abstract static class DelayTask implements Runnable {
        private int value = 0;

        public void setValue(int i) {
            this.value = i;

        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Butter Knife assigns these fields from the views with the given ids in activity_speed_test
     * when the activity is bound.
     */
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.iv_my_net)
    ImageView mIvMyNet;
    @BindView(R.id.tv_my_net_name)
    TextView mTvMyNetName;
    @BindView(R.id.pv_my_net)
    ProgressView mPvMyNet;
    @BindView(R.id.ll_my_net)
    RelativeLayout mLlMyNet;
    @BindView(R.id.iv_node_list)
    ImageView mIvNodeList;
    @BindView(R.id.tv_node_list_selected)
    TextView mTvNodeListSelected;
    @BindView(R.id.tv_speedpoint)
    TextView mTvSpeedpoint;
    @BindView(R.id.iv_node_pic)
    ImageView mIvNodePic;
    @BindView(R.id.pv_node_list)
    ProgressView mPvNodeList;
    @BindView(R.id.ll_test_node)
    RelativeLayout mLlTestNode;
    @BindView(R.id.iv_speed_unit_set)
    ImageView mIvSpeedUnitSet;
    @BindView(R.id.fl_view_main_header)
    LinearLayout mFlViewMainHeader;
    @BindView(R.id.ll_download_rate)
    LinearLayout mLlDownloadRate;
    @BindView(R.id.tv_download_rate_value)
    TextView mTvDownloadRateValue;
    @BindView(R.id.tv_download_rate_title)
    TextView mTvDownloadRateTitle;
    @BindView(R.id.ll_upload_rate)
    LinearLayout mLlUploadRate;
    @BindView(R.id.tv_upload_rate_value)
    TextView mTvUploadRateValue;
    @BindView(R.id.tv_upload_rate_title)
    TextView mTvUploadRateTitle;
    /**
     * Start button and dashboard shown before a run. animateDashboardOut hides it when download
     * begins, and runAfterHide or resetAfterResult bring it back.
     */
    @BindView(R.id.dv_dashboard)
    SpeedStartView mDvDashboard;
    @BindView(R.id.tv_down_count)
    TextView tvDownCount;
    @BindView(R.id.tv_up_count)
    TextView tvUpCount;
    @BindView(R.id.speed_wave_line)
    SpeedWaveView speedWaveLine;
    @BindView(R.id.dv_speedGraphical_download)
    SpeedGraphicalView mDvSpeedGraphicalDownload;
    @BindView(R.id.dv_speedGraphical_upload)
    SpeedGraphicalView mDvSpeedGraphicalUpload;
    @BindView(R.id.tv_brand_width)
    TextView mTvBrandWidth;
    @BindView(R.id.tv_broad_hint)
    TextView mTvBroadHint;
    @BindView(R.id.tv_result_header_btn)
    TextView mTvResultHeaderBtn;
    @BindView(R.id.tv_detail_analyzer_title)
    TextView mTvDetailAnalyzerTitle;
    @BindView(R.id.view_main_header)
    LinearLayout mViewMainHeader;
    @BindView(R.id.tv_ping_title)
    TextView mTvPingTitle;
    @BindView(R.id.tv_ping_value)
    TextView mTvPingValue;
    @BindView(R.id.tv_jitter_title)
    TextView mTvJitterTitle;
    @BindView(R.id.tv_jitter_value)
    TextView mTvJitterValue;
    @BindView(R.id.tv_pck_loss_title)
    TextView mTvPckLossTitle;
    @BindView(R.id.tv_pck_loss_value)
    TextView mTvPckLossValue;
    @BindView(R.id.tv_download_ping_value)
    TextView mTvDownloadPingValue;
    @BindView(R.id.tv_upload_ping_value)
    TextView mTvUploadPingValue;
    @BindView(R.id.tv_net_diagnosis_btn)
    TextView mTvNetDiagnosisBtn;
    @BindView(R.id.tv_net_squatter_btn)
    TextView mTvNetSquatterBtn;
    @BindView(R.id.ll_speed_result_bottom)
    LinearLayout mLlSpeedResultBottom;
    @BindView(R.id.ll_speed_result_header)
    LinearLayout mLlSpeedResultHeader;
    @BindView(R.id.ll_re_startspeed)
    LinearLayout mLlReStartspeed;
    /**
     * Restart control that showResultView reveals after a finished run; tapping it goes through
     * the same FINISH path as the start dashboard.
     */
    @BindView(R.id.dv_re_speedtest)
    SpeedStartView mDvReSpeedtest;
    @BindView(R.id.iv_speed_share)
    ImageView mIvSpeedShare;
    @BindView(R.id.ll_bottom_server_info)
    LinearLayout mLLBottomServerInfo;
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.ll_start_main)
    LinearLayout mLlStartMain;
    @BindView(R.id.tv_change_node_btn)
    TextView tvChangeNodeBtn;
    /**
     * Needle gauge used during ping, download and upload. Each phase change first animates it to 0
     * with setPercentWithListener and starts the next phase in the callback.
     */
    @BindView(R.id.dv_speed_test)
    DashboardView5 mDvSpeedTest;
    @BindView(R.id.ll_node)
    LinearLayout mLlNode;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    /**
     * Signal entry of the connected access point from the last scan, or null when no scanned entry
     * is marked connected.
     */
    private WifiSignalBean wifiSignal;
    /**
     * Width of the wave view in pixels, 0 until the first layout pass; updateWave skips the sweep
     * animation while it is 0.
     */
    private int waveWidth;
    /**
     * Current phase of the run; restart handling, network-loss handling and runAfterHide all
     * branch on it.
     */
    private SpeedTestState testState = SpeedTestState.INIT;
    /**
     * Created at the end of initViews; startDownloadTest dereferences it, so that callback must
     * arrive after initViews has returned.
     */
    private PingTester pingTester;
    /**
     * Shared instance that the diagnosis buttons configure with prepare and then start.
     */
    private PermissionManager diagnoser;

    @Override
    public void onServerListLoaded(ServerListData serverListData) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_speed_test;
    }

    private static final String TAG = SpeedTestActivity.class.getSimpleName();

    /**
     * 检查网络 开始测速
     */
    private void startSpeedtestIfOk() {
        /** 首先检查当前网络网络链接状态 */
        boolean connected = NetworkMonitor.isConnected();
        // Used on first entry from initViews. Unlike checkAndStartTest, a missing connection sets
        // ERROR_NET_AUTO, which later makes onNetworkChange show the dialog without stopping the
        // presenter again, and a real start is logged to analytics here.
        if (!connected) {
            testState = SpeedTestState.ERROR_NET_AUTO;
            showNetErrorDialog();
            return;
        }
        // A run is already in progress, so a second start would restart the server list request on
        // top of it.
        if (testRunning) {
            return;
        }
        startSpeedTest();
        Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
    }

    /**
     * Asks the presenter rather than NetworkMonitor for the network type; on NETWORK_NONE it stops
     * the presenter, shows the blocking dialog and returns false so the caller does not go on to
     * ping.
     */
    private boolean checkNetwork() {
        if (presenter.getNetworkType() == NetworkType.NETWORK_NONE) {
            presenter.stopSpeedTest();
            showNetErrorDialog();
            Analytics.getInstance().onEvent("noNetworkDialog", PAGE_ID);
            return false;
        }
        return true;
    }

    /**
     * Stops any running view animations so that views hidden or reset next do not keep animating
     * from an earlier phase.
     */
    private void resetAnimations() {
        mDvSpeedTest.clearAnimation();
        mDvSpeedTest.cancelAnimation();
        mDvSpeedGraphicalDownload.clearAnimation();
        mDvSpeedGraphicalUpload.clearAnimation();
        mViewMainHeader.clearAnimation();
        mDvDashboard.clearAnimation();
    }

    private void resetResultColors() {
        mTvDownloadRateValue.setTextColor(getResources().getColor(R.color.main_download));
        mTvUploadRateValue.setTextColor(getResources().getColor(R.color.main_upload));
    }

    /**
     * Puts every result field back to its placeholder; traffic counters are emptied, while the
     * metric values show a dash.
     */
    private void resetResultTexts() {
        tvDownCount.setText("");
        tvUpCount.setText("");
        mTvPingValue.setText("-");
        mTvJitterValue.setText("-");
        mTvPckLossValue.setText("-");
        mTvDownloadRateValue.setText(R.string.char_dash);
        mTvUploadRateValue.setText(R.string.char_dash);
        mTvDownloadPingValue.setText("-");
        mTvUploadPingValue.setText("-");
    }

    private void hideDashboard() {
        mDvDashboard.resetState();
        mDvDashboard.setVisibility(View.GONE);
    }

    /**
     * Width is only known after layout, so a one-shot global layout listener records it and
     * removes itself on the first call so that later layouts do not overwrite it.
     */
    private void initWaveWidth() {
        speedWaveLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                speedWaveLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                waveWidth = speedWaveLine.getWidth();
            }
        });
    }

    private void openAppTisu() {
        Intent mIntent = new Intent();
        mIntent.setClass(SpeedTestActivity.this, AppTisuActivity.class);
        startActivity(mIntent);
        Analytics.getInstance().onEvent("PageClick_AppTisu_Button", PAGE_ID);
    }

    /**
     * The node picker needs both the location and a non-empty server list; otherwise a toast is
     * shown and nothing opens. The choice comes back in onActivityResult under
     * REQUEST_CHANGE_NODE.
     */
    private void openNodeList() {
        if (presenter.getLocationInfo() == null || ListUtils.isEmpty(presenter.getServerList())) {
            showMsg(R.string.txt_test_node_empty);
            return;
        }
        Intent intent = new Intent(activity, ChangeTestNodeActivity.class);
        // The list and location are passed as extras, so both types must fit into an Intent extra;
        // the picker returns its selection under the key "SELECT_NODE".
        intent.putExtra("SERVER_LIST", ((SpeedTestPresenter) presenter).getServerList());
        intent.putExtra("LOCATION_INFO", presenter.getLocationInfo());
        startActivityForResult(intent, REQUEST_CHANGE_NODE);
    }

    private void hideSpeedTestView() {
        if (testState == SpeedTestState.INIT || testState == SpeedTestState.REQ_CONF || testState == SpeedTestState.READY
                || testState == SpeedTestState.PING) {
            mDvSpeedTest.setVisibility(View.GONE);
        } else {
            mDvSpeedTest.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the start dashboard and the node row so that the gauge shown by showMainView takes
     * their place when download begins.
     */
    private void animateDashboardOut() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, 0.0f, mDvSpeedTest.getY() - mDvDashboard.getY());

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        translateAnimation.setDuration(1000);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setDuration(800);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        mDvDashboard.setVisibility(View.GONE);
        mLlNode.setVisibility(View.GONE);
    }

    /**
     * Gives each result-screen button the same pair of drawables through ButtonStyler.
     */
    private void setButtonBackgrounds() {
        ButtonStyler.apply(this, mTvResultHeaderBtn, R.drawable.shape_login_btn_bg, R.drawable.bg_radius_rect_ul_color);
        ButtonStyler.apply(this, mTvNetDiagnosisBtn, R.drawable.shape_login_btn_bg, R.drawable.bg_radius_rect_ul_color);
        ButtonStyler.apply(this, mTvNetSquatterBtn, R.drawable.shape_login_btn_bg, R.drawable.bg_radius_rect_ul_color);
        ButtonStyler.apply(this, tvChangeNodeBtn, R.drawable.shape_login_btn_bg, R.drawable.bg_radius_rect_ul_color);
    }

    /**
     * Shows the dashboard in its loading look and starts its looping animation.
     */
    private void showDashboard() {
        mDvDashboard.setVisibility(View.VISIBLE);
        mDvDashboard.setInitLoading(true);
        mDvDashboard.startLooping();
    }

    /**
     * Returns the dashboard to a clickable, looping idle state; the loop is stopped before it is
     * restarted so that a second loop is not stacked on a running one.
     */
    private void resetDashboard() {
        mDvDashboard.resetState();
        mDvDashboard.setInitLoading(true);
        mDvDashboard.setEnabled(true);
        mDvDashboard.setClickable(true);
        mDvDashboard.stopLooping();
        mDvDashboard.startLooping();
    }

    /**
     * Swaps the network and node icons for spinners and shows the looking-up texts until
     * handleServerList puts the icons back.
     */
    private void showNetworkLoading() {
        mTvMyNetName.setText(getString(R.string.hint_looking_network));
        mTvNodeListSelected.setText(getString(R.string.hint_looking_node));
        mIvMyNet.setVisibility(View.INVISIBLE);
        mIvNodeList.setVisibility(View.INVISIBLE);
        mPvMyNet.setVisibility(View.VISIBLE);
        mPvNodeList.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the node label with the error text and shows a dialog that can't be dismissed by
     * touching outside it. Each of its exits, confirm, cancel or back, finishes the activity, and
     * confirm first opens the system network settings.
     */
    private void showNetErrorDialog() {
        mTvNodeListSelected.setText(getString(R.string.speedtest_diagnosis_error));
        // Builds a new dialog on every call, so repeated network losses can stack dialogs;
        // noNetDialog keeps only the last one.
        noNetDialog = new NoNetHintDialogFragment.Builder().setButtonListener(new NoNetHintDialogFragment.ButtonListener() {
            @Override
            public void onConfirm(NoNetHintDialogFragment dialog) {
                SettingsLauncher.openNetworkSettings(SpeedTestActivity.this);
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel(NoNetHintDialogFragment dialog) {
                dialog.dismiss();
                finish();
            }
        }).build();
        // Not cancelable, so only the listeners below close it, and each of them finishes the
        // activity.
        noNetDialog.setCancelable(false);
        noNetDialog.setBackListener(new NoNetHintDialogFragment.BackListener() {
            @Override
            public void onBack() {
                if (noNetDialog != null) {
                    noNetDialog.dismiss();
                }
                finish();
            }
        });

        noNetDialog.show(getSupportFragmentManager(), "net_work_error_dialog");
    }

    /**
     * Slides the result bottom panel up from one own height below and shrinks the gauge away over
     * 300 ms.
     */
    private void animateResultBottomIn() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(500);
        mLlSpeedResultBottom.startAnimation(translateAnimation);
        mLlSpeedResultBottom.setVisibility(View.VISIBLE);
        String currlanguage = MyApplication.getInstance().getLanguage2();
        // Any language string containing "en" or "EN" hides the result header, so the header only
        // slides in for other languages.
        if (currlanguage.contains("en") || currlanguage.contains("EN")) {
            mLlSpeedResultHeader.setVisibility(View.GONE);
        } else {
            TranslateAnimation tuFabOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
            tuFabOut.setDuration(500);
            mLlSpeedResultHeader.startAnimation(tuFabOut);
            mLlSpeedResultHeader.setVisibility(View.VISIBLE);
        }
        // The gauge shrinks to its centre while fading out; it is set GONE right after the
        // animation starts, and the running animation still draws the exit.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(300);
        mDvSpeedTest.startAnimation(animationSet);
        mDvSpeedTest.setVisibility(View.GONE);
    }

    /**
     * Makes the gauge and both header containers visible so the download phase has its display.
     */
    private void showMainView() {
        ErrorLogger.log("log--调用showSpeedtestMainViewWithAnim");
        ScaleAnimation showMainView = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        showMainView.setDuration(800);
        mDvSpeedTest.setVisibility(View.VISIBLE);
        TranslateAnimation tuFabOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        tuFabOut.setDuration(500);
        mViewMainHeader.setVisibility(View.VISIBLE);
        mFlViewMainHeader.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the restart control with a 300 ms pop-in, and for non-English languages reveals the
     * header button and hint after the same 300 ms.
     */
    private void showResultView() {
        // serverNode must be set here; a finished run has always pinged a non-null node, since
        // startPingTest stops when the node is null.
        tvChangeNodeBtn.setText(serverNode.getSponsor());
        mLlReStartspeed.setVisibility(View.VISIBLE);
        mDvReSpeedtest.setInitLoading(true);
        mDvReSpeedtest.startLooping();
        ScaleAnimation reStartSpeedAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation reStartSpeedAlpha = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(reStartSpeedAni);
        animationSet.addAnimation(reStartSpeedAlpha);
        animationSet.setDuration(300);
        mDvReSpeedtest.startAnimation(animationSet);
        mDvReSpeedtest.setVisibility(View.VISIBLE);
        if (null != mDvSpeedGraphicalDownload) {
            mDvSpeedGraphicalDownload.getChangePointList();
        }
        if (null != mDvSpeedGraphicalUpload) {
            mDvSpeedGraphicalUpload.getChangePointList();
        }
        String currlanguage = MyApplication.getInstance().getLanguage2();
        if (currlanguage.contains("en") || currlanguage.contains("EN")) {
            mTvResultHeaderBtn.setVisibility(View.GONE);
            mTvBroadHint.setVisibility(View.GONE);
        } else {
            // Posted on uiHandler, so a reset or destroy within 300 ms cancels the reveal.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvResultHeaderBtn.setVisibility(View.VISIBLE);
                    mTvBroadHint.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    /**
     * The dashboard may not be measured yet, so disabling it and setting its loading state wait
     * for the next layout pass; the listener removes itself so this happens once per call.
     */
    private void disableDashboardUntilLayout() {
        mDvDashboard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mDvDashboard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mDvDashboard.setEnabled(false);
                mDvDashboard.setClickable(false);
                mDvDashboard.stopLooping();
                mDvDashboard.setLoadingState(false, true);
            }
        });
    }

    /**
     * With no node selected yet, control goes back through checkAndStartTest. While testRunning is
     * true that call returns at once, so the view is reset and the run stops here without pinging.
     */
    private void startPingTest() {
        // Starts the sweep on the wave view before pinging; resetTestView and the upload
        // completion call updateWave(false) to end it.
        updateWave(true);
        if (serverNode == null) {
            checkAndStartTest();
            resetTestView();
            return;
        }
        // PING is set before the needle animation so that a reset during it goes through the
        // immediate branch of runAfterHide.
        testState = SpeedTestState.PING;
        // The needle first returns to 0, and only its finish callback starts the ping, so the ping
        // never begins while the needle is still moving.
        mDvSpeedTest.setPercentWithListener(0.0f, new DashboardView5.AnimationCallback() {
            @Override
            public void onFinished() {
                if (mDvSpeedTest == null) {
                    return;
                }
                setProgressColor(true);
                presenter.startPing(serverNode, true);
                ErrorLogger.log("--开始测速--");
                mLlTestNode.requestLayout();
            }
        });
    }

    /**
     * Starts a run: it sets testRunning at once to block repeated starts, clears all earlier
     * results and charts, and asks the presenter for the server list. On success the ping starts
     * 300 ms later; on failure the error path shows the no-network dialog.
     */
    private void startSpeedTest() {
        testRunning = true;
        /** 即时注册监听指示灯初始位置 */
        disableDashboardUntilLayout();
        mLlSpeedResultHeader.setVisibility(View.GONE);
        mLlSpeedResultBottom.setVisibility(View.GONE);
        setNodeSelectedState(false);
        // The needle value from an earlier run must not leak into the first chart point of this
        // run.
        lastProgress = 0;
        resetResultColors();
        resetResultTexts();
        mDvSpeedGraphicalDownload.resetChart();
        mDvSpeedGraphicalUpload.resetChart();
        // REQ_CONF keeps runAfterHide on its immediate branch if the run is reset while the list
        // is loading.
        testState = SpeedTestState.REQ_CONF;
        presenter.prepareSpeedTest();
        // The last argument, 2, is passed through to the presenter unchanged.
        presenter.loadServerList(new DataCallback<List<ServerListsBean>, LocationInfoBean>() {
            @Override
            public void onData(List<ServerListsBean> serverListsBeanList, LocationInfoBean locationInfoBean) {
                ErrorLogger.log("---------2");
                // Picks the default node and fills in the labels before the state moves to READY,
                // so startPingTest sees a node when the list is not empty.
                handleServerList(serverListsBeanList, locationInfoBean);
                testState = SpeedTestState.READY;
                setNodeSelectedState(false);
                // The 300 ms delay runs on uiHandler, so resetTestView cancels it; the testRunning
                // check also stops it if the run was aborted without a reset.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!testRunning) {
                            return;
                        }
                        if (checkNetwork()) {
                            startPingTest();
                        }
                    }
                }, 300);
            }
        }, new DoneCallback() {
            // List loading failed: the presenter is stopped and the dialog shown through
            // onConnectError.
            @Override
            public void onDone() {
                presenter.stopSpeedTest();
                onConnectError();
                // Written after onConnectError, so the final state is ERROR_NET rather than
                // ERROR_CONNECT, and later network changes are still handled in onNetworkChange.
                testState = SpeedTestState.ERROR_NET;
            }
        }, 2);
    }

    /**
     * Start path for user actions and restarts. A missing connection sets ERROR_NET, hides the
     * bottom server info, stops the presenter and shows the dialog; a run already in progress
     * makes it return without effect.
     */
    private void checkAndStartTest() {
        boolean connected = NetworkMonitor.isConnected();
        if (!connected) {
            testState = SpeedTestState.ERROR_NET;
            mLLBottomServerInfo.setVisibility(View.GONE);
            presenter.stopSpeedTest();
            showNetErrorDialog();
            return;
        }
        if (testRunning) {
            return;
        }
        startSpeedTest();
    }

    public void finishActivity() {
        finish();
    }

    /**
     * Called when the node can't be pinged. The run is reset first, then a non-cancelable dialog
     * offers to open the node picker or to close the dialog.
     */
    @Override
    public void showPingFailDialog() {
        testState = SpeedTestState.ERROR_NET;
        resetTestView();
        WhiteHintDialogFragment df = new WhiteHintDialogFragment.WhiteHintDialogBuilder().setTitle(getString(R.string.hint_speedtest_node_fail))
                .setContent(getString(R.string.hint_speedtest_restart)).setCancelText(getString(R.string.txt_cancel))
                .setOkText(getString(R.string.txt_change)).setButtonListener(new WhiteHintDialogFragment.WhiteHintButtonListener() {
                    @Override
                    public void onConfirm(WhiteHintDialogFragment dialog) {
                        openNodeList();
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(WhiteHintDialogFragment dialog) {
                        dialog.dismiss();
                    }
                }).build();
        df.setCancelable(false);
        df.show(getSupportFragmentManager(), "hint_error_ping");
    }

    @Override
    public void startDownloadTest() {
        // Ends the ping phase in the presenter before the separate ping tester is started for the
        // download phase.
        presenter.finishPing();
        String host = null;
        if (this.serverNode != null && this.serverNode.getHost() != null) {
            String[] stringArray = this.serverNode.getHost().split(":");
            if (stringArray.length > 0) {
                host = stringArray[0];
            }
        }
        // The tester is started with the host and the value 30.
        pingTester.start(host, 30);

        // Two chained 1 s delays: the first cancels the dashboard path animation, the second swaps
        // the dashboard for the gauge and starts the download, so the download starts about 2 s
        // after this call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                uiHandler.postDelayed(() -> {
                    mDvDashboard.cancelPathAnimation();
                    uiHandler.postDelayed(() -> {
                        // A reset within those 2 s clears uiHandler, and an abort clears
                        // testRunning; either one keeps the download from starting.
                        if (!testRunning) {
                            return;
                        }
                        animateDashboardOut();
                        showMainView();
                        testState = SpeedTestState.DOWNLOAD;
                        lastProgress = 0;
                        mDvSpeedGraphicalDownload.resetChart();
                        presenter.startDownload();
                        speedWaveLine.stopWave();
                        speedWaveLine.startWave(2);
                    }, 1000L);
                }, 1000L);
            }
        });
    }

    @Override
    protected void initViews() {
        // The state passes through INIT only while setup runs and is REQ_CONF before the first
        // start, so an early reset shows the dashboard without animation.
        testState = SpeedTestState.INIT;
        initWaveWidth();
        diagnoser = PermissionManager.getInstance();
        presenter.init();
        mIvMyNet.setImageResource(NetworkMonitor.getNetworkType(activity).iconRes);
        initProgressDialog2();
        resetResultColors();
        testState = SpeedTestState.REQ_CONF;

        /** 初始化指示灯初始位置 */
        disableDashboardUntilLayout();
        // The first test starts automatically as the screen opens, after the dashboard listener is
        // registered so that it catches the first layout.
        startSpeedtestIfOk();
        setButtonBackgrounds();
        presenter.setPageType(3);
        Analytics.getInstance().onEvent("PageView", PAGE_ID);
        pingTester = new PingTester();
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    /**
     * Handles only the node picker. A running test is stopped, the chosen node replaces serverNode
     * and its labels are refreshed; the new test is not started here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHANGE_NODE && resultCode == RESULT_OK) {
            if (testRunning) {
                presenter.stopSpeedTest();
            }
            serverNode = data.getParcelableExtra("SELECT_NODE");
            updateNodeInfo(serverNode);
        }
    }

    private static final int REQUEST_SET_UNIT = 2;
    public static final int RESULT_OK_CODE = 1;
    public static final int RESULT_CANCEL_CODE = 2;

    /**
     * Removes every pending uiHandler post so that delayed steps do not touch views after
     * destruction, and dismisses the last no-network dialog if it is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (noNetDialog != null && noNetDialog.isAdded()) {
            noNetDialog.dismiss();
        }
    }

    /**
     * Back finishes the activity directly; the method returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return false;
    }

    /**
     * A new intent to this activity is treated as a start request: it follows the same
     * disconnected, FINISH and other branches as tapping the dashboard.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (networkState != null && !networkState.connected) {
            showNetErrorDialog();
            return;
        }
        // After a finished run the result panels have to be animated away first, so the new test
        // starts from the resetAfterResult callback.
        if (testState == SpeedTestState.FINISH) {
            resetAfterResult(new DoneCallback() {
                @Override
                public void onDone() {
                    checkAndStartTest();
                    Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
                }
            });
        } else {
            checkAndStartTest();
            Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
        }
    }

    @Override
    public void onPause() {
        super.onPause(); // Always call the superclass method first
    }

    @Override
    public void onResume() {
        super.onResume();
        ErrorLogger.log("--SpeedTestActivity#onResume invoke--");
        if (mDvSpeedGraphicalDownload != null) {
            mDvSpeedGraphicalDownload.postRedraw();
        }
        if (mDvSpeedGraphicalUpload != null) {
            // 重绘折线图
            mDvSpeedGraphicalUpload.postRedraw();
        }
    }

    /**
     * The annotation lists view ids as literal ints while the switch compares against R.id
     * constants, so a view only gets its case when its id appears in both.
     */
    @OnClick({2131296816, 2131296864, 2131296428, 2131296347, 2131296831, 2131296830, 2131296788, 2131296787,
            2131296822, 2131296821, 2131296489, 2131296538, 2131296427, 2131296419, 2131296436, 2131296765, 2131296764,
            2131296884, 2131296883, 2131296348, 2131296841, 2131296435, 2131296811, 2131296813, 2131296727})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_my_net:
                HintDialogFragment df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_net_operator))
                        .setMessage(getString(R.string.txt_explanation_net_operator)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_operatorHintDialog", PAGE_ID);
                break;
            case R.id.iv_node_list:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_test_node))
                        .setMessage(getString(R.string.txt_explanation_test_node)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_nodeListHintDialog", PAGE_ID);
                break;
            case R.id.iv_node_pic:
            case R.id.tv_change_node_btn:
            case R.id.tv_speedpoint:
            case R.id.tv_node_list_selected:
                // Changing the node during a run is ignored; the picker only opens between runs.
                if (testRunning) {
                    return;
                }
                openNodeList();
                Analytics.getInstance().onEvent("PageClick_nodeListSelected", PAGE_ID);
                break;
            case R.id.iv_speed_unit_set:
                Intent intent = new Intent(activity, UnitSetActivity.class);
                startActivityForResult(intent, REQUEST_SET_UNIT);
                break;
            case R.id.iv_speed_share:
                showMsg(getString(R.string.hint_coming));
                break;
            case R.id.dv_dashboard:
            case R.id.dv_re_speedtest:
                // When ClickGuard reports a fast repeat click, the tap is dropped so that one
                // press can't start two runs.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                /** 首先检查当前网络网络链接状态 */
                if (networkState != null && !networkState.connected) {
                    // Uses the last network event rather than a live check; with no event yet,
                    // control goes on to checkAndStartTest, which checks again.
                    showNetErrorDialog();
                    return;
                }

                // Same restart logic as onNewIntent, onReconnectClicked and onRetryClicked: a
                // finished run is animated away before the new test starts.
                if (testState == SpeedTestState.FINISH) {
                    resetAfterResult(new DoneCallback() {
                        @Override
                        public void onDone() {
                            checkAndStartTest();
                            Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
                        }
                    });
                } else {
                    checkAndStartTest();
                    Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
                }
                break;
            case R.id.tv_download_rate_value:
            case R.id.tv_download_rate_title:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_download_rate))
                        .setMessage(getString(R.string.txt_explanation_download_rate)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_downloadHintDialog", PAGE_ID);
                break;
            case R.id.tv_upload_rate_value:
            case R.id.tv_upload_rate_title:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_upload_rate))
                        .setMessage(getString(R.string.txt_explanation_upload_rate)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_uploadHintDialog", PAGE_ID);
                break;
            case R.id.tv_ping_value:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_ping))
                        .setMessage(getString(R.string.txt_explanation_ping)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_pingHintDialog", PAGE_ID);
                break;
            case R.id.tv_ping_title:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_ping))
                        .setMessage(getString(R.string.txt_explanation_ping)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_pingHintDialog", PAGE_ID);
                break;
            case R.id.tv_jitter_value:
            case R.id.tv_jitter_title:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_jitter))
                        .setMessage(getString(R.string.txt_explanation_jitter)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_jitterHintDialog", PAGE_ID);
                break;
            case R.id.tv_pck_loss_value:
            case R.id.tv_pck_loss_title:
                df = new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(R.string.txt_what_is_pck_loss))
                        .setMessage(getString(R.string.txt_explanation_pck_loss)).build();
                df.show(getSupportFragmentManager(), "hint_dialog");
                Analytics.getInstance().onEvent("PageClick_pckLossHintDialog", PAGE_ID);
                break;
            case R.id.tv_net_diagnosis_btn:
                // Both diagnosis buttons use the shared diagnoser; only the argument passed to
                // prepare differs.
                diagnoser.prepare(1, activity);
                diagnoser.start();
                break;
            case R.id.tv_net_squatter_btn:
                diagnoser.prepare(3, activity);
                diagnoser.start();
                break;
            case R.id.tv_result_header_btn:
                // Opens the other screen only after the presenter has that information; otherwise
                // the tap does nothing.
                if (presenter.getAppTisuInfo() == null) {
                    return;
                }
                openAppTisu();
                break;
        }
    }

    /**
     * Dismisses the no-network dialog when the last event says the network is back, then restarts
     * as in onViewClicked; dismissAllowingStateLoss lets this run even after the activity state
     * was saved.
     */
    @Override
    public void onReconnectClicked() {
        if (noNetDialog != null && networkState.connected) {
            noNetDialog.dismissAllowingStateLoss();
        }

        // Same FINISH branching as the other start paths.
        if (testState == SpeedTestState.FINISH) {
            resetAfterResult(new DoneCallback() {
                @Override
                public void onDone() {
                    checkAndStartTest();
                    Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
                }
            });
        } else {
            checkAndStartTest();
            Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
        }

    }

    /**
     * Identical to onReconnectClicked: it dismisses the dialog when connected and restarts through
     * the same FINISH branching.
     */
    @Override
    public void onRetryClicked() {
        if (noNetDialog != null && networkState.connected) {
            noNetDialog.dismissAllowingStateLoss();
        }

        if (testState == SpeedTestState.FINISH) {
            resetAfterResult(new DoneCallback() {
                @Override
                public void onDone() {
                    checkAndStartTest();
                    Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
                }
            });
        } else {
            checkAndStartTest();
            Analytics.getInstance().onEvent("PageClick_startSpeedtest", PAGE_ID);
        }

    }

    /**
     * Shows the IP line as the title, the IP and the operator separated by two spaces each, or
     * clears it when no location came back; any exception while building the text is only logged.
     */
    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        try {
            if (null != locationInfoBean) {
                tvHostIp.setText(getString(R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
            } else {
                tvHostIp.setText("");
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Marks the run as stopped with ERROR_NET_AUTO, so a later disconnect shows the dialog without
     * stopping the presenter a second time.
     */
    @Override
    public void onTestAborted() {
        testRunning = false;
        testState = SpeedTestState.ERROR_NET_AUTO;
        presenter.stopSpeedTest();

    }

    @Override
    public boolean isTestRunning() {
        return testRunning;
    }

    /**
     * Returns the screen to its idle look after an error or abort: it clears results, charts and
     * animations, cancels every delayed step and restores the node labels. testState is left as it
     * is, so runAfterHide chooses the instant or animated return from the state that caused the
     * reset.
     */
    @Override
    public void resetTestView() {
        testRunning = false;
        resetResultTexts();
        resetAnimations();
        resetResultColors();
        setNodeSelectedState(false);
        mDvSpeedTest.invalidate();
        mDvSpeedGraphicalDownload.resetChart();
        mDvSpeedGraphicalUpload.resetChart();
        if (mDvSpeedGraphicalDownload != null) {
            // 重绘折线图
            mDvSpeedGraphicalDownload.postRedraw();
        }
        if (mDvSpeedGraphicalUpload != null) {
            // 重绘折线图
            mDvSpeedGraphicalUpload.postRedraw();
        }
        // The gauge is hidden before the dashboard is reset and brought back, so the two views are
        // never shown together.
        hideSpeedTestView();
        resetDashboard();
        hideLoading2();
        // With testState ERROR_NET after a ping failure, this takes the animated branch; with
        // READY after an empty node, it shows the dashboard at once.
        runAfterHide(null);
        // Cancels the pending 300 ms ping start, the 2 s download start and any result reveal or
        // restart still waiting.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        updateWave(false);
        mLlSpeedResultHeader.setVisibility(View.GONE);
        mLlSpeedResultBottom.setVisibility(View.GONE);
        ErrorLogger.log("log--中断视图显示");
        // Uses the presenter's cached list and location; an empty list leaves the labels as they
        // are.
        handleServerList(presenter.getServerList(), presenter.getLocationInfo());
    }

    @Override
    public ServerListsBean getServerNode() {
        return serverNode;
    }

    /**
     * Orders the two theme colours of the gauge gradient: true puts the upload colour first, which
     * is used for ping and after upload; false reverses it for the upload phase.
     */
    private void setProgressColor(boolean uploadPgrs) {
        if (uploadPgrs) {
            mDvSpeedTest.setGradientColors(getResources().getColor(R.color.main_upload), getResources().getColor(R.color.main_download));
        } else {
            mDvSpeedTest.setGradientColors(getResources().getColor(R.color.main_download), getResources().getColor(R.color.main_upload));
        }
    }

    /**
     * false stops and resets the wave before the sweep; the sweep itself runs only after
     * initWaveWidth has recorded a width, and it gets the inverted flag.
     */
    private void updateWave(boolean running) {
        if (!running) {
            speedWaveLine.stopWave();
            speedWaveLine.resetWave();
        }
        if (waveWidth > 0) {
            SweepAnimator.with(this).animate(speedWaveLine, !running, this, this.waveWidth);
        }
    }

    /**
     * Posted to uiHandler so it can be called from a worker thread. 0 shows as "0" with no
     * decimals, and any other value is rounded to two places, so 3.456 becomes "3.46".
     */
    @Override
    public void updateJitter(final double jitter) {
        uiHandler.post(() -> {
            if (jitter == 0) {
                mTvJitterValue.setText(String.format("%.0f", jitter));
            } else {
                mTvJitterValue.setText(String.format("%.2f", jitter));
            }
        });
    }

    /**
     * Stops the run and shows the no-network dialog. While the state stays ERROR_CONNECT,
     * onNetworkChange returns before its dialog logic.
     */
    @Override
    public void onConnectError() {
        testRunning = false;
        testState = SpeedTestState.ERROR_CONNECT;
        showNetErrorDialog();
    }

    @Override
    public void onNetworkLoading() {
        showNetworkLoading();
    }

    /**
     * The raw percent drives the needle, while lastProgress keeps the value converted to the
     * chosen unit for the next upload chart point.
     */
    @Override
    public void updateUploadPercent(double percent) {
        lastProgress = SpeedCalculator.convertSpeed(presenter.getUnitSetting().getSpeedUnit(), percent);
        mDvSpeedTest.setPercent((float) percent);
    }

    /**
     * Pops a hidden view in from its centre over 500 ms; a view that is already visible is left
     * alone, so it doesn't restart its animation.
     */
    private void showWithAnim(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            ScaleAnimation showMainView = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            showMainView.setDuration(500);
            view.startAnimation(showMainView);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the node and network labels from a loaded list. An empty or null list returns at once,
     * so the loading spinners stay.
     */
    private void handleServerList(List<ServerListsBean> serverListsBeans, LocationInfoBean locationInfoBean) {

        if (ListUtils.isEmpty(serverListsBeans)) {
            return;
        }

        // Only the first load picks a default; a node chosen earlier is kept even when it isn't in
        // the new list.
        if (serverNode == null) {
            serverNode = serverListsBeans.get(0);
        }
        updateNodeInfo(serverNode);

        // 网络信息
        if (locationInfoBean != null) {
            mTvMyNetName.setText(locationInfoBean.getIsp());
        } else {
            mTvMyNetName.setText(getString(R.string.txt_unknow));
        }
        mIvMyNet.setImageResource(NetworkMonitor.getNetworkType(activity).iconRes);
        mIvNodeList.setImageResource(R.drawable.ic_node_point);
        mIvMyNet.setVisibility(View.VISIBLE);
        mIvNodeList.setVisibility(View.VISIBLE);
        mPvMyNet.setVisibility(View.INVISIBLE);
        mPvNodeList.setVisibility(View.INVISIBLE);
    }

    /**
     * Node label, location text and node picture are enabled and highlighted when selected, and
     * greyed and disabled otherwise; in both cases the label shows the node's sponsor when there
     * is one.
     */
    private void setNodeSelectedState(boolean selected) {
        if (selected) {
            mTvNodeListSelected.setTextColor(getResources().getColor(R.color.color_speed_result_icon_tint));
            if (serverNode != null && null != serverNode.getSponsor()) {
                mTvNodeListSelected.setText(serverNode.getSponsor());
            }
            mTvNodeListSelected.setEnabled(true);
            mTvSpeedpoint.setEnabled(true);
            mIvNodePic.setEnabled(true);
            mIvNodePic.setVisibility(View.VISIBLE);
        } else {
            mTvNodeListSelected.setTextColor(getResources().getColor(R.color.txt_subtitle));
            if (serverNode != null && null != serverNode.getSponsor()) {
                mTvNodeListSelected.setText(serverNode.getSponsor());
            }
            mTvNodeListSelected.setEnabled(false);
            mTvSpeedpoint.setEnabled(false);
            mIvNodePic.setEnabled(false);
            mIvNodePic.setVisibility(View.GONE);
        }
    }

    /**
     * The rate is formatted by the speed unit the user set; the transferred amount is converted
     * with factor 1.0 and shown after the traffic hint text, followed by the unit label.
     */
    @Override
    public void updateDownloadRate(double downloadRate, double ads) {
        mTvDownloadRateValue.setText(presenter.getUnitSetting().getSpeedUnit().formatSpeed(downloadRate));
        // Uses the same unit as the rate, so the traffic label changes when the unit setting
        // changes.
        double tmpValue = SpeedCalculator.convertTraffic(presenter.getUnitSetting().getSpeedUnit(), ads, 1.0);
        tvDownCount.setText(getString(R.string.hint_network_traffic) + presenter.getUnitSetting().getSpeedUnit().formatTraffic(tmpValue) + SpeedCalculator.getTrafficUnitLabel(presenter.getUnitSetting().getSpeedUnit()));
    }

    @Override
    public void updateUploadRate(double uploadRate, double ads) {
        mTvUploadRateValue.setText(presenter.getUnitSetting().getSpeedUnit().formatSpeed(uploadRate));
        double tmpValue = SpeedCalculator.convertTraffic(presenter.getUnitSetting().getSpeedUnit(), ads, 1.0);
        tvUpCount.setText(getString(R.string.hint_network_traffic) + presenter.getUnitSetting().getSpeedUnit().formatTraffic(tmpValue) + SpeedCalculator.getTrafficUnitLabel(presenter.getUnitSetting().getSpeedUnit()));
    }

    /**
     * 0 shows as "0", exactly 100 shows a dash, and other values get two decimals, so 12.5 becomes
     * "12.50".
     */
    @Override
    public void updatePacketLoss(double packetLoss) {

        if (packetLoss == 0) {
            mTvPckLossValue.setText(String.format("%.0f", packetLoss));
        } else if (packetLoss == 100.0) {
            mTvPckLossValue.setText("-");
        } else {
            mTvPckLossValue.setText(String.format("%.2f", packetLoss));
        }
    }

    /**
     * A ping of "0" means no value and shows a dash. The argument must not be null, since equals
     * is called on it.
     */
    @Override
    public void updateUploadPing(String ping) {
        if (ping.equals("0")) {
            mTvUploadPingValue.setText("-");
        } else {
            mTvUploadPingValue.setText(ping);
        }

    }

    /**
     * Ends the run: it clears testRunning, draws the last upload point, shows the final rate and
     * stops the wave, then asks the presenter to finish, collect and send the record, which comes
     * back in onRecordSaved.
     */
    @Override
    public void onUploadComplete(double uploadRate, double ads) {
        // Cleared first, so a Back press or a network change from here on is no longer treated as
        // a running test.
        testRunning = false;
        // The average of the upload pings is cut to an int, so 17.8 shows as "17", and an average
        // below 1 becomes "0", which shows a dash.
        updateUploadPing(String.valueOf((int) PingUtils.average(((SpeedTestPresenter) presenter).getUploadPingList())));
        presenter.stopUpload();
        if (mDvSpeedGraphicalUpload != null) {
            // Point 100 closes the upload chart at the last converted progress value.
            mDvSpeedGraphicalUpload.updateChart(100, 0.0f, lastProgress, useAnim);
        }
        updateUploadRate(uploadRate, ads);

        mDvSpeedTest.setPercentWithListener(0.0f, new DashboardView5.AnimationCallback() {
            @Override
            public void onFinished() {
                if (mDvSpeedTest == null) {
                    return;
                }
                setNodeSelectedState(false);
                setProgressColor(true);
            }
        });
        updateWave(false);
        // SEND_RECORD keeps onNetworkChange on its stop-and-dialog branch while the record is
        // being sent.
        testState = SpeedTestState.SEND_RECORD;
        showLoading();
        presenter.finishTest();
        presenter.collectResult();
        presenter.sendSpeedRecord();
        EventBus.getInstance().post(new Object[]{new LogLevel(1, "2")});
    }

    @Override
    public void updateDownloadPercent(double percent) {
        lastProgress = SpeedCalculator.convertSpeed(presenter.getUnitSetting().getSpeedUnit(), percent);
        mDvSpeedTest.setPercent((float) percent);
    }

    /**
     * Closes the download chart, prepares the upload chart, shows the final rate and sets UPLOAD;
     * the upload itself starts only after the needle has returned to 0.
     */
    @Override
    public void onDownloadComplete(double downloadRate, double ads) {
        if (mDvSpeedGraphicalDownload != null) {
            mDvSpeedGraphicalDownload.updateChart(100, 0.0f, lastProgress, useAnim);
        }
        // Zeroed so that the first upload chart point does not use the last download value.
        lastProgress = 0;
        mDvSpeedGraphicalUpload.resetChart();
        mDvSpeedGraphicalUpload.setVisibility(View.VISIBLE);
        updateDownloadRate(downloadRate, ads);

        testState = SpeedTestState.UPLOAD;
        mDvSpeedTest.setPercentWithListener(0.0f, new DashboardView5.AnimationCallback() {
            @Override
            public void onFinished() {
                // An abort during the needle animation clears testRunning, and the upload is then
                // not started.
                if (!testRunning) {
                    return;
                }
                if (mDvSpeedTest == null) {
                    return;
                }
                setProgressColor(false);
                presenter.startUpload();
                speedWaveLine.stopWave();
                speedWaveLine.startWave(1);
            }
        });
    }

    /**
     * Runs on the UI thread; the value is cut to an int, so 23.9 shows as "23".
     */
    @Override
    public void updatePingValue(double jitter) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvPingValue.setText(String.valueOf((int) jitter));
            }
        });
    }

    /**
     * Brings the start dashboard and node row back. Before download begins (INIT, REQ_CONF, READY,
     * PING) the gauge never replaced them, so they are shown at once and the callback runs at
     * once; later states animate them back and run the callback when the animation ends.
     */
    private void runAfterHide(final DoneCallback callback) {
        if (testState == SpeedTestState.INIT || testState == SpeedTestState.REQ_CONF || testState == SpeedTestState.READY || testState == SpeedTestState.PING) {
            mDvDashboard.setVisibility(View.VISIBLE);
            mLlNode.setVisibility(View.VISIBLE);
            if (callback != null) {
                callback.onDone();
            }
            return;
        }
        AnimationSet animationSet = new AnimationSet(true);
        // AnimationSet pushes its own 800 ms duration to its children, so the translation below
        // also runs for 800 ms.
        animationSet.setDuration(800);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Starts at the gauge's vertical offset and slides back to 0; if the gauge sits 200 px
        // below the dashboard, the dashboard moves up from 200 px lower.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, mDvSpeedTest.getY() - mDvDashboard.getY(), 0.0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        translateAnimation.setDuration(1000);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (callback != null) {
                    callback.onDone();
                }
            }
        });
        mDvDashboard.startAnimation(animationSet);
        mDvDashboard.setVisibility(View.VISIBLE);

        mLlNode.setVisibility(View.VISIBLE);
    }

    /**
     * Records the connected access point and whether its password is known. Each scanned entry
     * marked connected is passed to the presenter in turn, so when several are marked the last one
     * wins.
     */
    @Override
    public void onWifiScanResult(List<ScanResult> scanResults) {
        wifiSignal = null;
        List<WifiSignalBean> beans = WifiChannelUtils.toSignalBeans(scanResults, WifiInfoUtils.getConnectionInfo(activity));
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isConnected()) {
                wifiSignal = beans.get(i);
                presenter.setWifiSignal(wifiSignal);
            }
        }
        // Entries without an SSID are skipped; the loop stops at the first entry whose SSID
        // matches the current connection, and with no match the password state is left as it was.
        for (int i = 0; i < scanResults.size(); i++) {
            if (TextUtils.isEmpty(scanResults.get(i).SSID)) {
                continue;
            }
            if (WifiInfoUtils.getSsid(WifiInfoUtils.getConnectionInfo(activity)).equals(scanResults.get(i).SSID)) {
                String pswStatus = scanResults.get(i).capabilities;
                String connectedWifiPass = WifiPasswordHelper.getPassword(presenter.getWifiConfigs(), scanResults.get(i));
                // The helper's "NO_PW" result maps to state 0, and any other result to 1.
                if (connectedWifiPass.equals("NO_PW")) {
                    presenter.setWifiPasswordState(0);
                } else {
                    presenter.setWifiPasswordState(1);
                }
                break;
            }
        }
    }

    /**
     * Shrinks a visible view to its centre over 500 ms and hides it; a view that is not visible is
     * left alone.
     */
    private void hideWithAnim(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            ScaleAnimation hideNodeInfo = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            hideNodeInfo.setDuration(500);
            view.startAnimation(hideNodeInfo);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the sponsor on both node labels and builds the location caption from the node fields.
     * Any missing part is left out, and the dash is added only between two present parts.
     */
    private void updateNodeInfo(ServerListsBean testNode) {
        mTvNodeListSelected.setText(testNode.getSponsor());
        tvChangeNodeBtn.setText(testNode.getSponsor());
        //提取节点位置信息作为测速节点的底标
        StringBuilder city = new StringBuilder();
        boolean isShow = false;
        if (!TextUtils.isEmpty(testNode.getCountry_code())) {
            // A country code without "CN" combined with the marker text in the sponsor gives
            // "Country-City", such as "X-Y"; any other node with a country code gives
            // "City-Operator".
            if (!testNode.getCountry_code().contains("CN") && testNode.getSponsor().contains("云测节点")) {
                if (testNode.getCountry() != null) {
                    city.append(testNode.getCountry());
                    isShow = true;
                }
                if (testNode.getCity() != null) {
                    if (isShow) {
                        city.append("-");
                    }
                    city.append(testNode.getCity());
                }
            } else {
                if (testNode.getCity() != null) {
                    city.append(testNode.getCity());
                    isShow = true;
                }
                if (testNode.getOperator() != null) {
                    if (isShow) {
                        city.append("-");
                    }
                    city.append(testNode.getOperator());
                }
            }
        } else {
            // With no country code, "City-Operator" is used as well; a city "Y" with no operator
            // gives just "Y".
            if (testNode.getCity() != null) {
                city.append(testNode.getCity());
                isShow = true;
            }
            if (testNode.getOperator() != null) {
                if (isShow) {
                    city.append("-");
                }
                city.append(testNode.getOperator());
            }
        }
        mTvSpeedpoint.setText(city.toString());
    }

    /**
     * Applies a new scale to both dashboards and both charts, moves the needle to the scale's
     * percent and, when the unit has a label L, changes the titles to "<download rate>/L" and
     * "<upload rate>/L".
     */
    @Override
    public void onSpeedScaleChanged(SpeedScale newSpeedScale) {

        if (mDvSpeedTest == null) {
            return;
        }

        if (newSpeedScale == null) {
            return;
        }
        mDvDashboard.setSpeedScale(newSpeedScale);
        mDvSpeedTest.setSpeedScale(newSpeedScale);
        mDvSpeedGraphicalDownload.setSpeedScale(newSpeedScale);
        mDvSpeedGraphicalUpload.setSpeedScale(newSpeedScale);
        /** 配置指示灯当前进度 */
        mDvSpeedTest.setPercent(newSpeedScale.getPercent());

        if (newSpeedScale.getSpeedUnit() != null && newSpeedScale.getSpeedUnit().getLabel() != null) {
            mTvDownloadRateTitle.setText(getString(R.string.txt_download_rate) + "/" + newSpeedScale.getSpeedUnit().getLabel());
            mTvUploadRateTitle.setText(getString(R.string.txt_upload_rate) + "/" + newSpeedScale.getSpeedUnit().getLabel());
        }
    }

    @Override
    public void setServerNode(ServerListsBean serverNode) {
        this.serverNode = serverNode;
    }

    /**
     * Adds a live point to the chart of the current phase until the chart reports it is nearly
     * complete; the completion handlers then add the final point at 100.
     */
    @Override
    public void updateGraphPoint(int pingRate, boolean download) {
        if (download) {
            if (!mDvSpeedGraphicalDownload.isNearlyComplete()) {
                mDvSpeedGraphicalDownload.updateChart(pingRate, 0.0f, lastProgress, useAnim);
            }
        } else {
            if (!mDvSpeedGraphicalUpload.isNearlyComplete()) {
                mDvSpeedGraphicalUpload.updateChart(pingRate, 0.0f, lastProgress, useAnim);
            }
        }
    }

    /**
     * Updates the network type label and icon on every event, then handles a lost connection
     * according to the phase: nothing after a finished run, only the dialog after an automatic
     * error, and stop plus dialog otherwise.
     */
    @Override
    public void onNetworkChange(boolean connected, NetworkChangeEvent event) {
        networkState = event;
        Log.d("onNetworkChange", "onNetworkChange===" + connected);
        try {
            if (event != null) {
                if (event.networkType == NetworkType.NETWORK_WIFI) {
                    tvNetType.setText(R.string.tv_network_wifi);
                    // setCompoundDrawables draws with the drawable's own bounds, so each icon gets
                    // a fixed 30 by 20 px box before it is set.
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_wifi_white);
                    // 设置图片的大小
                    drawable.setBounds(0, 0, 30, 20);
                    tvNetType.setCompoundDrawables(drawable, null, null, null);
                } else if (event.networkType == NetworkType.NETWORK_ETHERNET) {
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
            } else {
                tvNetType.setText(R.string.tv_network_none);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_nonet_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // After a connection error the dialog is already showing, so no more changes are made
        // here.
        if (testState == SpeedTestState.ERROR_CONNECT) {
            return;
        }

        if (connected && event != null && event.networkType != NetworkType.NETWORK_NONE) {
            mLLBottomServerInfo.setVisibility(View.GONE);
        } else {
            //断网之后全部断开
            if (testState == SpeedTestState.FINISH) {
            } else if (testState == SpeedTestState.ERROR_NET_AUTO) {
                // ERROR_NET_AUTO means the presenter was already stopped or never started, so only
                // the dialog is needed.
                mLLBottomServerInfo.setVisibility(View.GONE);
                showNetErrorDialog();
            } else {
                // Covers a run in progress and the other error states: the presenter is stopped
                // before the blocking dialog appears.
                mLLBottomServerInfo.setVisibility(View.GONE);
                presenter.stopSpeedTest();
                showNetErrorDialog();
            }

        }
        // 刷新wifi信号信息
        NetworkType local = NetworkMonitor.getNetworkType(activity);
        // Reads the live type rather than the event's; on any non-Wi-Fi network the password state
        // is set to -1.
        if (local != NetworkType.NETWORK_WIFI) {
            presenter.setWifiPasswordState(-1);
        }
    }

    @Override
    public void updateDownloadPing(String ping) {
        if (ping.equals("0")) {
            mTvDownloadPingValue.setText("-");
        } else {
            mTvDownloadPingValue.setText(ping);
        }
    }

    /**
     * A null result resets the screen as a failed run. Otherwise the state moves to FINISH, the
     * bandwidth text and result panels are shown and focus goes to the restart control for remote
     * navigation.
     */
    @Override
    public void onRecordSaved(SpeedRecordRespBean result) {
        try {
            if (result == null) {
                resetTestView();
                return;
            }
            // FINISH makes the next start go through resetAfterResult, and onNetworkChange ignores
            // network loss from here on.
            testState = SpeedTestState.FINISH;

            // 显示匹配后的带宽文本
            mTvBrandWidth.setVisibility(View.VISIBLE);
            // The download value is turned into a bandwidth text and wrapped in a coloured font
            // tag inside a fixed sentence, then parsed with Html.fromHtml.
            mTvBrandWidth.setText(Html.fromHtml("你的网速相当于<font color=\"#00D2FA\">" + SpeedFormatter.toBandwidthText(result.getData().getDownload()) + "</font>宽带"));

            animateResultBottomIn();

            showResultView();

            // Focus is requested both normally and from touch mode, so a remote control lands on
            // the restart control right away.
            mDvReSpeedtest.setFocusable(true);
            mDvReSpeedtest.setFocusableInTouchMode(true);
            mDvReSpeedtest.requestFocus();
            mDvReSpeedtest.requestFocusFromTouch();

            // The focus listener toggles the restart control's background so that the focused
            // state is visible on a TV.
            mDvReSpeedtest.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mDvReSpeedtest.setBgColor(true);
                    } else {
                        mDvReSpeedtest.setBgColor(false);
                    }
                }
            });
        } catch (IllegalStateException ise) {
            ErrorLogger.logError("IllegalStateException in MainFragment#success4SaveRecord()" + ise.getMessage());
        }
    }

    /**
     * Waits 200 ms, then slides the result header out to the right and the bottom panel down,
     * shrinks the restart control away and pops the reset dashboard in. The callback runs after
     * the dashboard is visible; if uiHandler is cleared before the delay ends, the callback never
     * runs.
     */
    private void resetAfterResult(DoneCallback doneCallback) {
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDvDashboard.clearAnimation();
                TranslateAnimation tranFabResultHeaderOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                tranFabResultHeaderOut.setDuration(500);
                mLlSpeedResultHeader.startAnimation(tranFabResultHeaderOut);
                mLlSpeedResultHeader.setVisibility(View.GONE);

                TranslateAnimation tranFabResultWidthTestOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                tranFabResultWidthTestOut.setDuration(500);
                mLlSpeedResultBottom.startAnimation(tranFabResultWidthTestOut);
                mLlSpeedResultBottom.setVisibility(View.GONE);

                ScaleAnimation reStartSpeedAniOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation reStartSpeedAlphaOut = new AlphaAnimation(1.0f, 0.0f);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(reStartSpeedAniOut);
                animationSet.addAnimation(reStartSpeedAlphaOut);
                animationSet.setDuration(500);
                mDvReSpeedtest.startAnimation(animationSet);
                mDvReSpeedtest.setVisibility(View.GONE);

                ScaleAnimation dyAni = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                AlphaAnimation dyAlpha = new AlphaAnimation(0.0f, 1.0f);
                AnimationSet animationSet1 = new AnimationSet(true);
                animationSet1.addAnimation(dyAni);
                animationSet1.addAnimation(dyAlpha);
                animationSet1.setDuration(500);
                // The dashboard is reset to its loading look before it becomes visible, so the
                // earlier run's state is not seen during the pop-in.
                mDvDashboard.resetState();
                mDvDashboard.setInitLoading(true);
                mDvDashboard.setVisibility(View.VISIBLE);
                mDvDashboard.startAnimation(animationSet1);
                mLlNode.setVisibility(View.VISIBLE);
                mLlSpeedResultHeader.setVisibility(View.GONE);
                // Starts the new run from inside the same step; the hiding calls after it still
                // run, because the callback returns before the test proceeds.
                doneCallback.onDone();
                mLlReStartspeed.setVisibility(View.GONE);
                mTvResultHeaderBtn.setVisibility(View.GONE);
                mTvBroadHint.setVisibility(View.GONE);
            }
        }, 200);
    }

    /**
     * Phases of a run. Each state carries an int code, and this class compares states only by
     * identity, never by code.
     */
    enum SpeedTestState {
        INIT(0x1), ERROR_NET_AUTO(0x2), ERROR_NET(0x10), ERROR_CONNECT(0x20), REQ_CONF(0x100), READY(0x200),
        PING(0x1000), DOWNLOAD(0x2000), UPLOAD(0x5000), SEND_RECORD(0x4000), FINISH(0x10000);

        int code;

        SpeedTestState(int code) {
            this.code = code;
        }
    }

    /**
     * Posted to the TabLayout so that it runs after the tabs are laid out. Each tab is sized to
     * its text width with 10 dp of margin on both sides, reading the private mTextView field of
     * each tab view by reflection; a missing field or denied access only prints a stack trace.
     */
    public void adjustTabPadding(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Assumes the first child of the TabLayout is the LinearLayout holding the tab
                    // views.
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    // 外边距一般为10
                    int margin = MyApplication.getInstance().dpToPx(tabLayout.getContext(), 10.0f);

                    int childCount = mTabStrip.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View mTabView = mTabStrip.getChildAt(i);
                        //拿到tabView的mTextView属性  tab的字数不同，indicator的宽度跟随字数变化
                        Field mTextViewField = mTabView.getClass().getDeclaredField("mTextView");
                        // The field is private, so it must be made accessible before it can be
                        // read.
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(mTabView);
                        mTabView.setPadding(0, 0, 0, 0);
                        // 因为我想要的效果是   字多宽线就多宽，所以测量mTextView的宽度
                        int width = mTextView.getWidth();
                        // A text view that has not been laid out reports width 0, so it is
                        // measured with unspecified size to get its natural width.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        // 设置tab左右间距
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTabView.getLayoutParams();
                        // Width plus margins replace any weight or padding the tab had, so the tab
                        // is as wide as its text.
                        params.width = width;
                        params.leftMargin = margin;
                        params.rightMargin = margin;
                        mTabView.setLayoutParams(params);
                        mTabView.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据指定的dp值及环境密度得出相应的px值
     *
     * @param context 上下文对象引用
     * @param dpValue dp
     * @return 返回px值
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 1.5 is 15.0 + 0.5, giving 15, and 10.3 dp at density 2.0 is 20.6 + 0.5, giving
        // 21.
        return (int) (dpValue * scale + 0.5f);
    }

}
