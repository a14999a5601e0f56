/*
 * Scans for cache files on a TV screen, shows the running total, clears those files on request and
 * reports how much space was freed. The presenter does the scanning and clearing and calls back
 * through the ClearContract.ToolView methods, and the activity turns each callback into view
 * changes, posting per-item updates through handler. The label of tvReCheck doubles as the page
 * state. initViews sets it to the stop-scanning text, a non-empty scan result switches it to the
 * clear-now text, and the end screens switch it to the back text; onReCheckClick picks its action
 * by comparing against those strings. scannedBytes is shared by the scan and clear callbacks,
 * rising while scanning and falling while clearing, while releasedBytes keeps the scan total for
 * the final message.
 */
package cn.obvetro.speedtest_tv.main.tools.clear;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.ListUtils;
import app.common.core.utils.MainHandler;
import base.app.common.util.PermissionManager;
import base.app.common.util.SweepAnimator;
import common.app.base.util.format.SizeFormatter;
import base.app.common.util.network.NetworkMonitor;
import base.app.common.util.analytics.Analytics;

import butterknife.BindView;
import butterknife.OnClick;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.app.MyApplication;
import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.widget.dialog.WhiteHintDialogFragment;

import java.util.List;

/**
 * Serves as the presenter's view and as the handler's callback, so one instance receives both the
 * presenter results and any message sent to handler.
 */
