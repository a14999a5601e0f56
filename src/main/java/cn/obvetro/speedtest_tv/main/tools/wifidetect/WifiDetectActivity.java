/*
 * Runs a Wi-Fi check screen. When the device is on Wi-Fi with a readable connection, it resets the
 * view, starts a looping scan-line animation and asks the presenter to scan nearby networks, fetch
 * location and run the detection steps. Step callbacks advance the progress title and the status
 * rows, and scan results set the encryption type of the connected network. The completion callback
 * stops the animation after a delay and shows a score with the next action. Network-change events
 * and the return from the system Wi-Fi settings start the check again, while losing Wi-Fi switches
 * to an error panel; the flags scanResult, isFinishScan and mCount link these callbacks.
 */
package cn.obvetro.speedtest_tv.main.tools.wifidetect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.app.common.util.ButtonStyler;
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
import cn.obvetro.speedtest_tv.event.ActionEvent;
import cn.obvetro.speedtest_tv.event.EventBus;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.tools.wifisquatter.WifiPwSetActivity;
import cn.obvetro.speedtest_tv.widget.MediumBoldTextView;
import cn.obvetro.speedtest_tv.widget.TvWifiSercifyView;

import java.util.List;

/**
 * Detection view driven through the DetectView callbacks below. In this class a check starts only
 * from onNetworkChanged, onActivityResult or the re-check button, not from initViews.
 */
public class WifiDetectActivity extends BaseActivity<WifiDetectPresenter> implements WifiDetectContract.DetectView {

