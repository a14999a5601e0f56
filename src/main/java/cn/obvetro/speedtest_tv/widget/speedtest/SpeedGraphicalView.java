/*
 * Plots a speed test as a smoothed curve. Each updateChart call rounds the reading and raises the
 * shared y-axis maximum when needed. It then moves the stored points onto that scale and appends
 * one point, placed by percent along x and by value up y. Points are kept in view pixel
 * coordinates in the points list; onDraw thins them with downsample and joins them into cubic
 * segments, filling below with a gradient when the update passed isDown. Redraws go through
 * postRedraw on the view's Handler, resetChart clears the points and scale for a new run, and
 * getChangePointList rescales the points after a size change.
 */
package cn.obvetro.speedtest_tv.widget.speedtest;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import base.app.common.util.ListUtils;
import app.base.common.util.SpeedConvertUtils;
import base.app.common.util.scale.SpeedScale;

import cn.obvetro.lib_res.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 网速绘图View
 * 自带resize功能
 */
public class SpeedGraphicalView extends View {
    /**
     * Percent from the latest updateChart call, 0 after construction or resetChart.
     * addInitialPoint reads it before updateChart overwrites it, and downsample checks it for 100.
     */
    float percent;

    public enum SpeedUnit {
        TYPE_MBPS,  //mbps  兆比特/s
        TYPE_MB,    //MB/s  兆字节/s
        TYPE_KB     // kb/s
    }

    public SpeedGraphicalView(Context context) {
        this(context, null);
    }

