/*
 * Runs a TV video-streaming test that plays HLS streams at one level after another and reports the
 * highest level that buffered well. startTest checks the connection and calls beginTesting, which
 * calls startPlayback to load the stream for levelIndex and restart the chronometer. When the
 * player is ready, the prepared listener starts playback and moves the progress bar. Once per
 * level, after about six seconds, the tick listener reads the buffer percentage and moves
 * levelIndex up or down. playNextLevel then either plays the new level or calls finishTest, which
 * shows the result and hands it to the presenter to save. resetTest returns to the start screen,
 * and testState, testPending and inBackground decide which of these paths may run.
 */
package cn.obvetro.speedtest_tv.main.videotest;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import base.app.common.util.ButtonStyler;
import base.app.common.util.DensityUtil;
import base.app.common.util.ClickGuard;
import lib.app.core.utils.SizeTagHandler;
import base.app.common.util.SettingsLauncher;
import base.app.common.util.log.ErrorLogger;
import base.app.common.util.analytics.Analytics;
import base.app.common.util.network.NetworkMonitor;
import lib.app.core.net.api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import cn.obvetro.speedtest_tv.base.BaseActivity;
import cn.obvetro.speedtest_tv.bean.LocationInfoBean;
import cn.obvetro.speedtest_tv.bean.videotest.VideoTestResultBean;
import cn.obvetro.speedtest_tv.event.NetworkChangeEvent;
import cn.obvetro.speedtest_tv.main.videotest.record.VideoTestRecordActivity;
import cn.obvetro.speedtest_tv.widget.MediumBoldTextView;
import cn.obvetro.speedtest_tv.widget.VideoTestStartView;
import cn.obvetro.speedtest_tv.widget.dialog.HintDialogFragment;
import cn.obvetro.speedtest_tv.widget.dialog.WhiteHintDialogFragment;
import cn.obvetro.speedtest_tv.widget.video.media.IjkVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements the view callbacks of VideoTestContract.VideoTestView; of the presenter, the shown
 * code calls only saveTestResult.
 */
public class VideoTestActivity extends BaseActivity<VideoTestPresenter> implements VideoTestContract.VideoTestView {


