/*
 * Draws a speedometer-style dial: a 270° track with a gradient progress arc over it, two end
 * ticks, scale labels, a fading pointer, and the reading with its unit below the centre. Callers
 * pass a value to setPercent or setPercentWithListener. animateTo then runs a linear ValueAnimator
 * that moves currentValue, and each frame onDraw turns that value into an angle with
 * angleForValue, which maps it piecewise-linearly across the SpeedScale values. The digits follow
 * lastValue instead, which changes only when an animation ends or visibility changes, so the
 * number updates once per move while the needle sweeps. onSizeChanged sets the diameter, stroke
 * width and arc bounds, and all drawing uses coordinates centred on the view.
 */
package cn.obvetro.speedtest_tv.widget.speedtest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RequiresApi;

import base.app.common.util.DensityUtil;
import base.app.common.util.scale.SpeedScale;
import base.app.common.utils.scale.DefaultSpeedScale;

import cn.juqing.cesuwang_tv.R;

public class DashboardView5 extends View {

    /**
     * Used for dp conversion and attribute loading; init stores it before readAttributes needs it.
     */
    private Context context;

    /**
     * Raw view size, used only to move the canvas origin to the centre in onDraw.
     */
    private int width;
    private int height;

    // 弧正在区域外圆直径
    private int diameter;
    // 正方形边长
    private int sideLength;

    // 圆环钝角方向，默认从135度开始
    private int startAngle = 135;
    // 无论是否设置了 起始角, 背景钝角, 进度条钝角,都是基于顺时针起点为starAngle 3点方向,通过startAngle和sweepAngle的组合设定好位置, 之后所有的所见都是围绕调整好的位置做角度旋转
    private float sweepAngle = 270;
    // 圆环正在区域
    private RectF arcRect;

    // 弧间距
    private int arcPadding = 30;
    // 圆环宽度
    private int strokeWidth = 20;

    // 起始颜色
    public int progressStartColor = Color.parseColor("#4ACFE2");
    // 结束颜色
    public int progressEndColor = Color.parseColor("#6757DA");

    // 光圈原始色
    private int trackColor = Color.parseColor("#575D74");
    private int valueTextColor = Color.WHITE;
    private int decimalTextColor = Color.WHITE;
    private int labelTextColor = Color.WHITE;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint labelPaint;
    private Paint valuePaint;
    private Paint decimalPaint;
    private Paint tickPaint;
    private Paint scaleTextPaint;
    private Paint highlightScaleTextPaint;
    private Paint pointerPaint;
    /**
     * One shader object shared by progressPaint, tickPaint and highlightScaleTextPaint. The local
     * rotation that drawProgress sets on it also applies wherever the other paints draw with it on
     * later frames.
     */
    private SweepGradient sweepGradient;

    // 属性动画
    private ValueAnimator percentAnimator;
    private long animDuration;

    /**
     * Value shown as digits by drawValue; assigned only in onAnimationEnd and onVisibilityChanged.
     */
    private float lastValue = 0f;
    /**
     * Value mid-animation; drives the arc length, the pointer angle and which ticks and labels are
     * highlighted.
     */
    private float currentValue = 0f;
    /**
     * Goal of the most recently ended animation, assigned in onAnimationEnd.
     */
    private float targetValue = 0f;

    // 速度量程尺，定义范围数字等
    private SpeedScale speedScale;
    private String startText = "开始";
    private String restartText = "重新测速";

    private int scaleTextColor = Color.WHITE;
    private int tickColor = Color.WHITE;

    // 量程文字大小，单位dp
    private int scaleTextSize = 12;
    // 刻度尺长度
    private int tickLength = 20;
    // 刻度尺离开圆弧的距离
    private int tickOffset = 30;
    // 量程内圆直径
    private int innerRadius = 40;
    // 渐变色起始色
    private int gradientStartColor = Color.parseColor("#FF00D2FA");
    // 渐变色结束色
    private int gradientEndColor = Color.parseColor("#FF00E7C1");


    private int alpha = 255;
    // 未设置值时的颜色
    private int unsetColor = Color.WHITE;
    // 刻度尺宽度
    private int tickWidth = 3;
    // 刻度尺文字离点的距离
    private int labelGap = 15;

    public DashboardView5(Context context) {
        super(context);
        init(context, null, 0);
    }