    public SpeedGraphicalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SpeedGraphicalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                cn.juqing.cesuwang_tv.R.styleable.SpeedGraphicalView, defStyleAttr, 0);
        // Only attributes actually set are visited. getIndex gives the position within the
        // SpeedGraphicalView styleable array, and the cases map positions 0 to 7 onto the colour,
        // text size and padding fields; absent ones leave those fields at 0.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0:
                    startColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    middleColor = a.getColor(attr, Color.BLACK);
                    break;
                case 2:
                    endColor = a.getColor(attr, Color.BLACK);
                    break;
                case 3:
                    lineColor = a.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    this.axisColor = a.getColor(attr, Color.BLACK);
                    break;
                case 5:
                    labelTextSize = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, getResources().getDisplayMetrics()));
                    break;
                case 6:
                    this.gridColor = a.getColor(attr, Color.BLACK);
                    break;
                case 7:
                    padding = a.getDimensionPixelSize(attr,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    10, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;
            }
        }
        a.recycle();

        // Runs after the attributes are read because the paints take lineColor, middleColor,
        // labelTextSize and padding as they stand at this point.
        initPaints(context);
    }

    private void initPaints(Context context) {
        // Order is middle, end, start from top to bottom; drawCurve passes null positions, so the
        // three colours are spaced evenly from the curve's last point down to the view bottom.
        gradientColors = new int[]{middleColor, endColor, startColor};
        textOffset = dipToPx(context, 20);
        //文字paint
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(Color.parseColor("#ffffff"));
        mTextPaint.setTextSize(spToPx(context, 12f));
        //线 paint
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeMiter(2f);
        linePaint.setColor(lineColor);
        linePaint.setTextSize(labelTextSize);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(5);
        //填充paint
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeMiter(2f);
        fillPaint.setColor(middleColor);
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeWidth(1);
        //辅助白色
        bgPaint = new Paint();
        bgPaint.setColor(getResources().getColor(R.color.white_all));
        bgPaint.setAntiAlias(true);

        // Keeps the padding as read from the attributes at construction.
        basePadding = padding;
    }

    private float dipToPxFloat(Context context, float dip) {// 从dip转换成为px
        return dip * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Truncates rather than rounds: 20dp at density 1.33 is 26.6, returned as 26.
     */
    private static int dipToPx(Context context, float dip) {// 从dip转换成为px
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context
                .getResources().getDisplayMetrics());
    }

    /**
     * Rounds by adding 0.5 before the cast: 12sp at scaled density 1.33 is 15.96, plus 0.5 is
     * 16.46, cast to 16.
     */
    public static int spToPx(Context context, float sp) {// 从sp转换成为px
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    //变换比例
    private void rescalePoints() {
        // Content height of the view; the stored y values are measured from the top edge including
        // padding.
        int oldHeight = getHeight() - padding * 2;

        // Starts at index 1, so the first stored point keeps its y.
        for (int i = 1; i < points.size(); i++) {
            // No point moves until both the previous and the new maximum are above 0, as on the
            // first update of a run.
            if (this.prevMax > 0 && this.maxValue > 0) {
                Point p = new Point();
                // Converts y back to a value on the old scale and places it on the new one. With
                // content height 180, padding 10, y 100 and prevMax 13, the value is (190 - 100) /
                // 180 * 13 = 6.5; with maxValue 20 the new y is 190 - 6.5 / 20 * 180 = 131.5.
                // Equal maxima return the same y.
                float value = (oldHeight + padding - points.get(i).getY()) / oldHeight * prevMax;
                value = padding + oldHeight - (value / maxValue) * oldHeight;

                p.setY(value);
                p.setX(points.get(i).getX());
                points.set(i, p);
            }
        }
    }

    /**
     * 尺寸变换后重新计算布点
     */
    public void getChangePointList() {
        requestLayout();
        // Waits for the layout requested above so getWidth and getHeight hold the new size; the
        // listener removes itself, so it runs once per call.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                List<Point> tempList = new ArrayList<>();
                // Ratio of the new content size to the contentWidth and contentHeight recorded by
                // the last getPointList. For example, a content width of 480 becoming 960 doubles
                // every x.
                float widthRate = (float) (getWidth() - padding * 2) / (float) contentWidth;
                float heightRate = (float) (getHeight() - padding * 2) / (float) contentHeight;
                for (int i = 0; i < points.size(); i++) {
                    float x = points.get(i).getX();
                    float y = points.get(i).getY();
                    Point p = new Point();
                    p.setX(x * widthRate);
                    p.setY(y * heightRate);
                    tempList.add(p);
                }
                // Refills the same list object rather than replacing it.
                points.clear();
                points.addAll(tempList);
                postRedraw();
            }
        });
    }


    /**
     * 重绘
     */
    public void postRedraw() {
        // Posts through the Handler created with the view, so invalidate runs on that Handler's
        // looper thread whichever thread calls postRedraw.
        handler.post(new Runnable() {
            public void run() {
                invalidate();
            }
        });
    }

    private void addInitialPoint() {
        float oldHeight = getHeight() - padding * 2;
        // Adds the origin point when the previous update's percent was 0, which holds on the first
        // update after construction or resetChart and again while updates keep reporting 0.
        if (percent == 0) {
            Point p = new Point();
            p.setX(padding);
            // Bottom-left corner of the content area: x = padding, y = padding + content height.
            p.setY(oldHeight + padding);
            points.add(p);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawCurve(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private Canvas canvas;

    private Paint linePaint;
    private Paint fillPaint;
    private Paint mTextPaint;
    private Paint bgPaint;

    // 视图内边距,单位px
    private int padding;
    // 基础内边距
    private float basePadding;
    // y轴坐标文字距离轴线的offset
    private int textOffset;
    // 坐标轴颜色
    private int axisColor;
    // 网格颜色
    private int gridColor;
    // 标签字体大小
    private int labelTextSize;
    // 线条颜色
    private int lineColor;
    // 渐变色
    private int endColor;
    // 渐变色
    private int startColor;
    // 渐变色
    private int middleColor;
    // 渐变色数组
    private int[] gradientColors;
    // 渐变位置数组
    private float[] gradientStops = new float[]{0.3f, 0.7f, 0.8f};
    //Y轴的网格数目
    private int gridCount;
    // Y轴坐标系总长度
    private float yAxisLength;
    // 数据点数目
    private int pointCount;

    //绘图区域宽高
    private int contentWidth;
    private int contentHeight;

    //比例尺
    private SpeedScale speedScale;

    //前最大值
    private float prevMax = 0;
    //当前最大值
    private float maxValue = 0;
    //点坐标集合
    private List<Point> points = new ArrayList<>();
    //图表y轴label list
    private List<String> yLabels;
    //x轴label list
    private List<String> xLabels;

    //曲线路径
    private Path linePath = new Path();
    //填充路径
    private Path fillPath = new Path();
    //当前值
    private float currentValue;
    //绘制百分比
    private float progressRatio;
    //自定比例值
    private float valueRatio;

    private boolean fillArea;
    Point fromPoint = new Point();
    Point toPoint = new Point();

    private Handler handler = new Handler();

    /**
     * Clears the points and both maxima so the next updateChart adds a fresh origin point and
     * rebuilds the scale. It does not invalidate, so the old curve stays on screen until the next
     * redraw.
     */
    public void resetChart() {
        this.points.clear();
        this.progressRatio = 0;
        this.valueRatio = 0;
        this.percent = 0;
        this.currentValue = 0;
        this.prevMax = 0;
        this.maxValue = 0;
    }

    private void drawCurve(final Canvas canvas) {
        //图表进行压缩
        List<Point> temp = downsample(points, 2);
        // downsample keeps every second point; a null or empty result draws nothing.
        if (ListUtils.isEmpty(temp)) {
            return;
        }
        //初始化路径
        linePath.reset();
        fillPath.reset();
        // Builds separate segments. Each index divisible by 5 starts a long segment to the point
        // five ahead; a long segment starting within 8 of the end stops at index size - 3; the
        // last two segments join neighbours. With 12 points this gives 0→5, 5→9, 9→10 and 10→11.
        for (int i = 0; i < temp.size() - 1; i++) {
            // Both control points sit at the segment's middle x, one at each end's y, so every
            // curve leaves and arrives level and neighbouring segments meet without a corner.
            Point controlPoint1 = new Point();
            Point controlPoint2 = new Point();

            // The final two segments each join consecutive points, so the curve's tail follows the
            // latest readings exactly.
            if (i >= temp.size() - 3) {
                fromPoint = temp.get(i);
                //当前点
                toPoint = temp.get(i + 1);
                //结束
                controlPoint1.x = (fromPoint.x + toPoint.x) / 2;
                controlPoint1.y = fromPoint.y;
                controlPoint2.x = (fromPoint.x + toPoint.x) / 2;
                controlPoint2.y = toPoint.y;
            } else {
                if (i % 5 != 0) {
                    continue;
                }
                if (i >= temp.size() - 8) {
                    fromPoint = temp.get(i);
                    //当前点
                    toPoint = temp.get(temp.size() - 3);
                    //结束
                    controlPoint1.x = (fromPoint.x + toPoint.x) / 2;
                    controlPoint1.y = fromPoint.y;
                    controlPoint2.x = (fromPoint.x + toPoint.x) / 2;
                    controlPoint2.y = toPoint.y;
                } else {
                    fromPoint = temp.get(i);
                    //当前点
                    toPoint = temp.get(i + 5);
                    //结束
                    controlPoint1.x = (fromPoint.x + toPoint.x) / 2;
                    controlPoint1.y = fromPoint.y;
                    controlPoint2.x = (fromPoint.x + toPoint.x) / 2;
                    controlPoint2.y = toPoint.y;
                }
            }
            // Each segment is its own subpath. The fill copy is closed straight down to the view's
            // bottom edge, so the filled area is one strip per segment.
            linePath.moveTo(fromPoint.x, fromPoint.y);
            linePath.cubicTo(controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    toPoint.x, toPoint.y);
            fillPath.moveTo(fromPoint.x, fromPoint.y);
            fillPath.cubicTo(controlPoint1.x, controlPoint1.y,
                    controlPoint2.x, controlPoint2.y,
                    toPoint.x, toPoint.y);
            fillPath.lineTo(toPoint.x, getHeight());
            fillPath.lineTo(fromPoint.x, getHeight());
            fillPath.close();
        }

        // fillArea is the isDown flag of the last updateChart. toPoint is left at the end of the
        // last segment, so the gradient starts at the curve's final point and is clamped below the
        // view bottom.
        if (fillArea) {
            int gradientHeight = getHeight();
            LinearGradient linearGradient = new LinearGradient(toPoint.x, toPoint.y,
                    toPoint.x, gradientHeight, gradientColors, null, Shader.TileMode.CLAMP);
            fillPaint.setShader(linearGradient);
            canvas.drawPath(linePath, linePaint);
            canvas.drawPath(fillPath, fillPaint);
        } else {
            canvas.drawPath(linePath, linePaint);
        }

        // Sets anti-alias and bitmap filtering for drawing done through this canvas after this
        // call.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
    }

    //图表进行压缩
    @Nullable
    private List<Point> downsample(List<Point> origin, final int number) {
        // Returns null, not an empty list, for a null or empty input; drawCurve checks for both.
        if (ListUtils.isEmpty(origin)) {
            return null;
        }
        List<Point> result = null;
        // Keeps indices divisible by number and then appends the last point when its index is not.
        // With number 2, six points give 0, 2, 4, 5 and seven points give 0, 2, 4, 6.
        if (origin.size() > number) {
            result = new ArrayList<>();
            for (int i = 0; i < origin.size(); i++) {
                if (i == origin.size() - 1 && percent == 100 && i % number != 0) {
                    result.add(origin.get(i));
                }
                if (i % number == 0) {
                    result.add(origin.get(i));
                }
            }
            if (((origin.size() - 1) % number) != 0) {
                result.add(origin.get(origin.size() - 1));
            }
        } else {
            // Lists of number points or fewer are copied whole.
            result = new ArrayList<>(origin);
        }
        return result;
    }

    public void setSpeedScale(SpeedScale speedScale) {
        this.speedScale = speedScale;
    }

    public void setLabels(List<String> xLabels, List<String> yLabels) {
        this.xLabels = xLabels;
        this.yLabels = yLabels;
    }

    public void setViewData(List<String> yLabels) {
        this.yLabels = yLabels;
    }

    public void updateChart(int percent, float value, double originValue, boolean isDown) {
        // isDown only decides whether drawCurve fills the area under the line.
        fillArea = isDown;
        // Runs before this.percent is updated, so it sees the previous update's percent.
        addInitialPoint();
        //比例尺
        BigDecimal b = new BigDecimal(originValue);
        // Rounds half up to one decimal: 8.04 becomes 8.0 and 8.06 becomes 8.1.
        currentValue = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        this.prevMax = this.maxValue;

        // The maximum only grows. A reading at or above the previous maximum sets it to the
        // reading plus stepForValue headroom: 8.0 gives 11, and a later 12.0 gives 22. Lower
        // readings keep it.
        if (this.prevMax <= currentValue) {
            this.maxValue = currentValue + this.stepForValue(currentValue);
        }
        //Y轴百分比
        valueRatio = currentValue / maxValue;
        //X轴百分比
        progressRatio = percent / 100f;

        this.percent = percent;
        // Must come after prevMax and maxValue are set and before getPointList. The existing
        // points move to the new scale, and the new point, already on it, is not moved again.
        rescalePoints();

        getPointList();

        postRedraw();
    }

    public double convertUnit(double value) {
        // Needs setSpeedScale first; with speedScale still null this call throws
        // NullPointerException.
        return SpeedConvertUtils.convert(this.speedScale.getType(), value);
    }

    /**
     * Headroom added above a new maximum, chosen by band. 25 falls in the up-to-30 band and gives
     * 10, so the axis tops out at 35; above 1000 nothing is added and the reading itself is the
     * top.
     */
    public int stepForValue(float value) {
        if (value <= 10) {
            return 3;
        } else if (value <= 30) {
            return 10;
        } else if (value <= 50) {
            return 20;
        } else if (value <= 100) {
            return 30;
        } else if (value <= 300) {
            return 60;
        } else if (value <= 500) {
            return 120;
        } else if (value <= 1000) {
            return 300;
        } else {
            return 0;
        }
    }

    /**
     * Mutable pixel coordinate used both for the stored points and for the curve's control points.
     */
    private class Point {
        public float x;
        public float y;

        public Point() {
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }
    }

    /**
     * Records the content size that getChangePointList later scales from, then appends the newest
     * point. Width 500 and padding 10 give content width 480, so 50 percent puts x at 250; content
     * height 180 and valueRatio 0.727 put y at 190 - 130.9 = 59.1, counted down from the top.
     */
    private void getPointList() {
        contentWidth = getWidth() - padding * 2;
        contentHeight = getHeight() - padding * 2;
        Point p = new Point();
        p.setX(padding + contentWidth * progressRatio);
        p.setY(padding + contentHeight - contentHeight * valueRatio);
        points.add(p);
    }

    /**
     * 计算文字宽度
     *
     * @param text 文字
     * @return 文字宽度
     */
    private float textWidth(Paint paint, String text) {
        // Null or empty text measures 0 without calling the paint.
        if (TextUtils.isEmpty(text))
            return 0.F;

        return paint.measureText(text);
    }


    /**
     * True from 99 percent on, since progressRatio is percent / 100.
     */
    public boolean isNearlyComplete() {
        return progressRatio >= 0.99;
    }
}
