/*
 * Draws a ring whose sweep-gradient stroke fades from transparent to the arc color, and spins it
 * by redrawing itself. onDraw rotates the gradient's local matrix by deg and draws a full-circle
 * arc. While running, it adds 10 degrees and schedules the next frame 30 ms later, so one turn
 * takes 36 frames, about 1.08 s. start and stop only flip the running flag this loop checks.
 */
package cn.obvetro.speedtest_tv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import cn.juqing.cesuwang_tv.R;

/**
 * 旋转显示的加载圈
 */
public class ProgressView extends View {

    private SweepGradient gradient;
    private Matrix matrix;

    private int arcWidth = 5;//圆圈宽度
    /**
     * Current rotation in degrees; it grows by 10 each frame and is never wrapped.
     */
    private int deg = 0;
    private Paint paint;
    /**
     * Controls the redraw loop; it starts true and the XML attribute can override it.
     */
    private boolean isRun = true;
    @ColorInt
    private int arcColor = 0xffffffff;

    public ProgressView(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        readAttributes(attrs, defStyleAttr);
        // A center of 0,0 works because onDraw translates the canvas to the view center before
        // drawing.
        gradient = new SweepGradient(0, 0, getShaderColor(), null);
        matrix = new Matrix();

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(arcWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);//设置线帽为圆形
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
    }

    private int[] getShaderColor() {
        // Builds five evenly spaced gradient stops (positions are null): fully transparent, then
        // arcColor's RGB at alpha 0x00, 0xaa, 0xee and 0xff. For example, 0xff3366cc gives
        // 0x00000000, 0x003366cc, 0xaa3366cc, 0xee3366cc and 0xff3366cc.
        int color0 = arcColor & 0x00000000;
        int color = arcColor & 0x00ffffff;
        int color1 = color | 0xaa000000;
        int color2 = color | 0xee000000;
        int color3 = color | 0xff000000;

        return new int[]{color0,
                color,
                color1,
                color2,
                color3};
    }

    public void start(){
        // Restarts the loop with a single invalidate only when it was stopped.
        if (isRun){
            return;
        }
        isRun = true;
        invalidate();
    }
    public void stop() {
        // The loop ends after the frame being drawn, and the ring stays at its last angle.
        isRun = false;
    }

    public boolean isRunning(){
        return this.isRun;
    }

    @SuppressLint("NewApi")
    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(getWidth() / 2.0f, getHeight() / 2.0f);
        //旋转矩阵
        matrix.setRotate(deg);
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        // The bounds are inset by half the stroke width so the stroke stays inside the view.
        canvas.drawArc(new RectF(-(getWidth() / 2.0f - arcWidth / 2.0f), -(getHeight()
                        / 2.0f - arcWidth / 2.0f), (getWidth() / 2.0f - arcWidth / 2.0f), (getHeight() / 2.0f - arcWidth
                        / 2.0f)), 0, 360, false, paint);

        if (isRun) {
            deg += 10;
            postInvalidateDelayed(30);
        }
    }


    private void readAttributes(@Nullable AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressView, defStyleAttr, 0);
        arcColor = typedArray.getColor(1, arcColor);
        isRun = typedArray.getBoolean(0, isRun);
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        arcWidth = typedArray.getDimensionPixelOffset(2, arcWidth);
        typedArray.recycle();
    }
}