    public DashboardView5(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DashboardView5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DashboardView5(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }


    /**
     * Order matters: initPaints copies the colour fields into the paints once, so readAttributes
     * must run first. Changing those fields later does not reach the paints.
     * highlightScaleTextPaint also captures the sweepGradient built here.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        readAttributes(attrs, defStyleAttr);
        speedScale = new DefaultSpeedScale();
        sweepGradient = new SweepGradient(0, 0, new int[]{gradientStartColor, gradientEndColor}, null);
        initPaints();
    }

    private void initPaints() {
        // 底色圆环
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.BUTT);
        trackPaint.setColor(trackColor);
        trackPaint.setDither(true);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.BUTT);
        progressPaint.setColor(progressStartColor);
        progressPaint.setDither(true);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setColor(valueTextColor);
        valuePaint.setTextSize(DensityUtil.dp2px(context, 30));
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);

        // Copies the bold, left-aligned value style and changes only colour and size, so the
        // fraction is drawn smaller on the same baseline.
        decimalPaint = new Paint(valuePaint);
        decimalPaint.setColor(decimalTextColor);
        decimalPaint.setTextSize(DensityUtil.dp2px(context, 14));

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(10);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeCap(Paint.Cap.BUTT);
        tickPaint.setColor(tickColor);
        tickPaint.setDither(true);

        scaleTextPaint = new Paint();
        scaleTextPaint.setAntiAlias(true);
        scaleTextPaint.setStyle(Paint.Style.FILL);
        scaleTextPaint.setTextAlign(Paint.Align.LEFT);
        scaleTextPaint.setColor(scaleTextColor);
        scaleTextPaint.setTextSize(DensityUtil.dp2px(context, scaleTextSize));

        // The shader overrides the flat colour, so highlighted labels take the gradient while
        // unhighlighted ones keep scaleTextColor.
        highlightScaleTextPaint = new Paint(scaleTextPaint);
        highlightScaleTextPaint.setShader(sweepGradient);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(DensityUtil.dp2px(context, 18));

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setColor(Color.WHITE);
        pointerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pointerPaint.setDither(true);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureSize(widthMeasureSpec);
        int heightSize = measureSize(heightMeasureSpec);

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();
        // The dial uses the shorter side so it fits in non-square views.
        diameter = sideLength = Math.min(getWidth(), getHeight());

        // The stroke scales with the dial: an 800 px side gives a 50 px ring, replacing the
        // default of 20. Integer division drops any remainder.
        strokeWidth = (int) (diameter / 16);
        trackPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);

        // Must follow the stroke update, because the arc bounds are inset by half the stroke.
        updateArcRect();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the origin at the centre, every helper draws relative to the dial centre. Later
        // calls paint over earlier ones: progress over the track, the pointer over the labels, and
        // the text on top.
        canvas.translate(width / 2, height / 2);
        // 画底色圆环
        drawTrack(canvas);
        drawTicks(canvas);
        drawScaleLabels(canvas);
        // 画渐变进度
        drawProgress(canvas);

        drawPointer(canvas);
        // 画数据和速度单位
        drawValue(canvas);
    }

    /**
     * 可见性变化时立即同步数据
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Does not stop a running animator, whose next update overwrites currentValue again.
        currentValue = lastValue = targetValue;
    }

    private void drawTrack(Canvas canvas) {
        // arcRect stays null until the first onSizeChanged.
        if (arcRect != null) {
            // Canvas angles run clockwise from 3 o'clock. 135 is lower-left, and a 270° sweep ends
            // at lower-right (45°), leaving the 90° gap at the bottom.
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, trackPaint);
        }
    }

    private void drawProgress(Canvas canvas) {
        Matrix matrix = new Matrix();
        // 绕旋转中心旋转相应的角度
        matrix.preRotate(90f, 0, 0);
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);
        // The length comes from angleForValue, so progress follows the scale's uneven spacing
        // rather than value divided by max.
        float sweepAngle = angleForValue(currentValue);

        canvas.drawArc(arcRect, startAngle, sweepAngle, false, progressPaint);
    }

    private void drawTicks(Canvas canvas) {
        final int numTicks = speedScale.getScaleLabels().length;
        final float angleStep = this.sweepAngle / (speedScale.getScaleLabels().length - 1);

        canvas.save();
        // Rotating by -315 equals +45, which points the canvas +y axis at 135°, where the track
        // starts. Each later rotate(angleStep) moves it one label clockwise.
        canvas.rotate(-(this.sweepAngle / 2) - 180);
        float endSweepAngle = angleForValue(currentValue);
        for (int tickIndex = 0; tickIndex < speedScale.getScaleLabels().length; tickIndex++) {
            // A tick takes the gradient once progress reaches its angle; tick 0 always qualifies
            // because the angle is never negative.
            if (tickIndex * angleStep <= endSweepAngle) {
                tickPaint.setShader(sweepGradient);
            } else {
                tickPaint.setShader(null);
            }
            // 只画首尾两个刻度
            if (tickIndex == 0) {
                // An 18 px band reaching inward from the ring's inner edge, 12 px wide. The first
                // tick lies on the -x side and the last on the +x side, which both face into the
                // dial's span.
                canvas.drawRect(-12, diameter / 2 - arcPadding - strokeWidth, 0, diameter / 2 - arcPadding - strokeWidth - 18, tickPaint);
            } else if (tickIndex == speedScale.getScaleLabels().length - 1) {
                canvas.drawRect(0, diameter / 2 - arcPadding - strokeWidth, 12, diameter / 2 - arcPadding - strokeWidth - 18, tickPaint);
            }
            // Rotation happens for every index, including undrawn ones, so the last tick lands at
            // the 270° end.
            canvas.rotate(angleStep);

        }
        canvas.restore();
    }

    private void drawScaleLabels(Canvas canvas) {
        Paint textPaint = scaleTextPaint;
        // Step comes from the value count while the loop uses the label count; the layout lines up
        // with angleForValue only when both arrays have the same length.
        final float angleStep = this.sweepAngle / ((speedScale.getScaleValues().length - 1) * 1.0f);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        PointF pointF;
        float angle = angleForValue(currentValue);
        Paint scalePaint;
        for (int tickIndex = 0; tickIndex < this.speedScale.getScaleLabels().length; tickIndex++) {
            if (tickIndex == 0 || tickIndex == this.speedScale.getScaleLabels().length - 1) {
                // Index 0 gets -45, which getPointOnArc places at lower-left. Subtracting one step
                // per index moves clockwise on screen, reaching -315 (lower-right) for the last
                // label.
                pointF = getPointOnArc(-this.startAngle + 90 - tickIndex * angleStep, 0);
            } else {
                pointF = getPointOnArc(-this.startAngle + 90 - tickIndex * angleStep, 0);
            }
            if (tickIndex * angleStep <= angle) {
                highlightScaleTextPaint.setShader(sweepGradient);
                scalePaint = highlightScaleTextPaint;
            } else {
                scalePaint = textPaint;
            }

            float x;
            float y;
            // half is local to each iteration; the ++half in the tests runs only when the first
            // comparison fails, and changes half only for that test.
            int half = this.speedScale.getScaleLabels().length / 2;
            if (this.speedScale.getScaleLabels().length % 2 == 0) {
                // Even count: labels in the first half start at their point, and those in the
                // second half end at it, so text extends toward the centre.
                if (tickIndex < half) {
                    x = pointF.x;
                } else {
                    x = pointF.x - measureTextWidth(scalePaint, this.speedScale.getScaleLabels()[tickIndex]);
                }
                // For example, with 10 labels half is 5, so indices 4 and 6 drop by half the font
                // height.
                if (tickIndex == half - 1 || tickIndex == ++half) {
                    y = pointF.y + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2f;
                } else {
                    y = pointF.y;
                }
            } else {
                // Odd count, for example 9 labels with half = 4: indices 0–3 start at the point, 4
                // is centred, and 5–8 end at it. Indices 3, 4 and 5 drop by half the font height.
                if (tickIndex < half) {
                    x = pointF.x;
                } else if (tickIndex == half) {
                    x = pointF.x - measureTextWidth(scalePaint, this.speedScale.getScaleLabels()[tickIndex]) / 2;
                } else {
                    x = pointF.x - measureTextWidth(scalePaint, this.speedScale.getScaleLabels()[tickIndex]);
                }
                if (tickIndex == half) {
                    y = pointF.y + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2f;
                } else if (tickIndex == half - 1 || tickIndex == ++half) {
                    y = pointF.y + (fontMetricsInt.descent - fontMetricsInt.ascent) / 2f;
                } else {
                    y = pointF.y;
                }
            }

            canvas.drawText(this.speedScale.getScaleLabels()[tickIndex], x, y, scalePaint);
        }
    }

    private void drawPointer(Canvas canvas) {
        canvas.save();
        float angle = angleForValue(currentValue);
        // Rotating by angle - 315 points the pointer's +y axis at 135° for value angle 0 and at
        // 45° for 270, matching the progress arc's ends.
        canvas.rotate(angle - this.sweepAngle * 0.5f - 180, 0, 0);

        // Integer division before the float conversion, so the base width equals strokeWidth.
        final float radius = diameter / 16;
        Path path = new Path();
        path.moveTo(radius / 2, 0);
        path.lineTo(-radius / 2, 0);
        // The tip narrows to 80% of the base width. Its length is d/2 - arcPadding - 2*stroke -
        // 28; with d = 800 that is 400 - 30 - 100 - 28 = 242, stopping short of the tick band.
        path.lineTo(-radius / 2 + radius / 10, diameter / 2 - arcPadding - strokeWidth * 2 - 18 - 10);
        path.lineTo(radius / 2 - radius / 10, diameter / 2 - arcPadding - strokeWidth * 2 - 18 - 10);
        path.lineTo(radius / 2, 0);
        path.close();
        // Runs from the tip corner in the end colour with alpha forced to FF, to the hub corner
        // with the same RGB and alpha 0, so the pointer fades toward the centre.
        pointerPaint.setShader(new LinearGradient(radius / 2, diameter / 2 - arcPadding - strokeWidth * 2 - 18 - 10, -radius / 2, 0
                , new int[]{0XFF000000 | gradientEndColor, gradientEndColor & 0x00FFFFFF},
                null, Shader.TileMode.CLAMP));
        canvas.drawPath(path, pointerPaint);
        canvas.restore();
    }

    /**
     * Builds a pointer outline centred on the origin, running from -L to +L along y, with the
     * full-width edge at -L and the narrower edge at +L.
     */
    private Path getPointerPath() {
        final float radius = diameter / 16;
        Path path = new Path();
        final float pointerLength = diameter / 2 - arcPadding - strokeWidth * 2 - 18 - 10;
        path.moveTo(radius / 2, -pointerLength);
        path.lineTo(-radius / 2, -pointerLength);
        path.lineTo(-radius / 2 + radius / 10, pointerLength);
        path.lineTo(radius / 2 - radius / 10, pointerLength);
        path.lineTo(radius / 2, -pointerLength);
        path.close();
        return path;
    }


    private void drawValue(Canvas canvas) {
        // Uses lastValue, not currentValue, so the digits stay fixed during an animation.
        String s = this.speedScale.getUnit().format(this.lastValue);
        // Splits on a literal dot; text without a dot gives one element, which is drawn alone.
        String[] values = s.split("\\.");

        if (s != null && values != null && values.length > 0) {
            Rect bounds = new Rect();
            valuePaint.getTextBounds(values[0], 0, values[0].length(), bounds);

            if (values.length == 1) {
                // valuePaint is left-aligned, so starting at -centerX centres the glyph bounds on
                // x = 0. The baseline sits 30dp plus half the text height below the centre.
                float x = -bounds.centerX();
                canvas.drawText(values[0],
                        x,
                        bounds.height() / 2 + DensityUtil.dp2px(context, 30f),
                        valuePaint);
            } else {

                String decimalValue = "." + values[1];
                Rect decimalBounds = new Rect();
                decimalPaint.getTextBounds(decimalValue, 0, decimalValue.length(), decimalBounds);
                // Centres both parts together. For example, an integer 100 wide (centre 50) and a
                // fraction 40 wide (centre 20) give a start of -70; the integer ends at 30, where
                // the fraction starts.
                float x = -(bounds.centerX() + decimalBounds.centerX());
                // Despite its name, this holds the fraction's x: 50 - 20 = 30 in the example
                // above.
                float y = bounds.centerX() + decimalBounds.centerX() - decimalBounds.centerX() * 2;

                canvas.drawText(values[0],
                        x,
                        bounds.height() / 2 + DensityUtil.dp2px(context, 30f),
                        valuePaint);
                canvas.drawText(decimalValue,
                        y,
                        bounds.height() / 2 + DensityUtil.dp2px(context, 30f),
                        decimalPaint);
            }

            // 计算单位位置
            Rect labelBound = new Rect();
            labelPaint.getTextBounds(
                    this.speedScale.getUnit().getName(),
                    0,
                    this.speedScale.getUnit().getName().length(),
                    labelBound
            );
            // labelPaint is centre-aligned, so x = 0 centres the unit name. Its baseline is one
            // label height plus 10dp below the number's baseline.
            canvas.drawText(this.speedScale.getUnit().getName(),
                    0,
                    bounds.height() / 2 + DensityUtil.dp2px(context, 30f) + labelBound.height() + DensityUtil.dp2px(context, 10),
                    labelPaint);
        }

    }

    /**
     * 非精确模式下使用默认尺寸 200dp
     */
    private int measureSize(int measureSpec) {
        // AT_MOST falls through to default, so every mode except EXACTLY yields 200dp, whatever
        // size the spec allows.
        int specSize = MeasureSpec.getSize(measureSpec);
        Context context = this.context;
        switch (MeasureSpec.getMode(measureSpec)) {
            case MeasureSpec.EXACTLY:
                return specSize;
            case MeasureSpec.AT_MOST:

            default:
                return DensityUtil.dp2px(context, 200);

        }
    }

    /**
     * In centred coordinates, inset by arcPadding, the view padding, and half the stroke because a
     * stroke straddles its path. With d = 800, stroke 50 and no padding, x runs from -345 to 345.
     */
    private void updateArcRect() {
        // 左上，右下
        arcRect = new RectF(-diameter / 2 + arcPadding + getPaddingLeft() + strokeWidth / 2,
                -sideLength / 2 + arcPadding + getPaddingTop() + strokeWidth / 2,
                diameter / 2 - getPaddingRight() - arcPadding - strokeWidth / 2,
                sideLength / 2 - getPaddingBottom() - arcPadding - strokeWidth / 2);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // Load attributes
        if (attrs == null) {
            return;
        }
        // Reads colours by position in the styleable array; missing attributes keep the field
        // defaults.
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.DashboardView5, defStyleAttr, 0);
        trackColor = a.getColor(4, trackColor);
        progressStartColor = a.getColor(3, progressStartColor);
        valueTextColor = a.getColor(0, valueTextColor);
        decimalTextColor = a.getColor(8, decimalTextColor);
        scaleTextColor = a.getColor(7, scaleTextColor);
        tickColor = a.getColor(6, tickColor);
        labelTextColor = a.getColor(9, labelTextColor);

        a.recycle();
    }

