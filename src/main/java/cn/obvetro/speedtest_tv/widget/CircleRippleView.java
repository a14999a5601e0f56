/*
 * Draws one ring that grows from an inner radius to half the smaller view side, fading as it
 * grows, then pauses and restarts. Inner radius, speed and color come from the RippleView
 * styleable. onLayout derives the outer radius from the laid-out size. Each onDraw advances the
 * radius by rippleSpeed and schedules the next frame while animRunning is true.
 * setAnimRuning(true) alone only sets the flag; the loop runs only once an onDraw pass happens.
 */
package cn.obvetro.speedtest_tv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import base.app.common.util.DensityUtil;

import cn.juqing.cesuwang_tv.R;

public class CircleRippleView extends View {
    private Paint paint;
    private Context context;
    private int circleColor;
    private int width, height;
    /**
     * Added to both measured dimensions in onMeasure; nothing here changes it from 0.
     */
    private int sizeOffset = 0; // 尺寸偏移量(padding时使用)


    private float minRadius = 0; // 圆环内径
    private float maxRadius = 0; // 圆环外径
    /**
     * Pixels the ring grows per frame; loadAttributes overwrites it from XML, defaulting to 1
     * there.
     */
    private float rippleSpeed = 2; // 循环扩散速度
    /**
     * For a 200 px square view with minRadius 20 this is (100 - 20) / 2 = 40.
     */
    private float ringGap = 0;

    // 扩散信号
    private float currentRadius = -1;
    private static final int MAX_ALPHA = 255;

    // 控制动画启停
    private boolean animRunning = false;

    public CircleRippleView(Context context) {
        super(context);
        // This constructor skips loadAttributes, so circleColor stays 0 (transparent) until
        // setCirclePaintColor, and rippleSpeed keeps its field default of 2.
        initPaint(context);
    }

    public CircleRippleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initPaint(context);

    }

    public CircleRippleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {

        this.context = context;
        paint = new Paint();
        paint = new Paint();
        paint.setAntiAlias(true);     //设置画笔的锯齿效果
        paint.setStyle(Paint.Style.STROKE); //不填充
        paint.setTextAlign(Paint.Align.CENTER); //居中显示
        // Reads circleColor, which is why the constructors call loadAttributes before initPaint.
        paint.setColor(circleColor);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 1.0F)); //设置画笔笔刷粗细
        paint.setStrokeCap(Paint.Cap.BUTT); //设置线条端点的形状
        paint.setFilterBitmap(true); // 设置是否使用双线性过滤来绘制 Bitmap
        paint.setDither(true);// 设定是否使用图像进行抖动
    }

    /**
     * 更新涟漪半径
     */
    private void updateRadius() {
        // -1 marks "not started": the first call jumps to minRadius, and later calls add
        // rippleSpeed.
        if (currentRadius == -1) {
            currentRadius = minRadius;
        } else {
            this.currentRadius += rippleSpeed;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        this.width = this.getWidth();
        this.height = this.getHeight();
        // Integer division on the smaller side: a 300x200 view gives maxRadius 100.
        this.maxRadius = Math.min(width, height) / 2;
        // 内外径差值的一半 ※
        ringGap = (maxRadius - minRadius) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量view大小
        int desiredWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Forces EXACTLY with the spec size minus padding plus sizeOffset, whatever the incoming
        // mode; a 300 spec with 10 px padding on each side measures 280.
        int exactlySpecWidth = MeasureSpec.makeMeasureSpec(desiredWidth + sizeOffset, MeasureSpec.EXACTLY);
        int exactlySpecHeight = MeasureSpec.makeMeasureSpec(desiredHeight + sizeOffset, MeasureSpec.EXACTLY);
        super.onMeasure(exactlySpecWidth, exactlySpecHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moves the origin to the view centre so the ring is drawn around (0, 0).
        canvas.translate(width / 2, height / 2);
        if (currentRadius == -1) {
            // Starting one pixel past minRadius makes the next frame's currentRadius > minRadius
            // test pass, so growth begins.
            currentRadius=minRadius+1;
        } else if (currentRadius > minRadius) {
            this.currentRadius += rippleSpeed;
        }
        // Past the outer radius the ring resets and nothing is drawn this frame. While animating,
        // the next frame is delayed 1500 ms, giving the pause between ripples.
        if (this.currentRadius > this.maxRadius) {
            this.currentRadius = minRadius+1;
            if (animRunning) {
                postInvalidateDelayed(1500);
                return;
            }
        } else {
            // Alpha falls linearly from 255 at minRadius to 0 at maxRadius: with 20 and 100, a
            // radius of 60 gives (1 - 40/80) * 255 = 127.
            int alpha = (int) ((1 - (currentRadius - minRadius) / (maxRadius - minRadius)) * MAX_ALPHA);
            paint.setAlpha(alpha);
            canvas.drawCircle(0, 0, currentRadius, paint);

        }
        if (animRunning) {
            // Requests the next frame at once, so the ring grows by rippleSpeed on every draw
            // pass.
            invalidate();
        }

    }

    public boolean isAnimRunning() {
        return animRunning;
    }

    public void setAnimRuning(boolean animRuning) {
        this.animRunning = animRuning;
    }

    public void setCirclePaintColor(@ColorInt int circleColor) {
        this.circleColor = circleColor;
        // The paint already exists after construction, so it is updated directly; the change shows
        // on the next draw.
        paint.setColor(circleColor);
    }

    private void loadAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        // Styleable entries are read by index: 2 is the inner radius (default 0), 0 the speed
        // (default 1), 1 the color (default white from lib_res).
        minRadius = arr.getDimension(2, 0);// 基础大小
        rippleSpeed = arr.getFloat(0, 1); //扩散速度
        circleColor = arr.getColor(1, getResources().getColor(cn.obvetro.lib_res.R.color.white));
        arr.recycle();
    }
}
