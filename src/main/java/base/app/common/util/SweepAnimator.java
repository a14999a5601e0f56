/*
 * Runs scale, rotation and sweep animations for the scan pages and records each one it starts in a
 * per-instance list, so stop and start act on all of them together. Every factory returns a new
 * instance, so animations started through different instances are not stopped together.
 */
package base.app.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描页的动画：雷达图缩放、旋转，测速波形的横向扫入扫出。
 * 本对象启动的动画都记下来，stop 全部停止，start 再全部从头开始；页面正在关闭时不再开始新动画。
 */
public class SweepAnimator {

    private static final long SCALE_DURATION_MS = 500;
    private static final long SWEEP_DURATION_MS = 500;

    private final Activity activity;
    /**
     * Entries are never removed, so start also replays scale and sweep animations that have
     * already finished.
     */
    private final List<Animator> animators = new ArrayList<>();

    private SweepAnimator(Activity activity) {
        this.activity = activity;
    }

    public static SweepAnimator create(Activity activity) {
        return new SweepAnimator(activity);
    }

    public static SweepAnimator getInstance(Activity activity) {
        return new SweepAnimator(activity);
    }

    public static SweepAnimator with(Activity activity) {
        return new SweepAnimator(activity);
    }

    /** 从 from 缩放到 to（横纵同比） */
    public void animateScale(View view, float from, float to) {
        AnimatorSet set = new AnimatorSet();
        // Both axes share the same from and to values, which keeps the view's proportions.
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", from, to),
                ObjectAnimator.ofFloat(view, "scaleY", from, to));
        set.setDuration(SCALE_DURATION_MS);
        run(set);
    }

    /** 匀速旋转，每 duration 毫秒一圈，一直重复到 stop */
    public void animateRotation(View view, float from, float to, int duration) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(view, "rotation", from, to);
        rotation.setDuration(duration);
        rotation.setInterpolator(new LinearInterpolator());
        // Each infinite repeat restarts at from, so with 0 to 360 and 2000 ms the view turns once
        // every 2 s until stop is called.
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        run(rotation);
    }

    /**
     * 波形横向扫动 width 像素：hide 为 false 时从左侧扫入到原位，为 true 时向左扫出。
     */
    public void animate(View view, boolean hide, Activity host, int width) {
        // Hiding starts from the current offset, so a sweep that was interrupted midway continues
        // from where the view is.
        ObjectAnimator sweep = hide
                ? ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), -width)
                : ObjectAnimator.ofFloat(view, "translationX", -width, 0f);
        sweep.setDuration(SWEEP_DURATION_MS);
        run(sweep);
    }

    public void start() {
        for (Animator animator : animators) {
            // Restarting an animator begins it again from its start values.
            animator.start();
        }
    }

    public void stop() {
        for (Animator animator : animators) {
            // cancel leaves each view where it stopped rather than jumping to the end values.
            animator.cancel();
        }
    }

    // 页面正在关闭时不再开始新动画
    private void run(Animator animator) {
        // An animator skipped here is neither started nor recorded, so a later start will not run
        // it either.
        if (activity.isFinishing()) {
            return;
        }
        animators.add(animator);
        animator.start();
    }
}