    private PointF getPointOnArc(final float angle, final int offset) {
        // The radius sits 30 px inside the ring's inner edge, further in by offset. With x = r·sin
        // and y = r·cos, angle 0 is straight down, -90 is left and -180 is the top.
        final float radius = diameter / 2 - arcPadding - strokeWidth - offset - 30;
        float x = radius * (float) Math.sin(Math.toRadians(angle));
        float y = radius * (float) Math.cos(Math.toRadians(angle));
        return new PointF(x, y);
    }

    private float measureTextWidth(Paint paint, String text) {
        // A null or empty label counts as zero width.
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return paint.measureText(text);
    }

    private float angleForValue(float value) {

        // Despite its name, this local is the angle per segment: 270 split over n-1 gaps between
        // scale values.
        float startAngle = this.sweepAngle / (speedScale.getScaleValues().length - 1);
        float currentValueAngle = 0;
        // Clamping pins out-of-range values to the dial's ends.
        if (value < 0) {
            value = 0;
        } else if (value > speedScale.getMaxValue()) {
            value = speedScale.getMaxValue();
        }
        int pos = 0;
        start:
        for (int i = 0; i < speedScale.getScaleValues().length; i++) {
            if (i == 0) {
                continue;
            }

            // Each fully passed segment adds a whole step. For example, with values
            // {0,5,10,50,100} the step is 67.5; a value of 30 passes 5 and 10 for 135, then adds
            // (30-10)/(50-10)*67.5 = 33.75, giving 168.75.
            if (value >= speedScale.getScaleValues()[i]) {
                currentValueAngle += startAngle;
            } else {
                pos = i;
                currentValueAngle += ((value - speedScale.getScaleValues()[pos - 1]) / (speedScale.getScaleValues()[pos] - speedScale.getScaleValues()[pos - 1])) * startAngle;
                break start;
            }
        }
        // Reaches the full sweep only when the value reaches the top scale value.
        return currentValueAngle;
    }