public class ClearMainActivity extends BaseActivity<ToolPresenter> implements ClearContract.ToolView, MainHandler.HandlerCallback {
    /**
     * Page label sent with every analytics event fired from this screen.
     */
    public static final String PAGE_NAME = "ClearMainPage";
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_goto_auth)
    TextView tvGotoAuth;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_permission_tips)
    TextView tvPermissionTips;
    @BindView(cn.juqing.cesuwang_tv.R.id.ll_permission_layout)
    LinearLayout llPermissionLayout;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_scanning_clear)
    TextView tvScanningClear;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle1)
    ImageView ivCircle1;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle2)
    ImageView ivCircle2;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle3)
    ImageView ivCircle3;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle_inner)
    ImageView ivCircleInner;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_circle_inne2)
    ImageView ivCircleInner2;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_re_check)
    TextView tvReCheck;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_net_type)
    TextView tvNetType;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_process)
    TextView tvProcess;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_process_unit)
    TextView tvProcessUnit;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_scanning_content)
    TextView tvScanningContent;
    @BindView(cn.juqing.cesuwang_tv.R.id.rl_cache_content)
    RelativeLayout rlCacheContent;
    /**
     * Only its null check is used, in startRotation, so clearing can start only after initViews
     * has assigned it.
     */
    private SweepAnimator sweepAnimator;
    /**
     * Endless one-second linear spin of ivCircleInner2, built in initViews; callbacks guard
     * against null because it does not exist before initViews runs.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * Only used to post Runnables here, since handleMessage ignores messages; the stop dialog
     * drops anything still queued on it.
     */
    MainHandler handler = new MainHandler(this);
    /**
     * Running byte total: onScanProgress adds each item's size and onClearProgress subtracts each
     * cleared item's size.
     */
    private long scannedBytes;
    /**
     * Snapshot of scannedBytes taken when a scan result or scan-complete callback arrives.
     */
    private long lastScannedBytes;
    /**
     * Kept equal to scannedBytes during scanning only, so it still holds the scan total when
     * showClearComplete formats the freed amount.
     */
    private long releasedBytes;

    /**
     * Handles both the main action button and the grant-permission button shown in the permission
     * panel.
     */
    @OnClick({cn.juqing.cesuwang_tv.R.id.tv_re_check, cn.juqing.cesuwang_tv.R.id.tv_goto_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.juqing.cesuwang_tv.R.id.tv_re_check:
                onReCheckClick();
                break;
            case cn.juqing.cesuwang_tv.R.id.tv_goto_auth:
                PermissionManager.getInstance().with(this).request(PermissionManager.PERMISSIONS_CLEAR_CACHE,
                        getString(R.string.permission_tips_clearcache), new PermissionManager.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Starting a fresh instance on grant reruns initViews, so the scan
                                // restarts with the permission in place, and finish removes the
                                // old instance.
                                startActivity(new Intent(activity, ClearMainActivity.class));
                                finish();
                            }

                            @Override
                            public void onDenied() {
                            }
                        });
                break;
        }
    }

    /**
     * The action depends only on the button's current label, so a label set anywhere else must
     * come from exactly these string resources; a label matching none of them makes the click do
     * nothing.
     */
    private void onReCheckClick() {
        if ((tvReCheck.getText().toString()).equals(getString(R.string.hint_clear_immediately))) {
            showClearingState();
            Analytics.getInstance().onEvent("PageClick_GotoClear_Button", PAGE_NAME);
        } else if ((tvReCheck.getText().toString()).equals(getString(R.string.hint_clear_stop_scanning))) {
            showStopDialog();
            Analytics.getInstance().onEvent("PageClick_StopClear_Button", PAGE_NAME);
        } else if ((tvReCheck.getText().toString()).equals(getString(R.string.hint_clear_back))) {
            exitPage();
            Analytics.getInstance().onEvent("PageClick_FinishMain_Button", PAGE_NAME);
        }
    }

    /**
     * Hides the button entirely while clearing, overriding the INVISIBLE set by showClearingState,
     * and spins the ring before asking the presenter to clear.
     */
    private void startRotation() {
        if (sweepAnimator != null) {
            tvReCheck.setVisibility(View.GONE);
            rotateAnimator.start();
            startClearing();
        }
    }

    private void loadData() {
        presenter.startScan();
    }


    /**
     * Switches from the scan-complete screen to the clearing screen, showing all rings again and
     * resetting both text lines before starting the clear.
     */
    private void showClearingState() {
        ivCircleInner2.setVisibility(View.VISIBLE);
        ivCircle1.setVisibility(View.VISIBLE);
        ivCircle2.setVisibility(View.VISIBLE);
        ivCircle3.setVisibility(View.VISIBLE);
        tvReCheck.setVisibility(View.INVISIBLE);
        tvScanningContent.setVisibility(View.VISIBLE);
        tvScanningClear.setVisibility(View.VISIBLE);
        tvScanningClear.setText(getString(R.string.hint_clearing));
        tvScanningClear.setTextSize(16);
        tvScanningClear.setTextColor(getResources().getColor(R.color.txt_task_title));
        tvScanningContent.setText(getString(R.string.hint_cleared_up));
        tvScanningContent.setTextSize(16);
        tvScanningContent.setTextColor(getResources().getColor(R.color.txt_task_title));
        startRotation();
    }

    /**
     * Stops the spin and shows the end screen with the freed amount taken from releasedBytes,
     * which onClearProgress never lowers.
     */
    private void showClearComplete() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        ivCircle1.setVisibility(View.GONE);
        ivCircle2.setVisibility(View.GONE);
        ivCircle3.setVisibility(View.GONE);
        tvProcess.setVisibility(View.INVISIBLE);
        tvProcessUnit.setVisibility(View.INVISIBLE);
        ivCircleInner2.setVisibility(View.INVISIBLE);
        tvScanningContent.setVisibility(View.VISIBLE);
        tvScanningClear.setVisibility(View.VISIBLE);
        tvScanningClear.setText(getString(R.string.hint_clear_complete));
        tvScanningClear.setTextSize(16);
        tvScanningClear.setTextColor(getResources().getColor(R.color.txt_task_title));
        // Size and unit come from the same byte count so that the number and its unit stay
        // consistent.
        String cleanScan = SizeFormatter.formatSize(releasedBytes);
        String cleanScanUnit = SizeFormatter.formatUnit(releasedBytes);
        String currentLan = MyApplication.getInstance().getLanguage2();
        // For a language code containing en or EN the amount comes before the released text; for
        // any other language the text comes first and the amount follows.
        if (currentLan.contains("en") || currentLan.contains("EN")) {
            tvScanningContent.setText(cleanScan + cleanScanUnit + " " + getString(R.string.hint_clear_released));
        } else {
            tvScanningContent.setText(getString(R.string.hint_clear_released) + cleanScan + cleanScanUnit);
        }
        tvScanningContent.setTextSize(16);
        tvScanningContent.setTextColor(getResources().getColor(R.color.txt_auxiliary));
        ivCircleInner.setRotation(0);
        // 创建布局参数并设置居中
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.margin_150),
                getResources().getDimensionPixelSize(R.dimen.margin_150)
        );
        // Replacing the layout params discards the rules from the layout file, leaving
        // ivCircleInner a square of margin_150 on each side, centered horizontally.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivCircleInner.setLayoutParams(params);
        ivCircleInner.setBackgroundResource(R.drawable.ic_clear_finish);
        // With this label the next press of the button goes to exitPage.
        tvReCheck.setText(getString(R.string.hint_clear_back));
        tvReCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a global layout listener that removes itself on the first layout pass and does nothing
     * else.
     */
    private void observeContentLayout() {
        rlCacheContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        rlCacheContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    }
                });
    }

    /**
     * End screen for a scan that found nothing. The inner image gets the finish icon at a fixed
     * centered size, and the button offers only going back.
     */
    private void showNothingFound() {
        tvReCheck.setVisibility(View.GONE);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        tvProcess.setVisibility(View.INVISIBLE);
        tvProcessUnit.setVisibility(View.INVISIBLE);
        ivCircleInner2.setVisibility(View.GONE);
        tvScanningContent.setVisibility(View.VISIBLE);
        tvScanningClear.setVisibility(View.GONE);
        tvScanningContent.setText(getString(R.string.hint_clear_no_found));
        tvScanningContent.setTextSize(20);
        tvScanningContent.setTextColor(getResources().getColor(R.color.txt_task_title));
        ivCircleInner.setVisibility(View.VISIBLE);
        ivCircleInner.setRotation(0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.margin_150),
                getResources().getDimensionPixelSize(R.dimen.margin_150)
        );
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        ivCircleInner.setLayoutParams(params);
        ivCircleInner.setBackgroundResource(R.drawable.ic_clear_finish);
        tvReCheck.setText(getString(R.string.hint_clear_back));
        tvReCheck.setVisibility(View.VISIBLE);
    }

    /**
     * Asks before stopping a scan in progress; only the confirm path changes any state.
     */
    private void showStopDialog() {
        new WhiteHintDialogFragment.WhiteHintDialogBuilder()
                .setTitle(getString(R.string.txt_stop_start))
                .setContent(getString(R.string.hint_dialog_all_stop))
                .setCancelText(getString(R.string.txt_cancel))
                .setOkText(getString(R.string.txt_clear_ok))
                .setButtonListener(new WhiteHintDialogFragment.WhiteHintButtonListener() {
                    @Override
                    public void onCancel(WhiteHintDialogFragment dialogFragment) {
                        // 取消回调
                        dialogFragment.dismissDialog();
                    }

                    @Override
                    public void onConfirm(WhiteHintDialogFragment dialogFragment) {
                        tvReCheck.setVisibility(View.GONE);
                        // Stopping the presenter and then clearing handler keeps queued progress
                        // updates and a delayed showNothingFound from changing the screen after
                        // the stop.
                        presenter.stopScan();
                        handler.removeCallbacksAndMessages(null);
                        if (rotateAnimator != null) {
                            rotateAnimator.cancel();
                        }
                        tvProcess.setVisibility(View.INVISIBLE);
                        tvProcessUnit.setVisibility(View.INVISIBLE);
                        ivCircleInner2.setVisibility(View.GONE);
                        tvScanningContent.setVisibility(View.VISIBLE);
                        tvScanningClear.setVisibility(View.GONE);
                        // Confirming a stop leaves the same screen as showNothingFound, including
                        // the no-found text, with the button set to go back.
                        tvScanningContent.setText(getString(R.string.hint_clear_no_found));
                        tvScanningContent.setTextSize(20);
                        tvScanningContent.setTextColor(getResources().getColor(R.color.txt_task_title));
                        ivCircleInner.setVisibility(View.VISIBLE);
                        ivCircleInner.setRotation(0);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                getResources().getDimensionPixelSize(R.dimen.margin_150),
                                getResources().getDimensionPixelSize(R.dimen.margin_150)
                        );
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ivCircleInner.setLayoutParams(params);
                        ivCircleInner.setBackgroundResource(R.drawable.ic_clear_finish);
                        tvReCheck.setText(getString(R.string.hint_clear_back));
                        tvReCheck.setVisibility(View.VISIBLE);
                        dialogFragment.dismissDialog();
                    }
                }).build().showDialog(getSupportFragmentManager(), "clear");
    }

    /**
     * Starts the spin and sets the label that makes the first button press open the stop dialog.
     * It must run after rotateAnimator is built.
     */
    private void resumeScanning() {
        rotateAnimator.start();
        tvReCheck.setText(getString(R.string.hint_clear_stop_scanning));
    }

    /**
     * Each button gets one background while focused and another while unfocused.
     */
    private void setupButtonStyles() {
        ButtonStyler.applyFocusBackground(this, tvReCheck,
                R.drawable.shape_login_btn_bg,
                R.drawable.shape_solid_gray_task);
        ButtonStyler.applyFocusBackground(this, tvGotoAuth,
                R.drawable.shape_login_btn_bg,
                R.drawable.shape_solid_gray_bg);
        // Making the button focusable in touch mode and requesting focus lets a remote's OK key
        // press it without first moving focus.
        tvReCheck.setFocusable(true);
        tvReCheck.setFocusableInTouchMode(true);
        tvReCheck.requestFocus();
        tvReCheck.requestFocusFromTouch();
    }

    @Override
    protected int getLayoutId() {
        return cn.juqing.cesuwang_tv.R.layout.activity_clear;
    }

    /**
     * Order matters. The animator must exist before resumeScanning starts it, and the
     * stop-scanning label must be set before the scan begins, so a button press during the scan
     * opens the stop dialog.
     */
    @Override
    protected void initViews() {
        sweepAnimator = SweepAnimator.getInstance(this);
        rotateAnimator = ObjectAnimator.ofFloat(ivCircleInner2, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        observeContentLayout();
        resumeScanning();
        loadData();
        setupButtonStyles();
        Analytics.getInstance().onEvent("PageView", PAGE_NAME);
    }

    @Override
    protected void injectComponent() {
        subscribeUserEvents().inject(this);
    }

    /**
     * Messages sent to handler are ignored, since all its work arrives as posted Runnables.
     */
    @Override
    public void handleMessage(Message msg) {
    }

    public void exitPage() {
        finish();
    }

    /**
     * Called from startRotation once the clearing screen is shown.
     */
    public void startClearing() {
        presenter.startClear();
    }

    /**
     * Shows Wi-Fi, Ethernet, or a no-network icon and text for any other type.
     */
    @Override
    public void networkStatus(NetworkChangeEvent event) {
        if (event.networkType == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(R.string.tv_network_wifi);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_wifi_white);
            // setCompoundDrawables draws only drawables with bounds set, so each icon is given a
            // 30 by 20 pixel box.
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
    }

    /**
     * Cancelling the endless animator stops it from running on after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    /**
     * Back always closes the page, even during a scan or a clear, and returning true keeps the
     * default back handling from also running.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Checked on every resume, so the permission panel hides as soon as the user returns with the
     * permission granted and stays visible while it is missing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PermissionManager manager = PermissionManager.getInstance().with(this);
        if (manager.isGranted()) {
            llPermissionLayout.setVisibility(View.GONE);
        } else {
            llPermissionLayout.setVisibility(View.VISIBLE);
            tvPermissionTips.setText(R.string.permission_tips_clearcache);
        }
    }

    /**
     * Leads to the same scan-complete screen as a non-empty onScanResult. It only applies once
     * rotateAnimator exists.
     */
    @Override
    public void onScanComplete() {
        if (rotateAnimator != null) {
            lastScannedBytes = scannedBytes;
            rotateAnimator.cancel();
            tvScanningClear.setVisibility(View.VISIBLE);
            tvScanningClear.setTextSize(14);
            tvScanningClear.setTextColor(getResources().getColor(R.color.txt_task_title));
            tvScanningClear.setText(getString(R.string.hint_clear_scan_complete));
            tvScanningContent.setText(getString(R.string.hint_clear_free_memory));
            tvReCheck.setText(getString(R.string.hint_clear_immediately));
            ivCircleInner2.setVisibility(View.VISIBLE);
            // A transparent background removes the finish icon that an earlier end screen may have
            // set on ivCircleInner.
            ivCircleInner.setBackground(getResources().getDrawable(R.color.transparent));
            ivCircle1.setVisibility(View.VISIBLE);
            ivCircle2.setVisibility(View.VISIBLE);
            ivCircle3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only shows a message; the spin and the stop-scanning label stay as they were.
     */
    @Override
    public void onScanError() {
        showMsg(getString(R.string.hint_clear_scan_failed));
    }

    /**
     * A null result clears the IP line rather than leaving stale text.
     */
    @Override
    public void successLocation(LocationInfoBean data) {
        if (data != null) {
            tvHostIp.setText(
                    getString(R.string.txt_my_ip_title)
                            + "  " + data.getIp() + "  " + data.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    @Override
    public void onClearComplete() {
        showClearComplete();
    }

    /**
     * Adds the item's size to both counters and then posts the new total and the item name for
     * display. size is unboxed, so it must not be null; a null path skips the item and adds
     * nothing.
     */
    @Override
    public void onScanProgress(String filePath, Long size) {
        if (filePath == null) {
            return;
        }
        scannedBytes += size;
        releasedBytes = scannedBytes;
        // Both strings are formatted before posting, so each queued update shows the total as of
        // its own callback rather than a later value.
        String cleanScan = SizeFormatter.formatSize(scannedBytes);
        String cleanScanUnit = SizeFormatter.formatUnit(scannedBytes);
        String name = null;
        // The first path segment containing com. is taken as the name. For
        // /data/data/com.example.app/cache the segments are an empty string, data, data,
        // com.example.app and cache, giving com.example.app. Without such a segment only the
        // numbers update.
        String[] splits = filePath.split("/");
        for (int i = 0; i < splits.length; i++) {
            if (splits[i].contains("com.")) {
                name = splits[i];
                break;
            }
        }
        String finalName = name;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (finalName != null) {
                    tvScanningContent.setText(finalName);
                }
                tvProcess.setText("" + cleanScan);
                tvProcessUnit.setText(cleanScanUnit);
            }
        });
    }

    /**
     * Ends the scan. With an empty or null list the nothing-found screen appears after one second;
     * otherwise the scan-complete screen appears with the clear-now label.
     */
    @Override
    public void onScanResult(List<String> filePaths) {
        if (ListUtils.isEmpty(filePaths)) {
            // The one-second delay is queued on handler, so confirming a stop before it runs
            // removes it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNothingFound();
                }
            }, 1000);
        } else {
            if (rotateAnimator != null) {
                lastScannedBytes = scannedBytes;
                rotateAnimator.cancel();
                tvScanningClear.setVisibility(View.VISIBLE);
                tvScanningClear.setTextSize(14);
                tvScanningClear.setTextColor(getResources().getColor(R.color.txt_task_title));
                tvScanningClear.setText(getString(R.string.hint_clear_scan_complete));
                tvScanningContent.setText(getString(R.string.hint_clear_free_memory));
                ivCircleInner2.setVisibility(View.VISIBLE);
                ivCircleInner.setBackground(getResources().getDrawable(R.color.transparent));
                ivCircle1.setVisibility(View.VISIBLE);
                ivCircle2.setVisibility(View.VISIBLE);
                ivCircle3.setVisibility(View.VISIBLE);
                tvReCheck.setText(getString(R.string.hint_clear_immediately));
            }
        }
    }

    /**
     * The package list is ignored on this screen.
     */
    @Override
    public void onListReceived(List<String> packageNames) {

    }

    /**
     * Subtracts each cleared item's size from the running total and shows the item name, the
     * remaining size and the percent done. A null name skips the item.
     */
    @Override
    public void onClearProgress(String currentPackageName, Long itemSize, int index, int total) {
        if (currentPackageName == null) return;
        // Updates stop once the running total has gone below zero; until then each item is
        // subtracted even if this takes the total under zero.
        if (scannedBytes >= 0) {
            scannedBytes -= itemSize;
            String cleanScan = SizeFormatter.formatSize(scannedBytes);
            String cleanScanUnit = SizeFormatter.formatUnit(scannedBytes);
            String name = null;
            String[] splits = currentPackageName.split("/");
            for (int i = 0; i < splits.length; i++) {
                if (splits[i].contains("com.")) {
                    name = splits[i];
                    break;
                }
            }
            String finalName = name;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (finalName != null) {
                        tvScanningClear.setText(getString(R.string.hint_clear_clear) + finalName);
                    }
                    tvProcess.setText("" + cleanScan);
                    tvProcessUnit.setText(cleanScanUnit);
                    // Float division gives the share done. Index 3 of total 8 is 0.375, which
                    // becomes 37 after scaling and truncation. A total of 0 does not throw, and 0
                    // of 0 gives NaN, which casts to 0.
                    float ratio = (float) index / total;
                    int percent = (int) (ratio * 100);
                    tvScanningContent.setText(getString(R.string.hint_cleared) + percent + "%");

                }
            });
        }

    }

    /**
     * No-op, so the counters and the views keep their current values.
     */
    @Override
    public void onReset() {

    }
}
