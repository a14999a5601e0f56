/*
 * Runs a four-stage network diagnosis screen for a TV app and shows the verdict. initViews builds
 * the spinning ring animator and calls startDiagnosis, which resets the views and asks the
 * presenter for the INFO stage. Each onStageChanged callback records the stage's message through
 * updateStage and, on success, requests the next stage in the order INFO, SIGNAL, CONNECTIVITY,
 * SERVER_CONNECT. Any FAILURE or ERROR, or success of the last stage, schedules showResult two
 * seconds later, while a null stage goes to showDiagnosisError. The three stage messages, the bean
 * from onNetworkInfo and the network type captured at reset are shared state that showResult
 * reads, and the result button's current text decides what a click on it does.
 */
package cn.obvetro.speedtest_tv.main.tools.diagnosis;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import app.common.core.utils.MainHandler;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.network.NetworkMonitor;

import butterknife.BindView;
import butterknife.OnClick;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.NetWorkDiagnosisBean;
import cn.obvetro.speedtest_tv.event.ActionEvent;
import cn.obvetro.speedtest_tv.event.EventDispatcher;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.widget.NmTvNetDiagnosisView;

/**
 * Acts as the view side of the diagnosis contract: the presenter runs stages and calls back
 * onStageChanged, onNetworkInfo and successLocation, and MainHandler carries the delayed posts
 * that onDestroy later clears.
 */
public class NetDiagnosisActivity extends BaseActivity<DiagnosisPresenter> implements DiagnosisContract.DiagnosisView, MainHandler.HandlerCallback {
    /**
     * message is an instance field on each constant, so there is one message per status shared by
     * all stages; updateStage reads whatever was last written to the status it receives.
     */
    public enum ResultStatus {
        INIT, //初始状态
        LOADING, //加载中。
        SUCCESS, //成功
        FAILURE, //失败
        ERROR,//错误
        ;
        public  String message;
    }

    public enum DiagnosisStage {
        INFO, SIGNAL, CONNECTIVITY, SERVER_CONNECT;
        public ResultStatus state = ResultStatus.INIT;
        /**
         * Mutates the single shared enum constant and returns it, so the state stays on that
         * constant across restarts until something sets it again; resetDiagnosis does not clear
         * it.
         */
        public DiagnosisStage withState(ResultStatus state) {
            this.state = state;
            return this;
        }
    }



    public static final String PAGE_NAME = "NetDiagnosisPage";