    /**
     * 对外暴露函数，动画设定百分比
     *
     * @param percent 支持设定超过最大值 maxSpeed 的数值，这样指针停留在最大值处。
     */
    public void setPercent(float percent) {
        // The argument is in scale units, the same units as angleForValue and getMaxValue, not a
        // fraction.
        animateTo(percent, null);
    }

    public void setPercentWithListener(float percent, AnimationCallback callback) {
        animateTo(percent, callback);
    }

    private void animateTo(final float percent, final AnimationCallback callback) {
        // Cancelling a ValueAnimator also fires onAnimationEnd, so the old listener sets
        // targetValue to its own goal.
        if (percentAnimator != null && percentAnimator.isRunning()) {
            percentAnimator.cancel();
        }
        // Duration scales with the distance to travel: 800 ms for a full-scale move. For example,
        // with max 1000, going from 0 to 500 takes 400 ms. Moving to the value shown gives a zero
        // duration.
        animDuration = (long) ((Math.abs(percent - currentValue) / speedScale.getMaxValue()) * 800);
        // The animation starts from the value currently shown.
        percentAnimator = ValueAnimator.ofFloat(currentValue, percent).setDuration(animDuration);
        percentAnimator.setInterpolator(new LinearInterpolator());
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Only currentValue moves during the animation; invalidate schedules the onDraw
                // that repaints the arc and pointer.
                currentValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        percentAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 设定百分比范围
                targetValue = percent;
                lastValue = currentValue;
                // Drawing already clamps through angleForValue; this keeps the stored value in
                // range for the next duration calculation and start point.
                if (currentValue < 0.0D) {
                    currentValue = 0;
                    invalidate();
                }

                if (currentValue > speedScale.getMaxValue()) {
                    currentValue = speedScale.getMaxValue();
                    invalidate();
                }

                // Also fires when the animation is cancelled or replaced by a newer animateTo.
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
        percentAnimator.start();
    }

