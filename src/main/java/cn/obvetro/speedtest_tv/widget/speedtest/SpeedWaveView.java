/*
 * Animates a line along the top edge that grows across the view and fades as it advances.
 * startWave runs a looping 0–100 animator, one second per pass, that feeds currentValue, and each
 * draw places the line's head at that percent of the width between stroke-width margins. Mode 1
 * grows left to right in secondaryColor with the blue gradient and a right-facing half-circle
 * head. Mode 2 grows right to left in primaryColor with the green gradient and a left-facing head.
 * The animator pauses on window detach and resumes on attach, and stopWave cancels it and blanks
 * the view.
 */
package cn.obvetro.speedtest_tv.widget.speedtest;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import cn.juqing.cesuwang_tv.R;

public class SpeedWaveView extends View {
    private Context context;
    private ValueAnimator animator;
    private int viewWidth;
    private int viewHeight;
    private int strokeWidth;
    private int primaryColor;
    //线的paint
    private Paint linePaint;
    //填充的paint
    private Paint fillPaint;

    private int currentValue;
    /**
     * Each pair runs from fully transparent to opaque of one colour, so the line fades in from its
     * tail towards its head.
     */
    private int[] gradientColors = new int[]{Color.parseColor("#0000E7C1"), Color.parseColor("#ff00E7C1")};
    private int fillColor = Color.parseColor("#1A00E7C1");
    //蓝色的渐变色
    private int[] blueGradientColors = new int[]{Color.parseColor("#0000CDF4"), Color.parseColor("#ff00CDF4")};
    private int blueFillColor = Color.parseColor("#1A00CDF4");
    //渐变色位置
    private float gradientStops[] = new float[]{0.2f, 0.8f};

    //1：蓝色状态   2：绿色状态
    private int waveMode;

    private Canvas canvas;
    private int secondaryColor;

    public SpeedWaveView(Context context) {
        this(context, null);
    }

    public SpeedWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //初始化自定义属性
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpeedwaveView,
                defStyleAttr, 0);

        int n = a.getIndexCount();
        // Only attributes that are set are visited. Positions 0, 1 and 6 of the SpeedwaveView
        // styleable set the two colours and the stroke width; others are ignored, and absent ones
        // leave the fields at 0.
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    this.primaryColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    this.secondaryColor = a.getColor(attr, Color.BLACK);
                    break;
                case 6:
                    this.strokeWidth = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, getResources().getDisplayMetrics()));
                default:
                    break;
            }
        }

        a.recycle();

        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;

        //当前网速 paint
        linePaint = new Paint();
        linePaint.setColor(primaryColor);
        linePaint.setStrokeWidth(strokeWidth);

        //轨道 paint
        fillPaint = new Paint();
        fillPaint.setColor(primaryColor);
    }

    /**
     * Cancels any running animator first so only one drives currentValue; the new mode applies
     * from the next frame.
     */
    public void startWave(int mode) {
        waveMode = mode;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(1000);
        // Repeats without end, restarting from 0 after each one-second pass.
        animator.setRepeatCount(ValueAnimator.INFINITE);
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
     * Zeroes the value only when an animator exists, then redraws; drawWave draws nothing at 0, so
     * the view goes blank.
     */
    public void stopWave() {
        if (animator != null) {
            animator.cancel();
            currentValue = 0;
        }
        invalidate();
    }

    /**
     * While an animator is running, its next frame overwrites this 0.
     */
    public void resetWave() {
        currentValue = 0;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only an animator that is paused, so a cancelled or never-started wave stays
        // idle.
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pauses rather than cancels, so reattaching continues from the same point of the pass.
        if (animator != null && animator.isRunning()) {
            animator.pause();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        viewWidth = getWidth();
        viewHeight = getHeight();
        drawWave(canvas);
    }

    public void setCurrent(int current) {
        currentValue = current;
        invalidate();
    }

    private void drawWave(Canvas canvas) {
        //进度为0时不绘制
        if (currentValue == 0) {
            return;
        }

        // Any other waveMode, including 0 before startWave, draws nothing.
        if (waveMode == 1) {
            linePaint.setColor(secondaryColor);
            fillPaint.setColor(secondaryColor);
            linePaint.setAlpha(alphaForPercent(currentValue));
            fillPaint.setAlpha(alphaForPercent(currentValue));
            // Head position across the width between margins: width 400, stroke 20 and value 50
            // give 360 * 0.5 = 180, so the line runs from x 20 to 200.
            int rectWidth = (int) ((viewWidth - strokeWidth * 2) * (((float) currentValue) / 100));
            //蓝色上面的半圆的直径
            int rectHeight = strokeWidth / 2;
            //上面的圆弧
            RectF rectF = new RectF(strokeWidth * 3 / 4 + rectWidth, 0, rectWidth + strokeWidth * 3 / 4 + rectHeight, rectHeight);

            //线的渐变
            LinearGradient arcGradients = new LinearGradient(strokeWidth, 0, strokeWidth + rectWidth, 0, blueGradientColors, gradientStops, Shader.TileMode.CLAMP);
            // The shader replaces the paint colour, but the alpha set above still scales it.
            linePaint.setShader(arcGradients);
            canvas.drawLine(strokeWidth, 0, strokeWidth + rectWidth, 0, linePaint);
            // Start -90 with a sweep of 180 fills the right half of a circle of diameter
            // strokeWidth / 2 at the line's head.
            canvas.drawArc(rectF, -90, 180, true, fillPaint);
        } else if (waveMode == 2) {
            linePaint.setColor(primaryColor);
            fillPaint.setColor(primaryColor);
            linePaint.setAlpha(alphaForPercent(currentValue));
            fillPaint.setAlpha(alphaForPercent(currentValue));
            int rectWidth = (int) ((viewWidth - strokeWidth * 2) * (((float) currentValue) / 100));
            // Measures the width left over, so the head moves right to left: width 400, stroke 20
            // and value 50 leave 180, and the line runs from x 380 to 200.
            rectWidth = viewWidth - strokeWidth * 2 - rectWidth;

            //绿色上面的半圆的直径
            int rectHeight = strokeWidth / 2;
            //上面的圆弧
            RectF rectF = new RectF(strokeWidth + rectWidth - strokeWidth / 4, 0, strokeWidth + rectWidth + strokeWidth / 4, rectHeight);

            //线的渐变
            LinearGradient arcGradients = new LinearGradient(viewWidth - strokeWidth, 0, strokeWidth + rectWidth, 0, gradientColors, gradientStops, Shader.TileMode.CLAMP);
            linePaint.setShader(arcGradients);
            canvas.drawLine(viewWidth - strokeWidth, 0, strokeWidth + rectWidth, 0, linePaint);
            // Start 90 with a sweep of 180 fills the left half, facing the direction of travel.
            canvas.drawArc(rectF, 90, 180, true, fillPaint);
        }
    }

    /**
     * 根据当前百分比计算透明度
     *
     * @param percent 百分比
     */
    public int alphaForPercent(int percent) {
        // Up to 80 percent the fade is gentle: 50 gives 255 - 102 = 153. Above 80 the full percent
        // is used, so 81 drops to 48 and 100 reaches 0. The value 80 gives 91 after the cast
        // truncates 91.8.
        float x = 0F;
        if (percent <= 80) {
            x = (float) ((Float.valueOf(percent) * 0.8 / 100) * 255);
        } else if (percent >= 80) {
            x = (Float.valueOf(percent) / 100 * 255);
        }
        return (int) (255 - (x >= 255 ? 255 : x));
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating.
     */
    public static int dipToPx(Context context, float dip) {// 从dip转换成为px
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
