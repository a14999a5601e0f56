/*
 * Wraps an IjkMediaPlayer in a view. setVideoPath releases any previous player, creates a new one
 * and prepares it asynchronously. The prepared callback marks the player ready, calls the outside
 * listener, and starts playback if start was called earlier. mTargetPlaying keeps that start
 * request across preparation and across path changes; only release(true), or stopPlayback while a
 * player exists, clears it.
 */
package cn.obvetro.speedtest_tv.widget.video.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.io.IOException;

import base.app.common.util.log.ErrorLogger;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放控件：每次 setVideoPath 都新建一个 IjkMediaPlayer 并异步准备，
 * 转发准备完成回调，并记录播放器报告的缓冲百分比。
 */
public class IjkVideoView extends FrameLayout {

    private String mPath;
    private IMediaPlayer mMediaPlayer;
    private int mCurrentBufferPercentage;
    private boolean mPrepared;
    /**
     * 准备完成前调用 start 时记下的目标状态，准备完成后再开始播放
     */
    private boolean mTargetPlaying;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;

    /**
     * The outside listener runs before any automatic start. mOnPreparedListener is read when the
     * callback fires, so a listener set after setVideoPath is still called if it is set before
     * preparation ends.
     */
    private final IMediaPlayer.OnPreparedListener mPreparedListener = mp -> {
        mPrepared = true;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(mp);
        }
        if (mTargetPlaying) {
            start();
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener =
            (mp, percent) -> mCurrentBufferPercentage = percent;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPath(String path) {
        mPath = path;
        openVideo();
    }

    private void openVideo() {
        // 切换地址时释放上一个播放器，保留目标状态
        release(false);
        // Reset so that getBufferPercentage does not report the previous source's value.
        mCurrentBufferPercentage = 0;
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        try {
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // After this failure the new player stays unprepared, so start only records the
            // request and nothing plays.
            ErrorLogger.log("Unable to open content: " + mPath + " " + e);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void start() {
        // Before preparation this only records the request; the prepared callback calls start
        // again.
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.start();
        }
        mTargetPlaying = true;
    }

    public int getBufferPercentage() {
        // Returns 0 whenever no player exists, even if an older percentage is still stored.
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release, this stops playback first and also clears the start request.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
            mTargetPlaying = false;
        }
    }

    /**
     * 释放播放器；cleartargetstate 为 true 时一并清除目标播放状态。
     */
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
        }
        if (cleartargetstate) {
            mTargetPlaying = false;
        }
    }
}
