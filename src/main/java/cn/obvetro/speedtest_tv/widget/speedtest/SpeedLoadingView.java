/*
 * Shows a loading shape made of two filled ovals, one inset three times as far at the sides and
 * the other three times as far at top and bottom, drawn in the track colour and then the arc
 * colour. startAnimation drives currentValue from 0 to 360 over three seconds, once, and each step
 * invalidates. onDraw turns that value into angleRad before drawing the ovals.
 */
package cn.obvetro.speedtest_tv.widget.speedtest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.obvetro.lib_res.R;

public class SpeedLoadingView extends View {
    private ValueAnimator animator;
    private int currentValue;
    private Paint arcPaint;
    private Paint trackPaint;
    private int insetX;
    private int insetY;
    private int viewWidth;
    private int viewHeight;
    private float angleRad;

    public SpeedLoadingView(Context context) {
        this(context, null);
    }

    public SpeedLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }

    private void initPaints(Context context) {

        //当前网速 paint
        arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.color_gray_89AAF2));

        //轨道 paint
        trackPaint = new Paint();
        trackPaint.setColor(getResources().getColor(R.color.color_gray_999999));

        insetX = dipToPx(context, 10);
        insetY = dipToPx(context, 10);
    }

    /**
     * No repeat count is set, so the value runs from 0 to 360 once; each call builds a new
     * animator.
     */
    public void startAnimation() {
        animator = ValueAnimator.ofInt(0, 360);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (int) animation.getAnimatedValue();
                setCurrent(val);
            }
        });
        animator.start();
    }

    /**
     * Does nothing before startAnimation has run. Otherwise it zeroes the value without
     * invalidating, so the last frame stays until something redraws the view.
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            currentValue = 0;
        }
    }

    private void drawTrack(Canvas canvas) {
        // Inset 30dp left and right and 10dp top and bottom, making this oval taller than it is
        // wide relative to the view.
        RectF oval = new RectF(insetX * 3, insetY, viewWidth - insetX * 3, viewHeight - insetY);
        canvas.drawOval(oval, trackPaint);
    }

    private void drawArcProgress(Canvas canvas) {
        // Inset the other way round, 10dp at the sides and 30dp top and bottom, so it crosses the
        // track oval.
        RectF arcRect = new RectF(insetX, insetY * 3, viewWidth - insetX, viewHeight - insetY * 3);
        canvas.drawOval(arcRect, arcPaint);

    }

    private void drawOverlay(Canvas canvas) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();

        int val = currentValue;
        // 角度转弧度
        angleRad = (float) ((val - 90.0F) * 0.017453292519943295);

        drawTrack(canvas);
        drawArcProgress(canvas);
        drawOverlay(canvas);
    }

    public void setCurrent(int current) {
        currentValue = current;
        invalidate();
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating.
     */
    public static int dipToPx(Context context, float dip) {// 从dip转换成为px
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