    private static final String TAG = "VideoTestFragment";
    private static final String VIDEO_BASE_URL = ApiUrls.VIDEO_BASE_URL;
    @BindView(cn.juqing.cesuwang_tv.R.id.ll_bottom_test_info)
    LinearLayout llBottomTestInfo;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_host_ip)
    TextView tvHostIp;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_net_type)
    TextView tvNetType;
    @BindView(cn.juqing.cesuwang_tv.R.id.video_start_view)
    VideoTestStartView videoStartView;
    @BindView(cn.juqing.cesuwang_tv.R.id.fl_start_play)
    FrameLayout flStartPlay;
    @BindView(cn.juqing.cesuwang_tv.R.id.chronometer_timer)
    Chronometer chronometerTimer;
    @BindView(cn.juqing.cesuwang_tv.R.id.ijkvideoview)
    IjkVideoView ijkVideoView;
    @BindView(cn.juqing.cesuwang_tv.R.id.rl_video_test)
    RelativeLayout rlVideoTest;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_test_level)
    TextView tvTestLevel;
    @BindView(cn.juqing.cesuwang_tv.R.id.pb_level_progress)
    ProgressBar pbLevelProgress;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_result_title)
    TextView tvResultTitle;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_result_subtitle)
    TextView tvResultSubtitle;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_video_test_buffer_percent)
    TextView tvVideoTestBufferPercent;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_video_test_load_time)
    TextView tvVideoTestLoadTime;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_video_test_value)
    TextView tvVideoTestValue;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_video_test_tag)
    TextView tvVideoTestTag;
    @BindView(cn.juqing.cesuwang_tv.R.id.pb_video_test)
    ProgressBar pbVideoTest;
    @BindView(cn.juqing.cesuwang_tv.R.id.rl_video_test_result)
    LinearLayout rlVideoTestResult;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_video_retest)
    MediumBoldTextView tvVideoRetest;
    @BindView(cn.juqing.cesuwang_tv.R.id.tv_video_record)
    MediumBoldTextView tvVideoRecord;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_video_net)
    ImageView ivVideoNet;
    @BindView(cn.juqing.cesuwang_tv.R.id.iv_video_test_loading)
    ImageView ivVideoTestLoading;

    @BindView(cn.juqing.cesuwang_tv.R.id.nsv_test_result_layout)
    NestedScrollView nsvTestResultLayout;
    @BindView(cn.juqing.cesuwang_tv.R.id.scrollview)
    NestedScrollView scrollview;

    /**
     * Each result level adds 17 to pbLevelProgress, so level 4 sets it to 68 and level 6 sets it
     * to 102.
     */
    public static final int LEVEL_PROGRESS_STEP = 17;
    /**
     * Dp offset per level for the level label, counted from index 3; level 5 shifts it 76 dp right
     * and level 0 shifts it 114 dp left.
     */
    public static final int LEVEL_MARGIN_STEP = 38;
    /**
     * Request code for the record screen; a RESULT_OK reply while a result is showing starts a
     * retest.
     */
    public static final int REQUEST_RECORD = 0x01;
    public static final long BUFFER_THRESHOLD = 50L;
    public static final long TEST_WINDOW_MS = 6000L;
    /**
     * Index into videoUrls of the level being tested, from 0 for 240p to 6 for 2160p. Every test
     * starts at 3, the 720p stream, and each step moves it by one, so it reaches 7 when 2160p
     * passes.
     */
    public int levelIndex = 3;
    /**
     * Level that last passed the buffer check, set only on an upward step, and the level
     * finishTest reports. Trace: 3 passes (previousLevel 3, levelIndex 4), then 4 fails
     * (levelIndex 3); the two are now equal, so the result is 720p.
     */
    public int previousLevel = 0;
    private List<String> videoUrls;
    /**
     * Percent shown on pbVideoTest; it rises by 25 for each prepared level other than 0 and 6.
     */
    private int progressValue = 0;
    private String currentUrl;
    /**
     * Set by resetTest and cleared by beginTesting; while it is set, playNextLevel does not start
     * playback.
     */
    private boolean testPending = false;
    private VideoTestResultBean testResult;
    /**
     * Wall-clock times from System.currentTimeMillis, taken when the player reports prepared and
     * when playback is requested; their difference is the load time in milliseconds.
     */
    private long preparedTime;
    private long startTime;
    private WhiteHintDialogFragment noNetworkDialog;
    /**
     * Buffer percentage from the sampling window of the last tested level; showResult stores it as
     * a fraction.
     */
    private int bufferPercent;
    private Handler handler = new Handler();
    private RotateAnimation loadingAnimation;
    private ValueAnimator progressAnimator;
    private TestState testState;
    /**
     * True between onStop and onResume. While it is set, onNetworkChange ignores a lost connection
     * and leaves the no-network dialog open.
     */
    private boolean inBackground;


    private Chronometer.OnChronometerTickListener tickListener;


    private IMediaPlayer.OnPreparedListener preparedListener;


    /**
     * Builds the endless two-second spin about the icon's centre that showLoading starts and
     * hideLoading clears.
     */
    private void initLoadingAnimation() {
        loadingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        loadingAnimation.setInterpolator(lir);
        loadingAnimation.setDuration(2000);//设置动画持续时间
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setFillAfter(false);
    }

    /**
     * Stream file names in index order. levelIndex and the result level both index this list, and
     * playCurrentVideo puts VIDEO_BASE_URL in front of each name.
     */
    private void initVideoUrls() {
        videoUrls = new ArrayList<>();
        videoUrls.add(0, "240p.m3u8");
        videoUrls.add(1, "360p.m3u8");
        videoUrls.add(2, "480p.m3u8");
        videoUrls.add(3, "720p.m3u8");
        videoUrls.add(4, "1080p.m3u8");
        videoUrls.add(5, "1440p.m3u8");
        videoUrls.add(6, "2160p.m3u8");
    }

    private void initButtonStyles() {
        ButtonStyler.setFocusBackground(this, tvVideoRetest, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
        ButtonStyler.setFocusBackground(this, tvVideoRecord, cn.obvetro.lib_res.R.drawable.shape_login_btn_bg, cn.obvetro.lib_res.R.drawable.shape_solid_gray_task);
    }

    /**
     * Shows the start screen with its looping animation; initViews calls it before the first test
     * starts on its own.
     */
    private void showStartView() {
        flStartPlay.setVisibility(View.VISIBLE);
        videoStartView.setInitLoading(true);
        videoStartView.startLooping();
    }

    /**
     * Loads the stream for levelIndex, then restarts the chronometer from the current elapsed
     * time, so the tick listener measures time within this level only. startTime is taken after
     * the path is set, so the load time runs from here to the prepared callback.
     */
    private void startPlayback() {
        playCurrentVideo();
        ijkVideoView.setOnPreparedListener(preparedListener);
        startTime = System.currentTimeMillis();
        showLoading();
        if (chronometerTimer != null) {
            chronometerTimer.stop();
            chronometerTimer.setBase(SystemClock.elapsedRealtime());
            chronometerTimer.setFormat("%s");
            chronometerTimer.setOnChronometerTickListener(tickListener);
            chronometerTimer.start();
        }
    }

    /**
     * Returns to the start screen. testPending stops playNextLevel from playing, and removing the
     * tick listener stops further level steps, so a stopped test cannot advance. levelIndex,
     * previousLevel and the progress go back to their starting values, and focus moves to the
     * start view for remote-control navigation.
     */
    private void resetTest() {
        testState = TestState.INIT;
        testPending = true;
        levelIndex = 3;
        previousLevel = 0;
        progressValue = 0;
        pbVideoTest.setProgress(0);
        chronometerTimer.stop();
        chronometerTimer.setOnChronometerTickListener(null);
        if (ijkVideoView != null) {
            ijkVideoView.stopPlayback();
        }
        rlVideoTest.setVisibility(View.GONE);
        nsvTestResultLayout.setVisibility(View.GONE);
        flStartPlay.setVisibility(View.VISIBLE);
        videoStartView.setFocusable(true);
        videoStartView.setFocusableInTouchMode(true);
        videoStartView.requestFocus();
        videoStartView.requestFocusFromTouch();
    }

    /**
     * Builds the URL for the current level and sets the label; "720p.m3u8" splits on the dot to
     * "720p", giving the tag 测试720p....
     */
    private void playCurrentVideo() {
        currentUrl = VIDEO_BASE_URL + videoUrls.get(levelIndex);
        ijkVideoView.setVideoPath(currentUrl);
        String[] temp = videoUrls.get(levelIndex).split("\\.");
        tvVideoTestTag.setText("测试" + temp[0] + "...");
    }

    /**
     * Confirm opens the network settings and then dismisses; cancel only dismisses. The field
     * keeps the last dialog so that onDestroy and onNetworkChange can dismiss it.
     */
    private void showNoNetworkDialog() {
        noNetworkDialog = new WhiteHintDialogFragment.WhiteHintDialogBuilder().setTitle(getString(cn.obvetro.lib_res.R.string.title_dialog_no_network))
                .setContent(getString(cn.obvetro.lib_res.R.string.content_dialog_no_network))
                .setCancelText(getString(cn.obvetro.lib_res.R.string.txt_cancel))
                .setOkText(getString(cn.obvetro.lib_res.R.string.txt_goto_set))
                .setButtonListener(new WhiteHintDialogFragment.WhiteHintButtonListener() {
                    @Override
                    public void onCancel(WhiteHintDialogFragment whiteHintDialogFragment) {
                        whiteHintDialogFragment.dismiss();
                    }

                    @Override
                    public void onConfirm(WhiteHintDialogFragment whiteHintDialogFragment) {
                        SettingsLauncher.openNetworkSettings(VideoTestActivity.this);
                        whiteHintDialogFragment.dismiss();
                    }
                }).build();
        noNetworkDialog.setCancelable(true);
        noNetworkDialog.show(Objects.requireNonNull(getSupportFragmentManager()), "vt_net_work_error_dialog");
    }

    private void clearTestPending() {
        testPending = false;
    }

    /**
     * Called from the prepared listener. At the end levels 0 and 6 the bar animates to 100. For
     * the middle levels it moves 25 per level, so from 720p the first prepared stream animates
     * from 0 to 25 over six seconds.
     */
    private void onVideoStarted() {
        if (ijkVideoView != null) {
            ijkVideoView.start();
        }
        int start = progressValue;
        if (levelIndex == 0 || levelIndex == 6) {
            animateProgress(pbVideoTest, start, 100);
        } else {
            progressValue += 25;
            animateProgress(pbVideoTest, start, progressValue);
        }
    }

    /**
     * With no connection, only the dialog is shown and the state is not changed. A retest resets
     * first, so levelIndex starts again at 3.
     */
    private void startTest(boolean isRetest) {
        if (!NetworkMonitor.isNetworkConnected()) {
            showNoNetworkDialog();
            return;
        }
        if (isRetest) {
            resetTest();
        }
        beginTesting();
    }

    private void showResult(int resultLevelIndex) {
        // Load time is the prepared time minus the requested time. A negative difference has 6000
        // added and its absolute value taken, so -200 becomes 5800.
        long loadtime = preparedTime - startTime;
        if (loadtime < 0) {
            loadtime = Math.abs(loadtime + TEST_WINDOW_MS);
        }
        // bufferPercent is stored as a fraction, so 80 is kept as 0.8; the format below shows it
        // again as "80".
        testResult = new VideoTestResultBean(resultLevelIndex, bufferPercent / 100f, loadtime);
        presenter.saveTestResult(testResult);
        // The size tag is handled by SizeTagHandler, passed as the tag handler because
        // Html.fromHtml does not handle that tag by itself.
        tvVideoTestValue.setText(Html.fromHtml(testResult.getTestLevelNum().value +
                " <font><size value='12'><font color=\"#50E3C2\">" +
                getString(testResult.getTestLevel().des_title) +
                "</font></size></font>", null, new SizeTagHandler()));
        tvVideoTestLoadTime.setText(String.valueOf(testResult.getLoadtime()));
        tvVideoTestBufferPercent.setText(String.format("%.0f", testResult.getLoadbuffer() * 100));
        tvResultTitle.setText(testResult.getTestLevel().des_watch);
        tvResultSubtitle.setText(testResult.getTestLevel().des_speed);
        tvTestLevel.setText(getString(testResult.getTestLevel().des_title));
        // The level label is centred, then shifted sideways by the level's offset from index 3.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = DensityUtil.dp2px(context, (resultLevelIndex - 3) * LEVEL_MARGIN_STEP);
        tvTestLevel.setLayoutParams(layoutParams);
        pbLevelProgress.setProgress(resultLevelIndex * LEVEL_PROGRESS_STEP);
    }


    @Override
    protected int getLayoutId() {
        return cn.juqing.cesuwang_tv.R.layout.fragment_video_test;
    }

    @Override
    protected void injectComponent() {
        getActivityComponent().inject(this);
    }

    /**
     * The listeners are built before startTest(false) because startPlayback installs them; that
     * call runs the first test as soon as the screen opens.
     */
    @Override
    protected void initViews() {
        testState = TestState.INIT;
        initLoadingAnimation();
        showStartView();
        initVideoUrls();
        playCurrentVideo();
        initButtonStyles();
        ivVideoNet.setImageResource(NetworkMonitor.getNetworkType(context).iconRes);

        // After the sampling window, step the quality level up or down depending on how much was buffered
        tickListener = chronometer -> {
            ErrorLogger.log("onChronometerTick" + ijkVideoView.getBufferPercentage());
            // Elapsed time since startPlayback reset the base. Only a tick between six and nine
            // seconds acts, and each action stops or resets the chronometer, so each level is
            // judged once.
            long time = SystemClock.elapsedRealtime() - chronometer.getBase();
            if (time > 6000L && time < 9000L) {
                bufferPercent = ijkVideoView.getBufferPercentage();
                // No buffering at all on the first level aborts the whole test with a weak-network
                // hint instead of stepping down.
                if (bufferPercent == 0 && levelIndex == 3) {
                    resetTest();
                    new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(cn.obvetro.lib_res.R.string.txt_video_test_abort_title)).setMessage(getString(cn.obvetro.lib_res.R.string.txt_video_test_week_network)).build().show(Objects.requireNonNull(getSupportFragmentManager()), "hint_dialog");
                    return;
                }
                // Above 50 percent the level passes and the test climbs; otherwise it drops one
                // level.
                if (ijkVideoView.getBufferPercentage() > 50) {
                    previousLevel = levelIndex;
                    levelIndex += 1;
                } else {
                    levelIndex -= 1;
                }
                chronometerTimer.stop();
                // Equal means the test dropped back onto the level that just passed, so that level
                // is the result.
                if (previousLevel == levelIndex) {
                    finishTest();
                    return;
                }
                playNextLevel();
            }
        };

        // hideLoading is posted half a second after the player is ready; onDestroy removes it from
        // the handler.
        preparedListener = iMediaPlayer -> {
            ErrorLogger.log("onPrepared");
            preparedTime = System.currentTimeMillis();
            onVideoStarted();
            handler.postDelayed(this::hideLoading, 500);
        };

        startTest(false);
    }


    /**
     * Releases the current player first. Leaving the range 0 to 6 ends the test; this happens
     * after 2160p passes and levelIndex becomes 7, with previousLevel 6 as the result.
     */
    public void playNextLevel() {
        ijkVideoView.release(true);
        if (levelIndex < 0 || levelIndex > 6) {
            finishTest();
        } else {
            if (!testPending) {
                startPlayback();
            }
        }
    }

    /**
     * Reports previousLevel rather than levelIndex, because levelIndex has already moved past the
     * last level that passed.
     */
    public void finishTest() {
        flStartPlay.setVisibility(View.GONE);
        rlVideoTest.setVisibility(View.GONE);
        nsvTestResultLayout.setVisibility(View.VISIBLE);
        testState = TestState.COMPLETE;
        ErrorLogger.log("completeTest" + levelIndex + previousLevel);
        ijkVideoView.stopPlayback();
        showResult(previousLevel);
        tvVideoRetest.setFocusable(true);
        tvVideoRetest.setFocusableInTouchMode(true);
        tvVideoRetest.requestFocus();
        tvVideoRetest.requestFocusFromTouch();
        Analytics.getInstance().logEvent("PageFinish_video_test", "VideoTestFragment");
    }


    /**
     * Hides the start screen, refreshes the network icon, clears testPending so later level steps
     * can play, and starts the current level.
     */
    public void beginTesting() {
        flStartPlay.setVisibility(View.GONE);
        rlVideoTest.setVisibility(View.VISIBLE);
        testState = TestState.TESTING;
        ivVideoNet.setImageResource(NetworkMonitor.getNetworkType(context).iconRes);
        clearTestPending();
        startPlayback();
    }

    /**
     * Shows again the player that showLoading hid.
     */
    @Override
    public void hideLoading() {
        if (loadingAnimation != null && ivVideoTestLoading != null) {
            ivVideoTestLoading.clearAnimation();
            ivVideoTestLoading.setVisibility(View.GONE);
        }
        if (ijkVideoView != null) {
            ijkVideoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each branch gives the icon 30 by 20 pixel bounds, which setCompoundDrawables needs because
     * it draws with the drawable's own bounds.
     */
    @Override
    public void networkStatus(NetworkChangeEvent event) {
        NetworkMonitor.NetworkType status = event.networkType;
        Drawable drawable;
        if (status == NetworkMonitor.NetworkType.NETWORK_WIFI) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_wifi);
            drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_wifi_white);
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null);
        } else if (status == NetworkMonitor.NetworkType.NETWORK_ETHERNET) {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_kuandai);
            drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_net_ethernet);
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null);
        } else {
            tvNetType.setText(cn.obvetro.lib_res.R.string.tv_network_none);
            drawable = getResources().getDrawable(cn.obvetro.lib_res.R.drawable.ic_nonet_white);
            drawable.setBounds(0, 0, 30, 20);
            tvNetType.setCompoundDrawables(drawable, null, null, null);
        }
    }


    /**
     * Only a RESULT_OK reply from the record screen while a result is showing starts a retest;
     * other replies are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_RECORD:
                if (resultCode == Activity.RESULT_OK) {
                    if (testState == TestState.COMPLETE) {
                        startTest(true);
                    }
                }
                break;
        }
    }

    /**
     * resetTest stops the player and the timer, and clearing the handler drops any pending
     * hideLoading.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetTest();
        handler.removeCallbacksAndMessages(null);
        if (noNetworkDialog != null && noNetworkDialog.isAdded()) {
            noNetworkDialog.dismiss();
        }
    }


    @Override
    public void onLevelChanged(int level) {

    }

    /**
     * Back finishes the screen; false is returned for every key, and the superclass method is not
     * called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        inBackground = false;
    }

    /**
     * Leaving the screen during a test cancels it; a test that is complete or not yet started is
     * left as it is.
     */
    @Override
    public void onStop() {
        super.onStop();
        inBackground = true;
        ErrorLogger.log("VideoTestFragment_onstop");
        if (testState == TestState.TESTING) {
            resetTest();
            // The activity is stopped, so the hint is committed allowing state loss; it shows
            // when the user comes back.
            getSupportFragmentManager().beginTransaction().add(new HintDialogFragment.HintDialogFragmentBuilder().setTitle(getString(cn.obvetro.lib_res.R.string.txt_video_test_abort_title)).setMessage(getString(cn.obvetro.lib_res.R.string.txt_video_test_abort_content)).build(), "video_test_abort_hint_dialog").commitAllowingStateLoss();
        }
    }

    /**
     * Clicks on the start view are guarded against fast repeats. Retest always resets first, and
     * the record screen is opened for a result so its reply reaches onActivityResult.
     */
    @OnClick({cn.juqing.cesuwang_tv.R.id.video_start_view, cn.juqing.cesuwang_tv.R.id.tv_video_retest, cn.juqing.cesuwang_tv.R.id.tv_video_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cn.juqing.cesuwang_tv.R.id.tv_video_retest:
                startTest(true);
                Analytics.getInstance().logEvent("PageClick_video_retest", "VideoTestFragment");
                break;
            case cn.juqing.cesuwang_tv.R.id.tv_video_record:
                startActivityForResult(new Intent(context, VideoTestRecordActivity.class), REQUEST_RECORD);
                break;
            case cn.juqing.cesuwang_tv.R.id.video_start_view:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                startTest(false);
                Analytics.getInstance().logEvent("PageClick_video_test", "VideoTestFragment");
                break;
            default:
                break;
        }
    }

    /**
     * INIT is set at creation and by resetTest, TESTING by beginTesting and COMPLETE by
     * finishTest.
     */
    enum TestState {
        INIT, TESTING, COMPLETE
    }

    /**
     * Hides the player while the spinner runs; INVISIBLE keeps the video view's place in the
     * layout.
     */
    @Override
    public void showLoading() {
        if (loadingAnimation != null && ivVideoTestLoading != null) {
            ivVideoTestLoading.startAnimation(loadingAnimation);
            ivVideoTestLoading.setVisibility(View.VISIBLE);
        }
        if (ijkVideoView != null) {
            ijkVideoView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null location clears the IP line.
     */
    @Override
    public void successLocation(LocationInfoBean locationInfoBean) {
        if (locationInfoBean != null) {
            tvHostIp.setText(getString(cn.obvetro.lib_res.R.string.txt_my_ip_title) + "  " + locationInfoBean.getIp() + "  " + locationInfoBean.getCountryOper());
        } else {
            tvHostIp.setText("");
        }
    }

    /**
     * Each call puts a new six-second animation from start to end into progressAnimator; six
     * seconds is also the time after which the tick listener samples the buffer.
     */
    private void animateProgress(ProgressBar progressBar, int start, int end) {
        progressAnimator = ValueAnimator.ofInt(start, end).setDuration(6000);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (progressBar != null) {
                    progressBar.setProgress((int) valueAnimator.getAnimatedValue());
                }
            }
        });
        progressAnimator.start();
    }


    /**
     * A lost connection cancels the test and shows the dialog, unless ClickGuard reports a fast
     * repeat or the screen is in the background. A restored connection refreshes the icon and, in
     * the foreground, dismisses the last no-network dialog; it does not restart the test.
     */
    @Override
    public void onNetworkChange(boolean connected) {
        if (!connected) {
            ErrorLogger.log("onNetworkChange" + connected);
            if (!ClickGuard.isFastRepeat()) {
                if (inBackground) {
                    return;
                }
                resetTest();
                showNoNetworkDialog();
            }
        } else {
            if (!ClickGuard.isFastRepeat()) {

                ivVideoNet.setImageResource(NetworkMonitor.getNetworkType(context).iconRes);
                if (noNetworkDialog != null && !inBackground) {
                    noNetworkDialog.dismiss();
                }
            }
        }
    }
}
