/*
 * Draws a circular start button: a centred icon bitmap with, while loading is on, a gradient ring
 * and a fading outer pulse ring around it. The XML attributes are read first, then initPaints
 * builds the paints and gradient colours from them, and onSizeChanged scales the icon to
 * baseRadius. startLoadingAnimation or startRingPulse animate ringRadius and then hand off to
 * startPulse, which grows pulseRadius while fading its alpha. startLooping reposts startRingPulse
 * every 3000 ms until stopLooping or resetState removes the callback and cancels the ring
 * animator.
 */
package cn.obvetro.speedtest_tv.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import base.app.common.util.DensityUtil;

import cn.obvetro.lib_res.R;

public class VideoTestStartView extends View {

    private static final int ALPHA_MAX = 255;

    private Paint bitmapPaint;
    private Paint ringPaint;
    private Paint pulsePaint;

    /**
     * baseRadius is the resting ring radius; ringRadius is the animated ring and pulseRadius the
     * expanding outer ring, and both animations start and end at baseRadius.
     */
    private float baseRadius;
    private float ringRadius;
    private float pulseRadius;

    private int ringColor;
    private int iconColor;

    private int colorStart;
    private int colorCenter;
    private int colorEnd;

    /**
     * Built once in initPaints, so it holds the attribute colours only if readAttributes ran
     * first.
     */
    private int[] gradientColors;


    private ValueAnimator animator;
    private Bitmap icon;
    private int width;
    private int size;
    private Bitmap scaledIcon;


    private boolean loading = false;


    private boolean pulsing = false;
    private boolean looping;

    /**
     * With this constructor no attributes are read, so baseRadius stays 0, scaleIcon leaves
     * scaledIcon null and no icon is drawn.
     */
    public VideoTestStartView(Context context) {
        super(context);
        initPaints(context);
    }