    @BindView(R.id.rl_acp_acc)
    RelativeLayout rlAcpAcc;
    @BindView(R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(R.id.tv_net_type)
    TextView tvNetType;
    @BindView(R.id.cl_header)
    RelativeLayout llContainer;
    @BindView(R.id.ll_error_wifi)
    LinearLayout llErrorWifi;

    @BindView(R.id.tv_score)
    MediumBoldTextView tvScore;
    @BindView(R.id.rl_score)
    RelativeLayout rlScore;
    @BindView(R.id.iv_scann_wifi)
    ImageView ivScannWifi;

    @BindView(R.id.tv_connect_wifi)
    TextView tvConnectWifi;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.tv_scan_title)
    TextView tvScanTitle;
    @BindView(R.id.tv_re_check)
    TextView tvReCheck;
    @BindView(R.id.tv_start_speedtest)
    TextView tvStartSpeedtest;
    @BindView(R.id.ll_start_speedtest)
    LinearLayout llStartSpeedtest;
    @BindView(R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(R.id.view_scan_top)
    View viewScanTop;
    @BindView(R.id.view_scan_bottom)
    View viewScanBottom;
    @BindView(R.id.netDiagnosisview)
    TvWifiSercifyView netDiagnosisview;

    /**
     * Request code used when opening the system Wi-Fi settings, so that onActivityResult can
     * recognise the return and run startDiagnosis again.
     */
    public static final int REQUEST_WIFI_SETTINGS = 0x01;
    /**
     * Moves the top scan line downward; it is created inside a posted runnable, so it stays null
     * until the first animation runs, which is why teardown code checks it for null.
     */
    private ValueAnimator scanTopAnimator;
    private ValueAnimator scanBottomAnimator;

    /**
     * Makes onAttachTime log only the first positive attach time; later calls are ignored.
     */
    private boolean attachTimeRecord = false;

    /**
     * Counts Wi-Fi-connected network events since the last error state. Only the event that finds
     * it at zero starts a diagnosis, and showErrorState resets it to zero so that the next Wi-Fi
     * event after a disconnect starts a new check.
     */
    private int mCount;

    /**
     * True only after onScanComplete has run, and cleared again by restartScan; the re-check and
     * start buttons do nothing while it is false.
     */
    private boolean scanResult = false;
    /**
     * Stops the ping-pong between the two scan-line animations; each end listener starts the other
     * animation only while this is false.
     */
    private boolean isFinishScan = false;
    /**
     * Encryption type of the connected network as reported by WifiPasswordHelper; it keeps the
     * "WPA" default until a matching scan result arrives, and the value "NO_PW" switches the step
     * status, score and button behaviour.
     */
    private String encryptionType = "WPA";  //加密方式

    @Override
    public void onAttachTime(int type, int attachTime) {
        if (attachTime > 0 && !attachTimeRecord) {
            attachTimeRecord = true;
            // Integer arithmetic truncates before scaling: an attachTime of 25 gives 25 / 10 = 2,
            // then 2 * 1000 = 2000.
            ErrorLogger.logInfo("attach time ============>" + (long) (attachTime / 10 * 1000));
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * the runnables posted here touch views on that thread.
     */
    private Handler uiHandler =new Handler();

    private void hideScanLines() {
        viewScanTop.setVisibility(View.GONE);
        viewScanBottom.setVisibility(View.GONE);
    }

    private void beginScanning() {
        presenter.stopDetect();
        tvReCheck.setVisibility(View.GONE);

        WifiInfo currentConnection = presenter.getConnectionInfo();
        if (currentConnection == null) {
            showErrorState();
            return;
        }
        // Shows the connected SSID with a starting progress of 0%.
        String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "...0%";
        tvScanTitle.setText(title);
        scanTopAnimator.cancel();
        scanBottomAnimator.cancel();
        uiHandler.removeCallbacksAndMessages(null);

    }

    private void applyButtonStyles() {
        ButtonStyler.setFocusBackground(this, tvStartSpeedtest, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.setFocusBackground(this, tvReCheck, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.setFocusBackground(this, tvConnectWifi, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
    }

    /**
     * 开始检测
     */
    private void startDiagnosis() {
        // A check needs both a Wi-Fi network type and a non-null connection info; if either is
        // missing, the error panel is shown instead.
        if (NetworkMonitor.getNetworkType(activity) != NetworkMonitor.NetworkType.NETWORK_WIFI) {
            showErrorState();
        } else {
            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection == null) {
                showErrorState();
                return;
            }
            // Resets the visible state before a new run: hides the score, shows the start icon and
            // clears the status rows so that earlier step results do not carry over.
            showContentState();
            rlScore.setVisibility(View.GONE);
            ivScannWifi.setImageResource(cn.obvetro.lib_res.R.mipmap.ic_safery_start);
            netDiagnosisview.reset();
            String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "...0%";
            tvScanTitle.setText(title);
            // restartScan clears the result flags before the presenter starts detecting, so
            // callbacks from the new run see scanResult and isFinishScan as false.
            restartScan();
            presenter.requestLocation();
            presenter.startDetect();
        }
    }

    private void showContentState() {
        llContainer.setVisibility(View.VISIBLE);
        llErrorWifi.setVisibility(View.GONE);
    }

    private void showErrorState() {
        // Restores the white title colour, because a finished open-network scan leaves it red.
        tvScanTitle.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.white));
        llContainer.setVisibility(View.GONE);
        llErrorWifi.setVisibility(View.VISIBLE);
        llStartSpeedtest.setVisibility(View.GONE);

        presenter.stopDetect();
        mCount = 0;

        // Cancelling an animator fires its end listener, which posts the next scan-line animation.
        // removeCallbacksAndMessages runs after these cancels so that the runnable just posted is
        // dropped and the lines stop.
        if (null != scanTopAnimator)
            scanTopAnimator.cancel();

        if (null != scanBottomAnimator)
            scanBottomAnimator.cancel();

        uiHandler.removeCallbacksAndMessages(null);

        // Moves focus to the connect button so that a remote-control user can open Wi-Fi settings
        // right away.
        tvConnectWifi.setFocusable(true);
        tvConnectWifi.setFocusableInTouchMode(true);
        tvConnectWifi.requestFocus();
        tvConnectWifi.requestFocusFromTouch();

    }

    private void showScanLines() {
        viewScanTop.setVisibility(View.VISIBLE);
        viewScanBottom.setVisibility(View.VISIBLE);
    }

    private void startTopLineAnimation() {
        // The 200 ms delay gives the layout time to measure, since the travel distance is taken
        // from the heights of the container and the line view.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The top line travels from 0 down by the container height plus its own height.
                // For example, a 300 px container with a 4 px line gives a 0 to 304 px sweep over
                // 1500 ms.
                scanTopAnimator = ValueAnimator.ofFloat(0, rlAcpAcc.getHeight() + viewScanTop.getHeight());
                scanTopAnimator.setInterpolator(new AccelerateInterpolator());
                scanTopAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        viewScanTop.setTranslationY(value);
                        // Asks for layout again on every frame so that the container redraws while
                        // the line's translation changes.
                        rlAcpAcc.requestLayout();
                        viewScanTop.requestLayout();

                    }
                });
                scanTopAnimator.setDuration(1500);
                scanTopAnimator.start();

                // When the downward sweep ends and the scan is not yet finished, the upward sweep
                // starts, so the two animators alternate until isFinishScan is set.
                scanTopAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!isFinishScan) {
                            startBottomLineAnimation();
                        }
                    }
                });

            }
        }, 200);

    }

    private void startBottomLineAnimation() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                int topHit = viewScanTop.getHeight();
                int initY = topHit + rlAcpAcc.getHeight();
                scanBottomAnimator = ValueAnimator.ofFloat(0, initY);
                scanBottomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        viewScanBottom.setTranslationY(-value);
                        rlAcpAcc.requestLayout();
                        viewScanBottom.requestLayout();
                    }
                });
                scanBottomAnimator.setDuration(1500);
                scanBottomAnimator.setInterpolator(new DecelerateInterpolator());
                scanBottomAnimator.start();
                scanBottomAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Hands control back to the top sweep, which closes the loop with the 200
                        // ms gap that startTopLineAnimation adds.
                        if (!isFinishScan) {
                            startTopLineAnimation();
                        }
                    }
                });
            }
        });
    }

    /**
     * Clears both flags before starting, so the buttons stay locked and the line animations keep
     * looping until the next onScanComplete.
     */
    private void restartScan() {
        scanResult = false;
        isFinishScan = false;
        presenter.startWifiScan();
        // Recreates the handler if it is missing; otherwise it drops any pending line runnables so
        // that two animation loops do not run at once.
        if (null == uiHandler) {
            uiHandler = new Handler();
        } else
            uiHandler.removeCallbacksAndMessages(null);
        showScanLines();
        startTopLineAnimation();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back always closes the screen and consumes the key; every other key goes to the
            // default handling.
            case KeyEvent.KEYCODE_BACK:// 返回键
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void successLocation(LocationInfoBean bean) {
        // A null location clears the IP line instead of keeping an older value. Otherwise the text
        // is the title, the IP and the operator string, separated by two spaces.
        if (null != bean) {
            String content = getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + bean.getIp() + "  " + bean.getCountryOper();
            tvHostIp.setText(content);
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public void onNetworkChanged(NetworkChangeEvent networkChangeEvent) {
        // Any disconnect or non-Wi-Fi type shows the error panel and resets mCount. The header
        // label at the end is updated in every case.
        if (!networkChangeEvent.connected || networkChangeEvent.networkType != NetworkMonitor.NetworkType.NETWORK_WIFI) {
            showErrorState();
        } else {
            // Only the first Wi-Fi event after a reset starts a diagnosis, so repeated
            // connectivity broadcasts do not restart a running check.
            if (mCount == 0)
                startDiagnosis();
            mCount++;
        }
        networkStatus(networkChangeEvent);
    }

    @Override
    public void onScanStart() {

    }

    @Override
    public void onScanStop() {

    }

    @Override
    public void onScanReset() {

    }

    @Override
    public void onScanComplete() {
        // The 2100 ms delay lets the last step and the animation be seen before the result
        // replaces them.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Same order as in showErrorState: cancelling fires the end listeners, which post
                // the next sweep, and the following removeCallbacksAndMessages discards those
                // posts before isFinishScan is set.
                if (null != scanTopAnimator)
                    scanTopAnimator.cancel();
                if (null != scanBottomAnimator)
                    scanBottomAnimator.cancel();
                uiHandler.removeCallbacksAndMessages(null);
                isFinishScan = true;
                scanResult = true;
                hideScanLines();
                ivScannWifi.setImageResource(cn.obvetro.lib_res.R.mipmap.ic_safery_finish);

                // The connection is checked again because Wi-Fi may have dropped during the delay;
                // in that case the error panel is shown instead of a result.
                WifiInfo currentConnection = presenter.getConnectionInfo();
                if (currentConnection == null) {
                    showErrorState();
                    return;
                }
                llStartSpeedtest.setVisibility(View.VISIBLE);
                // For an open network the score is 80, the title turns red and the start button is
                // hidden. For any other encryption type the score is 100 and the button offers a
                // speed test.
                if (encryptionType.equals("NO_PW") == true) {
                    rlScore.setVisibility(View.VISIBLE);
                    tvStartSpeedtest.setVisibility(View.GONE);
                    tvStartSpeedtest.setText(getString(cn.obvetro.lib_res.R.string.txt_pwd_set));
                    tvScanTitle.setText(getString(cn.obvetro.lib_res.R.string.txt_no_pwd));
                    tvScanTitle.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.red));
                    tvScore.setText("80");
                } else {
                    rlScore.setVisibility(View.VISIBLE);
                    tvStartSpeedtest.setVisibility(View.VISIBLE);
                    tvStartSpeedtest.setText(getString(cn.obvetro.lib_res.R.string.txt_start_speedtest));
                    tvScanTitle.setText("Wi-Fi：" + WifiInfoUtils.getSsid(currentConnection));
                    tvScanTitle.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.white));
                    tvScore.setText("100");
                }
                // Focus goes to the start button so that the remote's confirm key acts on the
                // result.
                tvStartSpeedtest.setFocusable(true);
                tvStartSpeedtest.setFocusableInTouchMode(true);
                tvStartSpeedtest.requestFocus();
                tvStartSpeedtest.requestFocusFromTouch();
            }
        }, 2100);
    }

    @Override
    public void onStepChanged(Long total) {
        if (total == 0L) {
            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection != null) {
                String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 10 + "%";
                tvScanTitle.setText(title);
            } else {
                showErrorState();
                return;
            }

            // The running row animation is cancelled before the next status is set.
            netDiagnosisview.cancelAnimator();
            // Step 0 is the only row whose pass flag depends on encryption: it is false for an
            // open ("NO_PW") network and true otherwise. The later rows are always marked true.
            if (encryptionType.equals("NO_PW") == true) {
                netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_0.getValue(), false, "");
            } else {
                netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_0.getValue(), true, "");
            }

        } else if (total == 1L) {
            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection != null) {
                String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 20 + "%";
                tvScanTitle.setText(title);
            } else {
                showErrorState();
                return;
            }
            netDiagnosisview.cancelAnimator();
            netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_1.getValue(), true, "");
        } else if (total == 2L) {

            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection != null) {
                String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 40 + "%";
                tvScanTitle.setText(title);
            } else {
                showErrorState();
                return;
            }

            netDiagnosisview.cancelAnimator();
            netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_2.getValue(), true, "");
        } else if (total == 3L) {
            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection != null) {
                String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 60 + "%";
                tvScanTitle.setText(title);
            } else {
                showErrorState();
                return;
            }
            netDiagnosisview.cancelAnimator();
            netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_3.getValue(), true, "");
        } else if (total == 4L) {

            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection != null) {
                String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 80 + "%";
                tvScanTitle.setText(title);
            } else {
                showErrorState();
                return;
            }
            netDiagnosisview.cancelAnimator();
            netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_4.getValue(), true, "");
        } else if (total == 5L) {

            WifiInfo currentConnection = presenter.getConnectionInfo();

            if (currentConnection != null) {
                String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 100 + "%";
                tvScanTitle.setText(title);
            } else {
                showErrorState();
                return;
            }
            netDiagnosisview.cancelAnimator();
            netDiagnosisview.updateStatus(TvWifiSercifyView.NetTypeTag.NETTYPE_TAG_5.getValue(), true, "");
        }
    }

    @Override
    public void onScanResultsReceived(List<ScanResult> mResults) {
        // Looks for the first scan result whose SSID equals the connected SSID and copies its
        // security type into encryptionType. Results with an empty SSID are skipped. If nothing
        // matches, the previous encryptionType stays.
        for (int i = 0; i < mResults.size(); i++) {
            if (TextUtils.isEmpty(mResults.get(i).SSID)) {
                continue;
            }

            // The connection is read from WifiInfoUtils on every iteration rather than once before
            // the loop.
            WifiInfo currentConnection = WifiInfoUtils.getConnectionInfo(activity);
            String SSID = WifiInfoUtils.getSsid(currentConnection);
            if (SSID.equals(mResults.get(i).SSID)) {
                String security = mResults.get(i).capabilities;
                // The raw capabilities string is only logged; the value that gets stored comes
                // from WifiPasswordHelper using the presenter's WifiManager.
                String encryptionStr = WifiPasswordHelper.getSecurityType(presenter.getWifiManager(), mResults.get(i));
                ErrorLogger.logDebug("加密方式===" + encryptionStr + "     " + security);
                encryptionType = encryptionStr;
                break;
            }
        }


    }


    /**
     * Sets the header label and icon for Wi-Fi, Ethernet or no network.
     */
    public void networkStatus(NetworkChangeEvent networkChangeEvent) {
        if (networkChangeEvent.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            // setCompoundDrawables draws with the drawable's own bounds, so each icon is given an
            // explicit 30 by 20 box before it is attached.
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null);
        } else if (networkChangeEvent.networkType == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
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

    @OnClick({R.id.tv_connect_wifi, R.id.tv_re_check, R.id.tv_start_speedtest})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_connect_wifi) {
            // Opens the system Wi-Fi settings for a result, or shows a message when no activity
            // can handle that intent. The click is reported to analytics in both cases.
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_WIFI_SETTINGS);
            } else {
                showMsg(getString(cn.obvetro.lib_res.R.string.txt_goto_set));
            }
            Analytics.getInstance().onEvent("PageClick_Connect_Wifi_Button", PAGE_NAME);
        } else if (id == R.id.tv_re_check) {// 重新检测
            // Ignored until a scan has completed, so re-check cannot interrupt a run in progress.
            if (!scanResult) {
                return;
            }
            tvScanTitle.setTextColor(getResources().getColor(cn.obvetro.lib_res.R.color.white));
            llStartSpeedtest.setVisibility(View.GONE);
            WifiInfo currentConnection = presenter.getConnectionInfo();
            if (currentConnection == null) {
                showErrorState();
                return;
            }
            String title = getString(cn.obvetro.lib_res.R.string.txt_scanning) + WifiInfoUtils.getSsid(currentConnection) + "..." + 0 + "%";
            tvScanTitle.setText(title);
            // startDiagnosis checks the network type again and may show the error panel instead of
            // starting.
            startDiagnosis();
            Analytics.getInstance().onEvent("PageClick_ReCheck_Button", PAGE_NAME);
        } else if (id == R.id.tv_start_speedtest) {
            if (!scanResult) {
                return;
            }
            // An open network leads to the password settings screen and this screen stays open.
            // Otherwise ActionEvent(1) is posted on the app EventBus and this screen closes.
            if (encryptionType.equals("NO_PW") == true) {
                Intent intent = new Intent();
                intent.setClass(this, WifiPwSetActivity.class);
                startActivity(intent);
            } else {
                EventBus.getInstance().post(new Object[]{new ActionEvent(1)});
                finish();
            }
        }
    }

    @Override
    protected void injectComponent() {
        // Lets subscribeUserEvents inject this activity's dependencies.
        subscribeUserEvents().inject(this);
    }

    @Override
    protected void initViews() {
        // The start button area stays hidden until onScanComplete shows it. The location lookup
        // here fills the IP line before any check runs.
        llStartSpeedtest.setVisibility(View.GONE);
        presenter.requestLocation();
        applyButtonStyles();
        Analytics.getInstance().onEvent("PageView", PAGE_NAME);
    }

    /* 从Wi-Fi设置页返回后重新检测 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        // Starts a check on every return from the Wi-Fi settings, whatever the resultCode is.
        if (requestCode == REQUEST_WIFI_SETTINGS) {
            startDiagnosis();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan-line loop and any queued runnables so that nothing posted touches views
        // after destruction. The diagnosis view's animation and bitmaps are released as well when
        // the view is bound.
        if (null != scanTopAnimator)
            scanTopAnimator.cancel();
        if (null != scanBottomAnimator)
            scanBottomAnimator.cancel();
        uiHandler.removeCallbacksAndMessages(null);

        if (null != netDiagnosisview) {
            netDiagnosisview.cancelAnimator();
            netDiagnosisview.releaseBitmaps();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_detect;
    }

    /**
     * Page name sent with every analytics event from this screen.
     */
    public static final String PAGE_NAME = "WifiDetectPage";
}