    public interface TouchListener {
        void onTouchDown(View v);

        void onTouchUp(View v);
    }

    /**
     * 设置量程数据
     */
    public void setSpeedScale(SpeedScale speedScale) {
        // Neither redraws nor resets the value; the current value is read against the new scale on
        // the next onDraw.
        this.speedScale = speedScale;
    }

    public SpeedScale getSpeedScale() {
        return speedScale;
    }

    // 获取量程圈最大值
    public int getMaxValue() {
        // Also serves as the full-scale distance in animateTo's duration formula.
        return this.speedScale.getMaxValue();
    }

    /**
     * Called from onAnimationEnd, so it also fires when the animation is cancelled or superseded.
     */
    public interface AnimationCallback {
        void onFinished();
    }

    /**
     * 自定义插值器
     */
    TimeInterpolator interpolator = new SpeedInterpolator();

    /**
     * Since sin(t + π/2) = cos t, this evaluates 3·(cos(b·x) - 1), so outputs stay between -6 and
     * 0.
     */
    private static class SpeedInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            // use a sin function f(x) = a * (sin(bx + c) - 1)
            // c = π/2 时 sin(c) = 1，保证 f(0) = 0
            int a = 3;
            float b = (float) (360 / Math.PI * 0.79575);
            float c = (float) ((90 + 0 * 180) * Math.PI / 180);
            return (float) (a * (Math.sin(b * input + c) - 1));
        }
    }


    public void setGradientColors(int start, int end) {
        gradientStartColor = start;
        gradientEndColor = end;
        // The new shader has no 90° local matrix until the next drawProgress sets one, and nothing
        // here triggers a redraw.
        sweepGradient = new SweepGradient(0, 0, new int[]{gradientStartColor, gradientEndColor}, null);
    }

    public void cancelAnimation() {
        // Cancelling runs the onAnimationEnd listener, which updates targetValue and lastValue and
        // fires any callback.
        if (percentAnimator != null) {
            percentAnimator.cancel();
        }
    }


}
