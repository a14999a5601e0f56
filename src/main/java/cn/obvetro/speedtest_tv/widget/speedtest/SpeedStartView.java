/*
 * Draws a round speed-test start control on one canvas centred in the view, and animates it
 * through three stages. The first is a filled circle with a shrink-and-ripple pulse, the second a
 * ring with a dot running round it, and the third a 270-degree gauge with end ticks, scale labels,
 * a speed readout and a needle. Public methods set boolean flags that decide which layers onDraw
 * paints, and the animators change shared fields such as radius, pulseRadius, pathPosition,
 * arcStart, arcSweep, labelCount and valueOffset before invalidating. Stages chain through end
 * listeners: ending the endless dot animation opens the ring into the arc, then the labels appear
 * one by one, then the readout fades in. onSizeChanged must run before the loading stage starts,
 * because it builds the path the dot follows; resetState returns the flags and arc fields to their
 * starting values.
 */
package cn.obvetro.speedtest_tv.widget.speedtest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import base.app.common.util.DensityUtil;
import base.app.common.util.scale.SpeedScale;
import base.app.common.utils.scale.DefaultSpeedScale;

import cn.obvetro.lib_res.R;
import cn.obvetro.speedtest_tv.app.MyApplication;

public class SpeedStartView extends View {

    /**
     * Full opacity for Paint.setAlpha; the readout fade-in and the ripple scale their alpha
     * against it.
     */
    private static final int MAX_ALPHA = 255;
    /**
     * Set in onSizeChanged; onDraw translates by half of each, so every drawing uses the view
     * centre as its origin.
     */
    private int viewWidth, viewHeight;
    /**
     * 是否是初始loading
     */
    private boolean initLoading = false;
    /**
     * 圆圈波动
     */
    private boolean pulseVisible = false;
    /**
     * True while the ring-and-dot stage is drawn; set by setLoadingState and cleared when the dot
     * animation ends.
     */
    private boolean loadingActive = false;
    private boolean spinning = false;
    private boolean pending = false;
    /**
     * Live radius of the start circle; startPulse animates it between baseRadius and 90% of it,
     * while baseRadius keeps the value read from the attributes.
     */
    private float radius;
    private float cachedRadius;
    /**
     * Radius of the loading ring, the gauge arc and the dot's path, derived from the smaller view
     * side in onSizeChanged.
     */
    private float innerRadius;
    /**
     * Radius of the expanding ripple ring, grown from baseRadius to 1.2 times it.
     */
    private float pulseRadius;
    private float pathRadius;
    private Bitmap ovalBitmap;
    private Bitmap ovalBitmapAlt;
    private Bitmap scaledBitmap;
    private Bitmap scaledBitmapAlt;
    /**
     * Colours of the start circle's diagonal fill; setBgColor swaps them for fully transparent
     * ones when the background is dark.
     */
    private int[] gradientColors = {Color.parseColor("#63F1DD"), Color.parseColor("#2BD8CC"), Color.parseColor("#26A4BF")};
    private int[] mirrorColors = {Color.parseColor("#00CDF4"), Color.parseColor("#00CFBB"), Color.parseColor("#00C6C8")};
    private float[] gradientStops = {0.3f, 0.6f, 0.9f};
    private int[] trailColors = {Color.parseColor("#00CFBB"), Color.parseColor("#00CDF4")};
    private float[] trailStops = {0.7f, 0.9f};
    private int backgroundColor = getResources().getColor(R.color.color_dv_bg_color);
    /**
     * Ring thickness; the 20 is replaced by a sixteenth of the smaller side once the size is
     * known.
     */
    private int strokeWidth = 20;
    /**
     * Gap between the view edge and the ring, counted on both sides in innerRadius and reused in
     * the tick, label and needle geometry.
     */
    private int ringMargin = 30;
    private int dotColor = Color.parseColor("#63F1DD");
    private int dotRadius = 15;
    private float baseRadius;
    /**
     * x and y of the dot on the circle path, written by PathMeasure.getPosTan on each frame of the
     * dot animation.
     */
    private float[] pathPosition = new float[2];
    private Paint gradientPaint, backgroundPaint, textPaint, titlePaint, ovalPaint, ovalPaintMirror,
            arcPaint, dotPaint, loadingTextPaint, tickPaint, labelPaint, labelActivePaint, valuePaint, decimalPaint, needlePaint,
            unitPaint, pulsePaint, strokePaint;
    private float textSize;
    /**
     * arcStartAngle is a fixed angle used to place the labels; arcStart is the live start angle of
     * the drawn arc, animated from 45 to 135.
     */
    private int arcStartAngle = 135, arcStart = 45;
    /**
     * sweepAngle is the 270-degree span the scale covers; arcSweep is the drawn arc length,
     * shrinking from 360 to 270 as arcStart grows, so arcStart + arcSweep stays 405.
     */
    private float sweepAngle = 270, arcSweep = 360, currentValue = 0, viewSideLength;
    /**
     * Downward shift of the readout; showTextFadeIn animates it from restRadius to 0, so the
     * numbers slide up into place.
     */
    private float valueOffset = 80;
    /**
     * restRadius starts at 80, but onSizeChanged sets it to a quarter of innerRadius; it is the
     * readout's starting offset.
     */
    private int labelColor = Color.parseColor("#D8D8D8"), valueColor = getResources().getColor(R.color.txt_title),
            decimalColor = getResources().getColor(R.color.txt_title), unitColor = getResources().getColor(R.color.txt_title),
            tickColor = backgroundColor, labelTextSize = 12, restRadius = 80;
    private int strokeColor, titleColor;
    private Path circlePath;
    private PathMeasure pathMeasure;
    private ValueAnimator progressAnimator, labelAnimator, arcAnimator, spinAnimator, pathAnimator, fadeAnimator;
    private ValueAnimator pulseAnimator;
    private AnimatorSet pulseSet, arcSet, fadeSet;
    private String text;
    private String extraText;
    /**
     * progress (0 to 100) and spinAngle (0 to 360) are written by the progress and spin animators
     * through setCurrentOne and setCurrentTwo.
     */
    private int progress;
    private int spinAngle;
    /**
     * Number of scale labels drawScaleLabels paints, counted up by the label animator so they
     * appear one at a time.
     */
    private int labelCount;
    private SpeedScale speedScale;
    /**
     * Two-colour sweep gradient round the origin, shared by the tick and label paints for marks at
     * or below the current value.
     */
    private SweepGradient sweepShader;
    private boolean speedVisible;
    private boolean arcVisible;
    private boolean loadingTextHidden;
    /**
     * Smaller of width and height; every gauge dimension is scaled from it.
     */
    private int minSize;
    private boolean looping;
    /**
     * Starts one pulse and reposts itself every 3000 ms while looping is true; a pulse and its
     * ripple take 600 + 1000 ms, so the cycles do not overlap.
     */
    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            if (looping) {
                startPulse();
                postDelayed(this, 3000);
            }
        }
    };
    /**
     * Chosen by setBgColor; when false, onDraw also strokes the start circle's outline.
     */
    private boolean lightBackground = true;

    /**
     * Constructor for code-only use: no attributes are read, so initPaints runs with radius,
     * textSize and the colour fields at their zero defaults.
     */
    public SpeedStartView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * The set's 200 ms duration applies to both children, so the value, decimal and unit paints
     * fade from 0 to full alpha while valueOffset falls from restRadius to 0.
     */
    private void showTextFadeIn() {
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, MAX_ALPHA);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(animation -> {
            int alphaValue = (int) animation.getAnimatedValue();
            this.valuePaint.setAlpha(alphaValue);
            this.decimalPaint.setAlpha(alphaValue);
            this.unitPaint.setAlpha(alphaValue);
            invalidate();
        });
        ValueAnimator translateAnimator = ValueAnimator.ofFloat((float) this.restRadius, 0.0f);
        translateAnimator.setInterpolator(new LinearInterpolator());
        translateAnimator.addUpdateListener(animation -> {
            this.valueOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        this.fadeSet = new AnimatorSet();
        this.fadeSet.play(alphaAnimator).with(translateAnimator);
        this.fadeSet.setDuration(200);
        this.fadeSet.start();
    }

    /**
     * Counts progress from 0 to 100 over one second; the last frame yields 100, which ends the
     * loading stage and starts the endless spin.
     */
    private void startProgressAnimation() {
        this.progressAnimator = ValueAnimator.ofInt(0, 100);
        this.progressAnimator.setDuration(1000);
        this.progressAnimator.setInterpolator(new LinearInterpolator());
        this.progressAnimator.addUpdateListener(animation -> {
            int progressValue = (int) animation.getAnimatedValue();
            setCurrentOne(progressValue);
            if (progressValue == 100) {
                this.loadingActive = false;
                this.spinning = true;
                startSpinAnimation();
            }
        });
        this.progressAnimator.start();
    }

    /**
     * Opens the closed ring into the gauge arc, then reveals the labels. At angle 90 the sweep is
     * 360 − 45 = 315 and the arc still ends at 405 degrees, so the gap grows across the bottom,
     * from 45 to 135 degrees.
     */
    private void startArcAnimation() {
        this.arcAnimator = ValueAnimator.ofInt(45, 135);
        this.arcAnimator.setInterpolator(new LinearInterpolator());
        this.arcAnimator.addUpdateListener(animation -> {
            int angle = (int) animation.getAnimatedValue();
            // Only the step since the previous frame is subtracted, so skipped frames still leave
            // arcStart + arcSweep at 405.
            arcSweep -= angle - arcStart;
            arcStart = angle;
            invalidate();
        });
        this.labelAnimator = ValueAnimator.ofInt(0, this.speedScale.getLabels().length);
        this.labelAnimator.setInterpolator(new LinearInterpolator());
        this.labelAnimator.addUpdateListener(animation -> {
            labelCount = (int) animation.getAnimatedValue();
            invalidate();
        });
        this.arcSet = new AnimatorSet();
        // The labels follow the arc; the set's setDuration gives each child 250 ms, so the
        // sequence takes about 500 ms.
        this.arcSet.play(this.arcAnimator).before(this.labelAnimator);
        this.arcSet.setDuration(250);
        this.arcSet.start();
        // Whether the set ends or is cancelled, this turns on the readout and needle and starts
        // their fade-in.
        this.arcSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                speedVisible = true;
                showTextFadeIn();
            }
        });
    }

    /**
     * Turns spinAngle through 0 to 360 every 4 s without end; drawRotatingOvals turns its two
     * ovals by this angle in opposite directions.
     */
    private void startSpinAnimation() {
        this.spinAnimator = ValueAnimator.ofInt(0, 360);
        this.spinAnimator.setDuration(4000);
        this.spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.spinAnimator.setInterpolator(new LinearInterpolator());
        this.spinAnimator.addUpdateListener(animation -> {
            int angle = (int) animation.getAnimatedValue();
            setCurrentTwo(angle);
        });
        this.spinAnimator.start();
    }

    private void setCurrentOne(int value) {
        this.progress = value;
        invalidate();
    }

    private void setCurrentTwo(int value) {
        this.spinAngle = value;
        invalidate();
    }

    /**
     * Removing the callback stops a pulse that is queued but not yet run; a pulse that is already
     * animating runs to its end.
     */
    public void stopLooping() {
        this.looping = false;
        removeCallbacks(this.loopRunnable);
    }

    /**
     * Cancelling fires the dot animator's end listener, which is how the loading ring gives way to
     * the gauge arc.
     */
    public void cancelPathAnimation() {
        if (this.pathAnimator != null && this.pathAnimator.isRunning()) {
            this.pathAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(this.viewWidth / 2, this.viewHeight / 2);
        if (this.initLoading) {
            // The title string is reloaded each frame, so the start stage shows it whatever text
            // held before.
            text = getResources().getString(R.string.txt_speed_test);
            canvas.drawCircle(0f, 0f, radius, this.gradientPaint);
            if (!lightBackground) {
                RectF oval = new RectF(-radius, -radius, radius, radius);
                canvas.drawArc(oval, 0, 360, false, this.strokePaint);
            }
            // Half the width of "0" is used as a baseline offset so the text sits roughly centred
            // on the origin vertically.
            canvas.drawText(this.text, 0f, measureTextWidth(titlePaint, "0") / 2f, this.titlePaint);
            if (this.pulseVisible) {
                canvas.drawCircle(0f, 0f, this.pulseRadius, this.pulsePaint);
            }
        }
        if (this.loadingActive) {
            // Plain ring in the arc paint, forming the track the dot runs along.
            canvas.drawCircle(0, 0, innerRadius, this.arcPaint);
            if (!this.loadingTextHidden) {
                canvas.drawText(this.text, 0f, measureTextWidth(loadingTextPaint, "0") / 2f, this.loadingTextPaint);
            }
            // The −90 degree turn applies only to the dot, inside save and restore, so
            // pathPosition is drawn rotated while the text stays upright.
            canvas.save();
            canvas.rotate(-90, 0, 0);
            canvas.drawCircle(this.pathPosition[0], this.pathPosition[1], this.dotRadius, this.dotPaint);
            canvas.restore();
            // From here on, text holds the loading string, which later frames draw.
            this.text = getResources().getString(R.string.txt_speedtest_loading);
            canvas.drawText(this.text, 0f, measureTextWidth(loadingTextPaint, "0") / 2f, this.loadingTextPaint);
        }
        if (this.arcVisible) {
            // arcBounds exists only after onSizeChanged.
            canvas.drawArc(arcBounds, arcStart, arcSweep, false, this.arcPaint);
            drawTicks(canvas);
            drawScaleLabels(canvas);
        }
        if (this.speedVisible) {
            drawSpeedValue(canvas);
            drawNeedle(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces exact specs, so the measured size is the parent's size minus padding in every
        // mode; for example, 400 px wide with 20 px padding on each side gives 360.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int specWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int specHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(specWidth, specHeight);
    }

    private RectF arcBounds;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        viewHeight = getHeight();
        minSize = Math.min(getWidth(), getHeight());
        strokeWidth = minSize / 16;
        arcPaint.setStrokeWidth(strokeWidth);
        innerRadius = (minSize - ringMargin * 2 - strokeWidth - getPaddingLeft() - getPaddingRight()) / 2;
        restRadius = (int) (innerRadius / 4);
        arcBounds = new RectF(-innerRadius, -innerRadius, innerRadius, innerRadius);
        circlePath = new Path();
        circlePath.addCircle(0f, 0f, innerRadius, Path.Direction.CW);
        pathMeasure = new PathMeasure(circlePath, false);
    }

    /**
     * 设置变更
     */
    public void setBgColor(boolean pattern) {
        // Rebuilds the fill shader across the square of side 2·baseRadius round the centre; with
        // the transparent colours the fill disappears and onDraw's outline stroke takes its place.
        lightBackground = pattern;
        if (pattern) {
            gradientColors = new int[]{Color.parseColor("#63F1DD"), Color.parseColor("#2BD8CC"), Color.parseColor("#26A4BF")};
            LinearGradient gradient = new LinearGradient(-baseRadius, -baseRadius, baseRadius, baseRadius, gradientColors, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
            invalidate();
        } else {
            gradientColors = new int[]{Color.parseColor("#00000000"), Color.parseColor("#00000000"), Color.parseColor("#00000000")};
            LinearGradient gradient = new LinearGradient(-baseRadius, -baseRadius, baseRadius, baseRadius, gradientColors, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
            invalidate();
        }
    }

    /**
     * 设置初始状态
     */
    public void setInitLoading(boolean initLoading) {
        // Only stores the flag; it shows on the next draw.
        this.initLoading = initLoading;
    }

    /**
     * The scale's labels and values drive the tick, label and needle angles; no redraw is
     * requested here.
     */
    public void setSpeedScale(SpeedScale speedScale) {
        this.speedScale = speedScale;
    }

    /**
     * Paints the first labelCount labels along the 270-degree scale, one step of sweepAngle /
     * (values − 1) apart; with 10 values a step is 30 degrees. The angle passed is −45 − i·step,
     * so label 0 sits at the lower left, the scale climbs through the top at −180 and ends at the
     * lower right at −315.
     */
    private void drawScaleLabels(Canvas canvas) {
        Paint paint = labelPaint;
        float speedScaleSize = sweepAngle / ((speedScale.getValues().length - 1) * 1f);
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        float angle = angleForValue(currentValue);
        for (int i = 0; i < labelCount; i++) {
            PointF pointF;
            if (i == 0 || i == speedScale.getLabels().length - 1) {
                pointF = getPointOnCircle(-arcStartAngle + 90 - i * speedScaleSize, 0);
            } else {
                pointF = getPointOnCircle(-arcStartAngle + 90 - i * speedScaleSize, 0);
            }
            Paint paint3;
            // Labels whose step angle is at or below the current value's angle use the gradient
            // paint.
            if (i * speedScaleSize <= angle) {
                labelActivePaint.setShader(sweepShader);
                paint3 = labelActivePaint;
            } else {
                paint3 = labelPaint;
            }
            float afterText = 0;
            float beforText = 0;
            // Labels left of the middle start at their point and labels right of it end there
            // (shifted by their measured width), so each one runs from the ring towards the
            // centre.
            int center = speedScale.getLabels().length / 2;
            if (speedScale.getLabels().length % 2 == 0) {
                if (i < center) {
                    afterText = pointF.x;
                } else {
                    afterText = pointF.x - measureTextWidth(paint3, speedScale.getLabels()[i]);
                }
                // Labels near the top are pushed down by half a text height so they hang below
                // their point inside the ring. With 9 labels, center is 4: labels 3, 4 and 5 are
                // shifted, and label 4 is also centred horizontally.
                if (i == center - 1 || i == center + 1) {
                    beforText = pointF.y + (metricsInt.descent - metricsInt.ascent) / 2f;
                } else {
                    beforText = pointF.y;
                }
            } else {
                if (i < center) {
                    afterText = pointF.x;
                } else {
                    if (i == center) {
                        afterText = pointF.x - measureTextWidth(paint3, speedScale.getLabels()[i]) / 2;
                    } else {
                        afterText = pointF.x - measureTextWidth(paint3, speedScale.getLabels()[i]);
                    }
                }
                if (i == center) {
                    beforText = pointF.y + (metricsInt.descent - metricsInt.ascent) / 2f;
                } else if (i == center - 1 || i == center + 1) {
                    beforText = pointF.y + (metricsInt.descent - metricsInt.ascent) / 2f;
                } else {
                    beforText = pointF.y;
                }
            }
            canvas.drawText(speedScale.getLabels()[i], afterText, beforText, paint3);
        }
    }

    /**
     * Builds every paint once and bakes in baseRadius, textSize, strokeColor and titleColor, so
     * the attribute-reading constructors assign those fields first. The scaled bitmaps are held to
     * at least 1×1 because createScaledBitmap rejects zero or negative sizes, which baseRadius 0
     * would give (2·0 − 60 = −60).
     */
    private void initPaints(Context context) {
        ovalBitmap = loadBitmap(context, R.drawable.ic_loadoval);
        ovalBitmapAlt = loadBitmap(context, R.drawable.ic_loadoval);
        int ovalWidth = Math.max(1, (int) (baseRadius * 2));
        int ovalHeight = Math.max(1, (int) (baseRadius * 2 - 60));
        scaledBitmap = Bitmap.createScaledBitmap(ovalBitmap, ovalWidth, ovalHeight, true);
        scaledBitmapAlt = Bitmap.createScaledBitmap(ovalBitmapAlt, ovalWidth, ovalHeight, true);
        gradientPaint = new Paint();
        this.gradientPaint.setAntiAlias(true);
        this.gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        gradientPaint.setTextAlign(Paint.Align.CENTER);
        gradientPaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0f));
        gradientPaint.setColor(strokeColor);
        strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTextAlign(Paint.Align.CENTER);
        strokePaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0f));
        strokePaint.setColor(strokeColor);
        gradientPaint.setStrokeCap(Paint.Cap.BUTT);
        gradientPaint.setFilterBitmap(true);
        gradientPaint.setDither(true);
        // Copied after the shared settings of the fill paint, then made a 1.5 dp outline for the
        // ripple ring.
        pulsePaint = new Paint(this.gradientPaint);
        this.pulsePaint.setStyle(Paint.Style.STROKE);
        this.pulsePaint.setStrokeWidth(DensityUtil.dp2px(context, 1.5f));
        titlePaint = new Paint();
        this.titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(textSize);
        titlePaint.setColor(titleColor);
        this.ovalPaint = new Paint();
        this.ovalPaint.setColor(strokeColor);
        this.ovalPaintMirror = new Paint();
        this.ovalPaintMirror.setColor(strokeColor);
        // Diagonal gradient over the square of side 2·baseRadius round the origin; CLAMP extends
        // the end colours beyond it.
        LinearGradient gradient = new LinearGradient(-baseRadius, -baseRadius, baseRadius, baseRadius, gradientColors, null, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        pulsePaint.setShader(gradient);
        backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.backgroundPaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0f));
        this.backgroundPaint.setColor(this.getResources().getColor(R.color.bg_system));
        textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStrokeWidth(DensityUtil.dp2px(context, 2.0f));
        this.textPaint.setColor(strokeColor);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(backgroundColor);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        arcPaint.setDither(true);
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
        loadingTextPaint = new Paint();
        this.loadingTextPaint.setAntiAlias(true);
        loadingTextPaint.setTextAlign(Paint.Align.CENTER);
        loadingTextPaint.setTextSize(textSize);
        loadingTextPaint.setColor(this.getResources().getColor(R.color.txt_title));
        speedScale = new DefaultSpeedScale();
        // gradientStart and gradientEnd are declared further down, but field initialisers run
        // before any constructor body, so they already hold their colours here.
        sweepShader = new SweepGradient(0, 0, new int[]{this.gradientStart, this.gradientEnd}, null);
        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(10);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeCap(Paint.Cap.BUTT);
        tickPaint.setColor(tickColor);
        tickPaint.setDither(true);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(DensityUtil.dp2px(getContext(), labelTextSize));
        labelActivePaint = new Paint(labelPaint);
        labelActivePaint.setShader(sweepShader);
        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setStyle(Paint.Style.FILL);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        unitPaint.setColor(unitColor);
        unitPaint.setTextSize(DensityUtil.dp2px(getContext(), 18));
        // Alpha 0 keeps the readout invisible until showTextFadeIn raises it.
        unitPaint.setAlpha(0);
        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(DensityUtil.dp2px(getContext(), 30));
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setAlpha(0);
        // The copy keeps valuePaint's bold typeface and left alignment but has its own colour and
        // a smaller size.
        decimalPaint = new Paint(valuePaint);
        decimalPaint.setColor(decimalColor);
        decimalPaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
        decimalPaint.setAlpha(0);
        needlePaint = new Paint();
        needlePaint.setAntiAlias(true);
        needlePaint.setColor(Color.WHITE);
        needlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        needlePaint.setDither(true);
    }

    private int gradientStart = Color.parseColor("#FF00D2FA"), gradientEnd = Color.parseColor("#FF00E7C1");

    private void drawNeedle(Canvas canvas) {
        canvas.save();
        // The rotation is angleForValue − 135 − 180. At value 0 that is −315, a 45-degree
        // clockwise turn, so the needle drawn along +y points at the first label in the lower
        // left; at the maximum it is −45 and points lower right.
        canvas.rotate(angleForValue(currentValue) - sweepAngle * 0.5f - 180, 0f, 0);
        // Trapezoid running from a hub of width minSize/16 to a tip narrowed by a tenth of that on
        // each side; with minSize 320 the hub is 20 px, the tip 16 px and the length 160 − 30 − 40
        // − 28 = 62 px.
        float needleWidth = minSize / 16;
        Path path = new Path();
        float startWidth = needleWidth / 2;
        float endWidth = minSize / 2 - ringMargin - strokeWidth * 2 - 18 - 10;
        path.moveTo(startWidth, 0);
        path.lineTo(-startWidth, 0);
        path.lineTo(-startWidth + needleWidth / 10, endWidth);
        path.lineTo(startWidth - needleWidth / 10, endWidth);
        path.lineTo(startWidth, 0);
        path.close();
        // 由不透明渐变到完全透明
        needlePaint.setShader(new LinearGradient(startWidth, endWidth, -startWidth, 0, new int[]{0xff000000 | gradientEnd, gradientEnd & 0xffffff}, null, Shader.TileMode.CLAMP));
        canvas.drawPath(path, needlePaint);
        canvas.restore();
    }

    /**
     * Rotates to the start of the scale (−315, a 45-degree clockwise turn), then steps spaceTick
     * per label, but draws only the first and last ticks: small rectangles just inside the ring,
     * on opposite sides of their radius lines.
     */
    private void drawTicks(Canvas canvas) {
        int tickNum = speedScale.getLabels().length;
        float spaceTick = sweepAngle / (speedScale.getLabels().length - 1);
        canvas.save();
        canvas.rotate(-(sweepAngle / 2) - 180);
        float angle = angleForValue(currentValue);
        for (int i = 0; i < speedScale.getLabels().length; i++) {
            // The same comparison as for the labels, so a tick lights up together with its label.
            if (i * spaceTick <= angle) {
                tickPaint.setShader(sweepShader);
            } else {
                tickPaint.setShader(null);
            }
            if (i == 0) {
                // 起点刻度
                canvas.drawRect(-12, minSize / 2 - ringMargin - strokeWidth, 0, minSize / 2 - ringMargin - strokeWidth - 18, tickPaint);
            } else if (i == speedScale.getLabels().length - 1) {
                canvas.drawRect(0, minSize / 2 - ringMargin - strokeWidth, 12, minSize / 2 - ringMargin - strokeWidth - 18, tickPaint);
            }
            canvas.rotate(spaceTick);
        }
        canvas.restore();
    }

    /**
     * Draws two identical ovals, 40 px wider and 40 px shorter than the circle, that turn in
     * opposite directions by spinAngle. Their alphas come from spinAngle and 360 − spinAngle; at
     * spinAngle 90 one gets 165 and the other 255.
     */
    private void drawRotatingOvals(Canvas canvas) {
        RectF bounds = new RectF(-radius - 20, -radius + 20,
                radius + 20, radius - 20);
        canvas.save();
        canvas.rotate(spinAngle, bounds.left + (bounds.right - bounds.left) / 2, bounds.top + (bounds.bottom - bounds.top) / 2);
        LinearGradient shader = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, mirrorColors, null, Shader.TileMode.MIRROR);
        ovalPaint.setShader(shader);
        ovalPaint.setAlpha(alphaFromAngle(spinAngle));
        canvas.drawOval(bounds, ovalPaint);
        canvas.restore();
        canvas.save();
        canvas.rotate(-spinAngle, bounds.left + (bounds.right - bounds.left) / 2, bounds.top + (bounds.bottom - bounds.top) / 2);
        LinearGradient shaderMirror = new LinearGradient(bounds.right, bounds.top, bounds.left, bounds.top, mirrorColors, null, Shader.TileMode.MIRROR);
        ovalPaintMirror.setShader(shaderMirror);
        ovalPaintMirror.setAlpha(alphaFromAngle(360 - spinAngle));
        canvas.drawOval(bounds, ovalPaintMirror);
        canvas.restore();
        canvas.drawText(this.text, 0f, measureTextWidth(this.titlePaint, "0") / 2f, this.titlePaint);
    }

    /**
     * The ripple grows from baseRadius to 1.2·baseRadius in one second while it fades; with
     * baseRadius 100 it ends at 120.
     */
    private void startRippleAnimation() {
        float startRadius = baseRadius;
        float endRadius = baseRadius * 1.2f;
        ValueAnimator rippleAnimator = ValueAnimator.ofFloat(startRadius, endRadius);
        rippleAnimator.addUpdateListener(animation -> {
            pulseRadius = (float) animation.getAnimatedValue();
            // Alpha falls linearly from 255 to 0; at radius 110 of 100→120 it is 10·255/20 = 127.
            // With baseRadius 0 the ratio is 0/0, a NaN, which the int cast turns into 0.
            pulsePaint.setAlpha((int) ((endRadius - pulseRadius) * MAX_ALPHA / (endRadius - baseRadius)));
            invalidate();
        });
        // pulseVisible is raised on start and dropped on end, so onDraw paints the ripple only
        // while it runs.
        rippleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                pulseVisible = false;
                invalidate();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                pulseVisible = true;
            }
        });
        rippleAnimator.setDuration(1000);
        rippleAnimator.start();
    }

    /**
     * The guard keeps repeated calls from posting a second chain of runnables; the first pulse
     * runs on the next pass of the message queue.
     */
    public void startLooping() {
        if (looping) {
            return;
        }
        looping = true;
        post(loopRunnable);
    }

    /**
     * Stretches the circle into an oval as progress rises: each side moves by progress·2/10 px,
     * outwards horizontally and inwards vertically, so at 100 the oval is 40 px wider and 40 px
     * shorter; the integer division makes it step every 5 points.
     */
    private void drawLoading(Canvas canvas) {
        text = getResources().getString(R.string.txt_speedtest_loading);
        int deltaWidth = progress * 2 / 10;
        int deltaHeight = progress * 2 / 10;
        canvas.drawOval(new RectF(-radius - deltaWidth, -radius + deltaHeight, radius + deltaWidth, radius - deltaHeight), this.gradientPaint);
        canvas.drawText(this.text, 0f, measureTextWidth(this.titlePaint, "0") / 2f, this.titlePaint);
    }


    /**
     * Stops the loop first so no new pulse is queued, then cancels each running animator.
     * Cancelling fires end listeners: a running pulse starts a ripple, and a running dot animation
     * sets arcVisible and starts the arc set, which the later arcSet and fadeSet checks may
     * cancel. The flags are assigned after all cancels, so they overwrite what those listeners
     * set.
     */
    public void resetState() {
        stopLooping();
        if (pulseAnimator != null && pulseAnimator.isRunning()) {
            pulseAnimator.cancel();
        }
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (spinAnimator != null && spinAnimator.isRunning()) {
            spinAnimator.cancel();
        }
        if (pulseSet != null && pulseSet.isRunning()) {
            pulseSet.cancel();
        }
        if (pathAnimator != null && pathAnimator.isRunning()) {
            pathAnimator.cancel();
        }
        if (arcSet != null && arcSet.isRunning()) {
            arcSet.cancel();
        }
        if (fadeSet != null && fadeSet.isRunning()) {
            fadeSet.cancel();
        }
        progress = 0;
        spinAngle = 0;
        loadingActive = false;
        spinning = false;
        initLoading = false;
        pulseVisible = false;
        loadingTextHidden = false;
        arcVisible = false;
        speedVisible = false;
        // 45 and 360 are the closed-ring values that startArcAnimation's step arithmetic starts
        // from; valueOffset goes back to restRadius so the readout slides in again.
        arcStart = 45;
        arcSweep = 360;
        labelCount = 0;
        valueOffset = restRadius;
    }

    public void startPathAnimation() {
        // Needs the pathMeasure built in onSizeChanged. The dot goes once round the circumference
        // every 800 ms; with innerRadius 120 a lap is about 754 px.
        pathAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        pathAnimator.setDuration(800);
        pathAnimator.setInterpolator(new LinearInterpolator());
        pathAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pathAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            pathMeasure.getPosTan(value, pathPosition, null);
            invalidate();
        });
        pathAnimator.start();
        // Because the animation repeats forever, this listener runs only when the animator is
        // cancelled or ended, and it then swaps the loading ring for the opening arc.
        pathAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingTextHidden = false;
                loadingActive = false;
                arcVisible = true;
                startArcAnimation();
            }
        });
    }

    /**
     * A running pulse's end listener still fires on cancel and starts the ripple.
     */
    public void cancelPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

    public SpeedStartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Reads the styleable by index: 4 gives the circle radius (default 0), 5 the stroke
        // colour, 1 the title, 3 the text size and 2 the title colour, all before initPaints bakes
        // them into paints.
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.juqing.cesuwang_tv.R.styleable.SpeedStartView);//资源文件中的TagName
        radius = ta.getDimension(4, 0f);
        baseRadius = radius;
        strokeColor = ta.getColor(5, this.getResources().getColor(R.color.white));
        text = ta.getString(1);
        String language = MyApplication.getInstance().getLanguage();
        // The size attribute is used only when the app language contains "en" or "EN"; otherwise
        // the text is 20 dp.
        if (language.contains("en") || language.contains("EN")) {
            textSize = ta.getDimension(3, DensityUtil.dp2px(getContext(), 20));
        } else {
            textSize = DensityUtil.dp2px(getContext(), 20);
        }
        titleColor = ta.getColor(2, this.getResources().getColor(R.color.white));
        ta.recycle();
        initPaints(context);
    }

    public SpeedStartView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Same attribute reading as the two-argument constructor; defStyle goes only to the
        // superclass, not to obtainStyledAttributes.
        TypedArray ta = context.obtainStyledAttributes(attrs, cn.juqing.cesuwang_tv.R.styleable.SpeedStartView);//资源文件中的TagName
        radius = ta.getDimension(4, 0f);
        baseRadius = radius;
        strokeColor = ta.getColor(5, this.getResources().getColor(R.color.white));
        text = ta.getString(1);
        String language = MyApplication.getInstance().getLanguage();
        if (language.contains("en") || language.contains("EN")) {
            textSize = ta.getDimension(3, DensityUtil.dp2px(getContext(), 20));
        } else {
            textSize = DensityUtil.dp2px(getContext(), 20);
        }
        titleColor = ta.getColor(2, this.getResources().getColor(R.color.white));
        ta.recycle();
        initPaints(context);
    }

    /**
     * From API 22 on, the drawable (which may be a vector) is drawn into an ARGB_8888 bitmap at
     * its intrinsic size; older versions decode the resource directly.
     */
    private static Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT > 21) {
            Drawable drawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * The baseline is 30 dp + half the integer part's height + valueOffset, so the readout sits
     * below the centre and rises as valueOffset falls to 0; the unit goes one unit-height plus 10
     * dp lower.
     */
    private void drawSpeedValue(Canvas canvas) {
        String results = speedScale.getFormatter().format(currentValue);
        // Splitting on a literal dot gives one part for whole numbers and two when there is a
        // fraction.
        String[] arry = results.split("\\.");
        if (results != null && arry != null && arry.length > 0) {
            Rect valueRect = new Rect();
            valuePaint.getTextBounds(arry[0], 0, arry[0].length(), valueRect);
            if (arry.length == 1) {
                int offset;
                // valuePaint is left-aligned, so shifting by minus the bounds' centre centres the
                // number on x = 0.
                offset = valueRect.centerX() * -1;
                canvas.drawText(arry[0], offset, DensityUtil.dp2px(getContext(), 30) + (valueRect.height() / 2) + valueOffset, valuePaint);
            } else {
                String d2 = "." + arry[1];
                Rect valueRect2 = new Rect();
                decimalPaint.getTextBounds(d2, 0, d2.length(), valueRect2);
                int offset = 0;
                // Places both parts as one centred block: if the integer's bounds centre is 30 and
                // the fraction's is 15, the integer starts at −45 and the fraction at 30 − 15 =
                // 15, spanning about −45 to 45.
                offset = (valueRect.centerX() + valueRect2.centerX()) * -1;
                int offset3 = 0;
                offset3 = valueRect.centerX() + valueRect2.centerX() - valueRect2.centerX() * 2;
                canvas.drawText(arry[0], offset, DensityUtil.dp2px(getContext(), 30) + (valueRect.height() / 2) + valueOffset, valuePaint);
                canvas.drawText(d2, offset3, DensityUtil.dp2px(getContext(), 30) + (valueRect.height() / 2) + valueOffset, decimalPaint);
            }
            Rect unitRect = new Rect();
            unitPaint.getTextBounds(speedScale.getFormatter().getUnit(), 0, speedScale.getFormatter().getUnit().length(), unitRect);
            canvas.drawText(speedScale.getFormatter().getUnit(), 0, DensityUtil.dp2px(getContext(), 30) + (valueRect.height() / 2) + (unitRect.height()) + DensityUtil.dp2px(getContext(), 10) + valueOffset, unitPaint);
        }
    }

    private PointF getPointOnCircle(float angle, int offset) {
        // Radius just inside the ring; with minSize 320 it is 160 − 30 − 20 − 0 − 30 = 80. Sine
        // feeds x and cosine y, so angle 0 points straight down and negative angles move clockwise
        // through the left side.
        float radius = minSize / 2 - ringMargin - strokeWidth - offset - 30;
        float x = (float) Math.sin(Math.toRadians(angle)) * radius;
        float y = radius * (float) Math.cos(Math.toRadians(angle));
        return new PointF(x, y);
    }

    private float angleForValue(float value) {
        // Maps a value to degrees along the scale, giving each interval between neighbouring scale
        // values an equal share of sweepAngle and clamping the value to 0..max first. With values
        // {0, 5, 10, 50, 100} each share is 67.5°, and 30 gives 67.5 + 67.5 + 67.5·(20/40) =
        // 168.75.
        float endValue = sweepAngle / (speedScale.getValues().length - 1);
        float sumAngle = 0;
        if (value < 0) {
            value = 0;
        } else if (value > speedScale.getMaxValue()) {
            value = speedScale.getMaxValue();
        }
        for (int i = 0; i < speedScale.getValues().length; i++) {
            if (i == 0) {
                continue;
            }
            if (value >= speedScale.getValues()[i]) {
                sumAngle += endValue;
            } else {
                // Linear position inside the first interval whose upper value exceeds the input; a
                // value equal to the maximum never gets here and returns the full sweep.
                sumAngle += endValue * ((value - speedScale.getValues()[i - 1]) / (speedScale.getValues()[i] - speedScale.getValues()[i - 1]));
                return sumAngle;
            }
        }
        return sumAngle;
    }

    /**
     * 开始波动
     */
    public void startPulse() {
        // Squeezes the start circle to 90% of baseRadius and back in 600 ms, then the end listener
        // starts the ripple; resetting pulseRadius and alpha first starts each ripple from the
        // circle's edge at full opacity.
        pulseRadius = baseRadius;
        pulsePaint.setAlpha(MAX_ALPHA);
        pulseAnimator = ValueAnimator.ofFloat(baseRadius, baseRadius * 0.9f, baseRadius);
        pulseAnimator.addUpdateListener(animation -> {
            radius = (float) animation.getAnimatedValue();
            invalidate();
        });
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startRippleAnimation();
            }
        });
        pulseAnimator.setDuration(600);
        pulseAnimator.start();
    }

    public void setLoadingState(boolean init, boolean pulse) {
        // Cancelling a running pulse fires its end listener, so one ripple still plays.
        if (this.pulseAnimator != null) {
            this.pulseAnimator.cancel();
        }
        // init turns on the start-circle layer and pulse the loading ring; only the loading ring
        // starts the dot animation.
        this.initLoading = init;
        this.loadingActive = pulse;
        if (this.loadingActive) {
            startPathAnimation();
        }
    }

    private float measureTextWidth(Paint mPaint, String top) {
        // Null or empty strings give 0 instead of being measured.
        if (TextUtils.isEmpty(top)) {
            return 0;
        }
        float text = mPaint.measureText(top);
        return text;
    }

    /**
     * 由角度得到透明度
     *
     * @param angle 顺时针方向的角度
     * @return 透明度
     */
    public int alphaFromAngle(int angle) {
        // Maps 0 to 360 linearly onto 0 to 255, then adds 102 (−102 + 204) and caps the result at
        // 255: angle 0 gives 102, 90 gives 165, and anything from 216 upwards gives 255.
        float alpha = (angle / 360f) * 255;
        alpha = (float) (alpha - 102.0 + 204.0);
        if (alpha >= 255) {
            alpha = 255;
        }
        return (int) alpha;
    }
}