    public VideoTestStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints(context);
    }

    public VideoTestStartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initPaints(context);
    }


    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        // Values are read by position in the SpeedStartView styleable array, each colour
        // defaulting to white and the radius to 0.
        TypedArray a = context.obtainStyledAttributes(attrs, cn.juqing.cesuwang_tv.R.styleable.SpeedStartView);
        baseRadius = ringRadius = a.getDimension(4, 0);
        ringColor = a.getColor(5, getResources().getColor(R.color.white));
        iconColor = a.getColor(2, getResources().getColor(R.color.white));
        colorStart = a.getColor(7, getResources().getColor(R.color.white));
        colorCenter = a.getColor(0, getResources().getColor(R.color.white));
        colorEnd = a.getColor(6, getResources().getColor(R.color.white));
        a.recycle();
    }

    /**
     * 取消动画
     */
    private void cancelOnCanvas(Canvas canvas) {
        cancelAnimator();
    }

    /**
     * 执行圆环缩放动画
     */
    public void startRingPulse() {
        // Resets the pulse to full opacity at the resting radius before the ring animation hands
        // over to startPulse.
        pulseRadius = baseRadius;
        pulsePaint.setAlpha(ALPHA_MAX);
        // Shrinks the ring to 90% and back over 600 ms; with baseRadius 100 the ring goes 100 → 90
        // → 100.
        animator = ValueAnimator.ofFloat(baseRadius, baseRadius * 0.9f, baseRadius);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ringRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ValueAnimator.cancel also delivers onAnimationEnd, so a cancelled ring animation
                // still starts the pulse.
                startPulse();
            }
        });
        animator.setDuration(600);
        animator.start();
    }


    /**
     * 初始化两个圆环的画笔
     *
     * @param context context
     */
    private void initPaints(Context context) {
        gradientColors = new int[]{colorStart, colorCenter, colorEnd};
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_video_center_icon);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setTextAlign(Paint.Align.CENTER);
        ringPaint.setStrokeWidth(DensityUtil.dip2px(context, 1f));
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeCap(Paint.Cap.BUTT);

        ringPaint.setFilterBitmap(true);
        ringPaint.setDither(true);


        // Copies ringPaint's anti-alias, dither and colour settings, then uses a thicker 1.5 dp
        // stroke for the pulse ring.
        pulsePaint = new Paint(ringPaint);
        pulsePaint.setStyle(Paint.Style.STROKE);
        pulsePaint.setStrokeWidth(DensityUtil.dip2px(context, 1.5f));


        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint.setColor(iconColor);

    }

    /**
     * 缩放icon
     */
    private void scaleIcon() {
        // The icon is sized from the radius: with baseRadius 100 it becomes 50 by 60 px. A zero
        // radius yields null so that onDraw skips the icon.
        int iconWidth = (int) (baseRadius / 2);
        int iconHeight = (int) (baseRadius * 3 / 5);
        if (iconWidth <= 0 || iconHeight <= 0) {
            scaledIcon = null;
            return;
        }
        scaledIcon = Bitmap.createScaledBitmap(icon, iconWidth, iconHeight, true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both offsets come from size, the smaller side, so on a 300 by 200 view the drawing
        // centre is (100, 100).
        canvas.translate(width / 2, size / 2);



        if (loading) {
            // A new shader is built on every frame so the diagonal gradient, running from
            // top-right (r, -r) to bottom-left (-r, r), follows the current radius.
            ringPaint.setShader(new LinearGradient(ringRadius, -ringRadius, -ringRadius, ringRadius,
                    gradientColors, null, Shader.TileMode.CLAMP));
            canvas.drawCircle(0, 0, ringRadius, ringPaint);

            // The pulse ring is shown only between startPulse's start and end callbacks, and only
            // while loading is on.
            if (pulsing) {
                pulsePaint.setShader(new LinearGradient(pulseRadius, -pulseRadius, -pulseRadius, pulseRadius,
                        gradientColors, null, Shader.TileMode.CLAMP));
                canvas.drawCircle(0, 0, pulseRadius, pulsePaint);
            }
        }

        if (scaledIcon != null) {
            // The vertical offset is half the icon height; the horizontal one is half the width
            // minus 10 px. With baseRadius 100 the 50 by 60 icon spans x -15 to 35 and y -30 to
            // 30.
            canvas.drawBitmap(scaledIcon, -(baseRadius / 4 - 10), -(baseRadius * 3 / 10), bitmapPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        size = Math.min(getWidth(), getHeight());
        width = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is removed from each side and the result forced to EXACTLY; a 400 px width with
        // 20 px padding on each side measures 360.
        int widthSize = ((MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()) - getPaddingRight());
        int heightSize = ((MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom());

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        size = Math.min(getWidth(), getHeight());
        width = size;
        // The icon is rescaled only here, so it tracks baseRadius as read when the size changes.
        scaleIcon();
    }

    /**
     * 设置控件初次加载状态
     *
     * @param loading 加载状态
     */
    public void setInitLoading(boolean loading) {
        // No invalidate is issued here; the ring appears on the next draw, which the start
        // animations trigger.
        this.loading = loading;
    }

    /**
     * 执行视频测试开始动画
     */
    public void startLoadingAnimation() {
        // Collapses the ring to radius 0 and regrows it to baseRadius over 1000 ms, then starts
        // the pulse.
        animator = ValueAnimator.ofFloat(baseRadius, 0, baseRadius);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ringRadius = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startPulse();
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * 执行圆环扩散渐隐动画
     */
    private void startPulse() {
        // The pulse ring grows to 120% of the resting radius.
        float endPulsePulse = baseRadius * 1.2f;

        // This animator is held only locally, so cancelAnimator and resetState do not reach it.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(baseRadius, endPulsePulse);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                pulseRadius = (float) animation.getAnimatedValue();
                // Alpha falls linearly with radius; with baseRadius 100 the end is 120, and at
                // radius 110 the alpha is 10 * 255 / 20 = 127, reaching 0 at 120.
                pulsePaint.setAlpha((int) ((endPulsePulse - pulseRadius) * ALPHA_MAX / (endPulsePulse - baseRadius)));
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pulsing = false;
                // Redraws once more so the last pulse frame is cleared.
                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                pulsing = true;
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.start();


    }

    public void resetState() {
        stopLooping();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        loading = false;
        pulsing = false;
    }
    
    public void startLooping() {
        // The guard prevents a second pulseTask from being posted while one is already scheduled.
        if (looping)return;
        looping = true;
        post(pulseTask);
    }
    
    private Runnable pulseTask = new Runnable() {
        @Override
        public void run() {
            // Each run starts a 600 ms ring pulse plus a 1000 ms fade, well inside the 3000 ms
            // repost interval.
            if (looping){
                startRingPulse();
                postDelayed(this,3000);
            }
        }
    };
    
    public void stopLooping() {
        looping = false;
        // Removing the callback stops any queued run; the flag also stops one already executing
        // from reposting.
        removeCallbacks(pulseTask);
        cancelAnimator();
    }

    /**
     * 取消动画
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * 测量文本宽度
     *
     * @param paint paint
     * @param text  测量文本
     * @return 文本宽度
     */
    private float measureTextWidth(Paint paint, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    public int angleToAlpha(int angle) {
        // The angle scales to 0 to 255 and is then shifted by 102; for example, 180 gives 127.5 +
        // 102 = 229.5, which becomes 229, while 360 gives 357 and is clamped to 255.
        float a = (float) ((angle / 360f) * 255 - 102.0 + 204.0);
        return (int) (a >= 255 ? 255 : a);
    }

}
