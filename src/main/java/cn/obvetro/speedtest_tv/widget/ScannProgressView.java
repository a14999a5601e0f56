/*
 * Draws a circular progress ring: a full translucent white track, with a round-capped arc over it
 * whose length follows progress from 0 to 100. animateTo eases progress toward a target with a
 * ValueAnimator that redraws on every update. reset and release cancel that animator first, so
 * only one animation runs at a time.
 */
package cn.obvetro.speedtest_tv.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

/**
 * 扫描进度圈：灰色底圈上从顶端顺时针画出进度（0~100）的弧
 */
public class ScannProgressView extends View {

    private static final int TRACK_COLOR = 0x33FFFFFF;
    private static final int PROGRESS_COLOR = 0xFF50E3C2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private ValueAnimator animator;

    public ScannProgressView(Context context) {
        this(context, null);
    }

    public ScannProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stroke width is 8 dp converted to pixels for this screen.
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(TRACK_COLOR);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(PROGRESS_COLOR);
    }

    /** 在 duration 毫秒内从当前进度走到 value（0~100） */
    public void animateTo(int value, int duration) {
        release();
        // The animation starts from the progress currently shown, so a new call mid-animation
        // continues without a jump; the target is clamped, so 130 becomes 100.
        animator = ValueAnimator.ofFloat(progress, Math.max(0, Math.min(100, value)));
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** 进度回到 0 */
    public void reset() {
        release();
        progress = 0;
        invalidate();
    }

    /** 停掉进行中的动画 */
    public void release() {
        if (animator != null) {
            // Cancelling leaves progress at the last animated value, which reset then overwrites
            // with 0.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the stroke inside the view bounds. The oval
        // follows the view's width and height, so a non-square view draws an ellipse.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // -90 degrees is twelve o'clock, and the sweep is progress scaled to 360; for example, 25
        // gives 90 degrees, ending at three o'clock.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, progressPaint);
    }
}