    @BindView(cn.juqing.cesuwang_tv.R.id.rl_result)
    RelativeLayout rlResult;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_net_result_message)
    TextView tvNetResultMessage;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle_result)
    ImageView ivCircleResult;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_result)
    TextView tvResult;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_hint)
    TextView tvHint;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_restart_diagnosis)
    TextView tvRestartDiagnosis;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_start_speedtest)
    TextView tvStartSpeedtest;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle_inner)
    ImageView ivCircleInner;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(cn.juqing.cesuwang_tv.R.id.fl_progress)
    FrameLayout flProgress;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_net_type)
    TextView tvNetType;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_process)
    TextView tvProcess;
    @BindView(cn.juqing.cesuwang_tv.R.id.fl_circle_progress)
    RelativeLayout flCircleProgress;
    /**
     * 标识诊断结果页面是否已经显示出来
     */
    private boolean resultShown = false;
    /**
     * Captured once per run in resetDiagnosis and read by showResult; networkStatus events do not
     * update it.
     */
    private NetworkMonitor.NetworkType networkType;

    private final MainHandler handler = new MainHandler(this);
    /**
     * Last value read from the diagnosis view by progressRunnable; tvProcess shows it divided by
     * three and rounded.
     */
    private float progress;


    @BindView(cn.juqing.cesuwang_tv.R.id.netDiagnosisview)
    NmTvNetDiagnosisView netDiagnosisview;

    /**
     * 诊断异常后显示的界面
     */
    private void showDiagnosisError() {
        // Stops the stage ring and marks the network-type tag failed at once; the result panel
        // follows 200 ms later through the handler, whose queue onDestroy clears so this post
        // cannot touch views after destruction.
        netDiagnosisview.cancelAnimator();
        netDiagnosisview.setTagResult(NmTvNetDiagnosisView.NetDiagnosisTag.NETTYPE_TAG.getValue(), false, getString(R.string.hint_net_error));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlResult.setVisibility(View.VISIBLE);
                flProgress.setVisibility(View.GONE);
                ivCircleResult.setBackgroundResource(R.drawable.ic_abnormal);
                tvResult.setText(getString(R.string.nm_network_diagnosis_error));
                tvHint.setText(getString(R.string.hint_network_hint_error));
                tvRestartDiagnosis.setVisibility(View.VISIBLE);
                // onViewClicked compares the button against this exact text to open the system
                // Settings screen, so changing the string here changes what the button does.
                tvStartSpeedtest.setText(getResources().getString(R.string.txt_set_net_test));
                tvStartSpeedtest.setVisibility(View.VISIBLE);


                // Focus is forced onto the primary button so key input goes to it as soon as the
                // panel appears.
                tvStartSpeedtest.setFocusable(true);
                tvStartSpeedtest.setFocusableInTouchMode(true);
                tvStartSpeedtest.requestFocus();
                tvStartSpeedtest.requestFocusFromTouch();
            }
        }, 200);
    }

    /**
     * 显示诊断后的结果
     */
    private void showResult() {
        rlResult.setVisibility(View.VISIBLE);
        flProgress.setVisibility(View.GONE);
        // onViewClicked only treats the primary button as a start-speed-test action while this is
        // true.
        resultShown = true;
        getString(DiagnosisLevel.LEVEL_4.resId);
        String sERROR = getString(R.string.txt_not_connect);
        // Stops the endless inner rotation started in startDiagnosis.
        rotateAnimator.cancel();
        // If any finished stage's message equals the "not connected" text, the failure layout is
        // shown. A stage that never finished still holds an empty message, so it cannot trigger
        // this branch.
        if (sERROR.equals(signalMessage) || sERROR.equals(connectivityMessage) ||
                sERROR.equals(serverMessage)) {
            tvResult.setText(getString(R.string.nm_network_diagnosis_error));
            ivCircleResult.setBackgroundResource(R.drawable.nm_ic_icon_connect_fail);
            tvRestartDiagnosis.setVisibility(View.VISIBLE);
            tvStartSpeedtest.setVisibility(View.GONE);

            if (networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvHint.setText(R.string.nm_network_wifi_diagnosis_error);
                tvStartSpeedtest.setText(getResources().getString(R.string.nm_txt_set_net_test));
            } else {
                tvHint.setText(R.string.nm_network_wifi_diagnosis_error);
                tvStartSpeedtest.setText(getResources().getString(R.string.nm_txt_set_net_test));
            }
        } else if (isNetworkBad(diagnosisBean)) { // 诊断结果不好
            ivCircleResult.setBackgroundResource(R.drawable.ic_normal);
            tvResult.setText(getString(R.string.nm_network_diagnosis_success));
            String strHint;
            if (MyApplication.getInstance().isEnglish()) {
                strHint = getString(R.string.hint_net_sup_diagnosis_good) + " " + getString(R.string.hint_net_sup_diagnosis_poor);
            } else {
                strHint = getString(R.string.hint_net_sup_diagnosis_good) + getString(R.string.hint_net_sup_diagnosis_poor);
            }
            tvHint.setText(strHint);
            tvRestartDiagnosis.setVisibility(View.VISIBLE);
            tvStartSpeedtest.setText(getResources().getString(R.string.txt_start_speed_test));
            tvStartSpeedtest.setVisibility(View.VISIBLE);
            tvRestartDiagnosis.setVisibility(View.VISIBLE);

            // The extra message button is hidden when the saved language string contains en or EN,
            // for example en_US, and shown otherwise.
            String ll = MyApplication.getInstance().getLanguage2();//先获取当前已保存的语言类型
            if (ll.contains("en") || ll.contains("EN")) {
                tvNetResultMessage.setVisibility(View.GONE);
            } else {
                tvNetResultMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // isNetworkBad returned false to reach this branch, which guarantees diagnosisBean is
            // non-null for the rssi read below.
            tvResult.setText(R.string.nm_network_diagnosis_success);
            ivCircleResult.setBackgroundResource(R.drawable.ic_normal);
            tvStartSpeedtest.setVisibility(View.VISIBLE);
            tvStartSpeedtest.setText(R.string.txt_start_speed_test);

            tvRestartDiagnosis.setVisibility(View.VISIBLE);


            // When the reported type equals 2 the hint ends with describeSignal of the stored
            // rssi; any other type gets a fixed strong-signal phrase followed by the enjoy text.
            if (NetworkMonitor.getNetworkInfo(this).type == 2) {
                String signalLevel2 = describeSignal(diagnosisBean.getRssiValue());
                String strHint;
                if (MyApplication.getInstance().isEnglish()) {
                    strHint = getString(R.string.hint_net_sup_diagnosis_good) + " " + signalLevel2;
                } else {
                    strHint = getString(R.string.hint_net_sup_diagnosis_good) + signalLevel2;
                }
                tvHint.setText(strHint);
            } else {
                String strHint;
                if (MyApplication.getInstance().isEnglish()) {
                    strHint = getString(R.string.hint_net_sup_diagnosis_good) + " " + getString(R.string.hint_signal_best_strong) + getString(R.string.hint_net_broadband_enjoy);
                } else {
                    strHint = getString(R.string.hint_net_sup_diagnosis_good) + getString(R.string.hint_signal_best_strong) + getString(R.string.hint_net_broadband_enjoy);
                }
                tvHint.setText(strHint);
            }
        }

        // All three branches end here, so the primary button takes focus whichever verdict was
        // shown.
        tvStartSpeedtest.setFocusable(true);
        tvStartSpeedtest.setFocusableInTouchMode(true);
        tvStartSpeedtest.requestFocus();
        tvStartSpeedtest.requestFocusFromTouch();
    }

    /**
     * Treats a missing bean as bad. Net type 0 passes from -110 upward and any other type from -80
     * upward; for example type 1 with rssi -85 is bad, while type 0 with rssi -85 is not.
     */
    private boolean isNetworkBad(NetWorkDiagnosisBean diagnosisBean) {
        if (diagnosisBean == null){
            return true;
        }
        if (diagnosisBean.getNetType() == 0) {
            return diagnosisBean.getRssiValue() >= -110 ? false : true;
        } else {
            return diagnosisBean.getRssiValue() >= -80 ? false : true;
        }
    }

    @Override
    public void onNetworkInfo(NetWorkDiagnosisBean bean, String wifiNameTile) {
        netDiagnosisview.setNetInfo(bean,wifiNameTile);
        diagnosisBean = bean;
    }

    /**
     * Polls the diagnosis view every 200 ms while running is true; for example a view progress of
     * 150 shows 50%. Clearing running ends the loop at its next tick.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                progress = netDiagnosisview.getmProgress();
                tvProcess.setText(Math.round(progress / 3) + "%");
                handler.postDelayed(this, 200);
            }
        }
    };
    private NetWorkDiagnosisBean diagnosisBean;
    private boolean running;



    /**
     * rotateAnimator must already exist, so this can only run after initViews has built it.
     */
    private void startDiagnosis() {
        rotateAnimator.start();
        resetDiagnosis();
    }


    private void setupButtonStyles() {
        ButtonStyler.applyStyle(this, tvStartSpeedtest,
                R.drawable.shape_login_btn_bg,
                R.drawable.shape_solid_gray_task);

        ButtonStyler.applyStyle(this, tvRestartDiagnosis,
                R.drawable.shape_login_btn_bg,
                R.drawable.shape_solid_gray_task);

        ButtonStyler.applyStyleWithColors(this, tvNetResultMessage,
                R.drawable.shape_login_btn_bg,
                R.drawable.shape_solid_blue_btn,
                R.color.txt_title,
                R.color.main_upload);
    }


    @Override
    protected void initViews() {

        // Rotates the inner ring one full turn every 2 seconds at constant speed, repeating until
        // showResult or onDestroy cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(ivCircleInner, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(2000);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        // Starts the first run as soon as the views are bound and the animator exists.
        startDiagnosis();
        Analytics.getInstance().logEvent("PageView", PAGE_NAME);

        setupButtonStyles();
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().register(this);
    }



    public void exitPage() {
        finish();
    }

    @Override
    public void networkStatus(NetworkChangeEvent event) {
        try {
            // Only the label and icon of tvNetType change here; bounds are set by hand because
            // setCompoundDrawables draws with the drawable's own bounds, which are otherwise
            // zero-sized.
            if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
                tvNetType.setText(R.string.tv_network_wifi);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_wifi_white);
                drawable.setBounds(0, 0, 30, 20);
                tvNetType.setCompoundDrawables(drawable, null, null, null);
            } else if (event.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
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
            // A failure while loading or applying the icon is logged instead of crashing the
            // activity.
            ErrorLogger.log(e);
        }
    }


    /**
     * Hides the result panel and buttons, shows the progress area and launches the INFO stage; the
     * stage messages are not cleared here, which is why the restart click clears them before
     * calling in.
     */
    private void resetDiagnosis() {
        tvResult.setText("");
        tvHint.setText("");
        tvNetResultMessage.setVisibility(View.GONE);
        networkType = NetworkMonitor.getNetworkType(mContext);
        tvStartSpeedtest.setVisibility(View.GONE);
        tvRestartDiagnosis.setVisibility(View.GONE);
        rlResult.setVisibility(View.GONE);
        flProgress.setVisibility(View.VISIBLE);
        resultShown = false;
        localDeviceHint = getString(R.string.hint_local_device);
        presenter.runStage(DiagnosisStage.INFO);
        // running is set after the stage request and the poller is queued 200 ms later, so the
        // first percent update appears one tick after the start.
        running = true;
        handler.postDelayed(progressRunnable, 200);

    }

    /**
     * Set by updateStage when the matching stage finishes and compared with the not-connected text
     * in showResult; they start empty and the restart click empties them again.
     */
    public String signalMessage = "";
    public String connectivityMessage = "";
    public String serverMessage = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // running is cleared and every queued runnable and message is dropped, so neither the
        // progress poll nor a pending showResult or error panel runs on a destroyed activity; the
        // view's animator and bitmaps are released as well.
        running = false;
        handler.removeCallbacksAndMessages(null);
        netDiagnosisview.cancelAnimator();
        netDiagnosisview.recycleBitmaps();
        if(rotateAnimator!=null)
        {
            rotateAnimator.cancel();
        }
    }


    //返回键盘事件监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the page; returning false leaves the key unconsumed so default handling
        // still sees it, and every other key falls through the same way.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }
        return false;
    }

    @OnClick({cn.juqing.cesuwang_tv.R.id.tv_net_result_message, cn.juqing.cesuwang_tv.R.id.tv_restart_diagnosis, cn.juqing.cesuwang_tv.R.id.tv_start_speedtest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.juqing.cesuwang_tv.R.id.tv_net_result_message:
                Intent intent1 = new Intent();
                intent1.putExtra("messageTag", "one");
                intent1.setClass(NetDiagnosisActivity.this, NetResultMessageActivity.class);
                startActivity(intent1);
                break;
            case cn.juqing.cesuwang_tv.R.id.tv_restart_diagnosis:
                // 重新测试诊断
                netDiagnosisview.reset();
                // The view, progress and all four messages are cleared before starting again,
                // because showResult would otherwise match a not-connected message left from the
                // previous run.
                progress = 0;
                infoMessage = "";
                signalMessage = "";
                connectivityMessage = "";
                serverMessage = "";
                startDiagnosis();
                Analytics.getInstance().logEvent("PageClick_ReStart_Diagnosis", PAGE_NAME);
                break;
            case cn.juqing.cesuwang_tv.R.id.tv_start_speedtest:
                // 开始网络测速
                if (tvStartSpeedtest.getText().toString().equals(getResources().getString(R.string.txt_set_net_test))) {
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // startActivity would throw if no activity handled ACTION_SETTINGS, so an
                    // unresolved intent shows a message instead.
                    if (intent.resolveActivity(getPackageManager()) != null) {    //验证是否能访问成功
                        startActivity(intent);
                    } else {
                        showMsg(getString(R.string.txt_setting_open));
                    }
                } else if (tvStartSpeedtest.getText().toString().equals(getResources().getString(R.string.txt_check_net_test))) {

                    Intent intent = new Intent();
                    intent.putExtra("messageTag", "two");
                    intent.setClass(NetDiagnosisActivity.this, NetResultMessageActivity.class);
                    startActivity(intent);
                } else if (resultShown) {
                    EventDispatcher.getDefault().post(new ActionEvent(1));
                    finish();
                    // Returns early, so this path skips the click analytics logged below.
                    return;
                }
                Analytics.getInstance().logEvent("PageClick_Start_Speedtest", PAGE_NAME);
                break;
        }
    }

    /**
     * Replaced from the string resource each time resetDiagnosis runs.
     */
    private String localDeviceHint = "本地设备";
    private String infoMessage = "";

    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        //ip地址和省份 中国移动 等信息
        if (locationInfoBean != null) {
            // Shows the title, IP and operator separated by two spaces; a null bean clears the
            // line.
            tvHostIp.setText(getString(R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
        } else {
            tvHostIp.setText("");

        }
    }

    /**
     * INIT and LOADING leave the view alone; any other state stops the view's animation, copies
     * that status's shared message into the stage's field and marks the stage's tag successful
     * only for SUCCESS, so FAILURE and ERROR both show as failed.
     */
    private void updateStage(DiagnosisStage stage) {
        switch (stage) {
            case INFO:
                if (stage.state == ResultStatus.INIT || stage.state == ResultStatus.LOADING) {
                } else {
                    //停止播放圆圈动画
                    netDiagnosisview.cancelAnimator();
                    infoMessage = stage.state.message;
                    netDiagnosisview.setTagResult(NmTvNetDiagnosisView.NetDiagnosisTag.NETTYPE_TAG.getValue(), stage.state == ResultStatus.SUCCESS, infoMessage);
                }
                break;
            case SIGNAL:
                if (stage.state == ResultStatus.INIT || stage.state == ResultStatus.LOADING) {
                } else {
                    //停止播放圆圈动画
                    netDiagnosisview.cancelAnimator();
                    signalMessage = stage.state.message;
                    netDiagnosisview.setTagResult(NmTvNetDiagnosisView.NetDiagnosisTag.NETSIGNAL_TAG.getValue(), stage.state == ResultStatus.SUCCESS, signalMessage);
                }
                break;
            case CONNECTIVITY:
                if (stage.state == ResultStatus.INIT || stage.state == ResultStatus.LOADING) {
                } else {
                    //停止播放圆圈动画
                    netDiagnosisview.cancelAnimator();
                    connectivityMessage = stage.state.message;
                    netDiagnosisview.setTagResult(NmTvNetDiagnosisView.NetDiagnosisTag.NETCONNECT_TAG.getValue(), stage.state == ResultStatus.SUCCESS, connectivityMessage);
                }
                break;
            case SERVER_CONNECT:
                if (stage.state == ResultStatus.INIT ||
                        stage.state == ResultStatus.LOADING) {
                } else {
                    //停止播放圆圈动画
                    netDiagnosisview.cancelAnimator();
                    serverMessage = stage.state.message;
                    netDiagnosisview.setTagResult(NmTvNetDiagnosisView.NetDiagnosisTag.SEVER_TAG.getValue(), stage.state == ResultStatus.SUCCESS, serverMessage);
                }
                break;
        }
    }

    /**
     * Buckets rssi into bands: -39 to -1 gives best strong, -59 to -40 better strong, -79 to -60
     * better weak, and -80 or below, 0 and any positive value fall to best weak. For example -50
     * gives better strong and -80 gives best weak.
     */
    public String describeSignal(int rssi) {
        String hint = getString(R.string.hint_signal_better_strong);

        if (rssi < 0 && rssi > -40) {
            hint = getString(R.string.hint_signal_best_strong);
        } else if (rssi <= -40 && rssi > -60) {
            hint = getString(R.string.hint_signal_better_strong);
        } else if (rssi <= -60 && rssi > -80) {
            hint = getString(R.string.hint_signal_better_weak);
        } else {
            hint = getString(R.string.hint_signal_best_weak);
        }

        return hint;
    }

    @Override
    public void onStageChanged(DiagnosisStage stage) {
        // A null stage skips updateStage and goes straight to the error panel.
        if (stage == null) {
            showDiagnosisError();
            return;
        }
        updateStage(stage);
        // FAILURE or ERROR at any stage ends the chain: no further stage is requested and the
        // result appears after 2 seconds. INIT and LOADING match no branch and only pass through
        // updateStage.
        if (stage.state == ResultStatus.FAILURE || stage.state == ResultStatus.ERROR) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResult();
                }
            }, 2000);
        } else if (stage == DiagnosisStage.INFO && stage.state == ResultStatus.SUCCESS) {
            // Each success requests the next stage, which fixes the order INFO, SIGNAL,
            // CONNECTIVITY, SERVER_CONNECT.
            presenter.runStage(DiagnosisStage.SIGNAL);
        } else if (stage == DiagnosisStage.SIGNAL && stage.state == ResultStatus.SUCCESS) {
            presenter.runStage(DiagnosisStage.CONNECTIVITY);
        } else if (stage == DiagnosisStage.CONNECTIVITY && stage.state == ResultStatus.SUCCESS) {
            presenter.runStage(DiagnosisStage.SERVER_CONNECT);
        } else if (stage == DiagnosisStage.SERVER_CONNECT && stage.state == ResultStatus.SUCCESS) {
            // The final success also waits 2 seconds, leaving the finished tags on screen before
            // the result panel replaces the progress area.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResult();
                }
            }, 2000);
        }
    }

    @Override
    protected int getLayoutId() {
        return cn.juqing.cesuwang_tv.R.layout.activity_net_diagnosis;
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Built in initViews; onDestroy checks it for null before cancelling.
     */
    private ObjectAnimator rotateAnimator;




}
