/*
 * Draws a four-stop diagnosis track: a baseline with four evenly spaced dots, a caption under
 * each, and a progress line that an animator extends from the first dot toward the last.
 * startDiagnosis takes a tag from 0 to 3, an error flag and a level text. The tag picks a 100-unit
 * slice of a 0 to 300 range, and each animator update writes mProgress and invalidates the view.
 * onDraw reads mProgress, currentTag, error and the four stored level texts to place the line, the
 * level texts, the pass or fail icons and the error line. Constructors read attributes before
 * initPaints builds the paints and icon bitmaps.
 */
package cn.obvetro.speedtest_tv.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;

import base.app.common.util.DensityUtil;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.DiagnosisLevel;

/*
 * @Description: Net Diagnosis View
 */
public class TvNetDiagnosisView extends View {
    /**
     * Initial and reset value of the four level texts, so they start non-null before any step
     * reports.
     */
    private static final String EMPTY_TEXT = "";

    /**
     * Captions for the fourth, third and second dots; the first dot uses localText instead.
     */
    private static final String LABEL_SUCCESS = "成功";
    private static final String LABEL_SERVER = "服务器";
    private static final String LABEL_ROUTER = "路由器";

    /**
     * Vertical distance in pixels from the baseline down to the level texts; the captions sit
     * lower, at 105 pixels.
     */
    private static final int TEXT_OFFSET = 70;

    /**
     * Step identifiers whose values are the ints that startDiagnosis compares with its tag
     * argument; onDraw uses the same numbers, 0 to 3, for the dots from left to right.
     */
    public enum NetDiagnosisTag {
        NETTYPE_TAG(0),
        NETSIGNAL_TAG(1),
        NETCONNECT_TAG(2),
        SEVER_TAG(3);
        int value;

        NetDiagnosisTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    
    /**
     * Callback for a selected position; notifyListener is its caller in this class and skips a
     * null listener.
     */
    public interface NetDiagnosisListener {
        void onItemSelected(int position);
    }

    private NetDiagnosisListener listener;
    private String defaultLevelText;
    private String netErrorHint;
    private String notNetHint;
    /**
     * Horizontal inset of the first and last dot from the view edges, read from attributes; it
     * stays 0 with the one-argument constructor.
     */
    private float paddingStart;

    private Paint linePaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint activeTextPaint;
    private Paint labelPaint;
    private Paint subTextPaint;
    private Paint dotPaint;
    private Paint errorLinePaint;
    private Paint errorTextPaint;
    private Paint bitmapPaint;
    private ValueAnimator animator;

    /**
     * Tag most recently passed to startDiagnosis, or -1 when there is none; it picks the
     * highlighted caption and which node gets the failure drawing.
     */
    private int currentTag = -1;
    /**
     * Animated track position from 0 to 300; each 100 units spans one gap between neighboring
     * dots.
     */
    private float mProgress;
    /**
     * Flag from the last startDiagnosis call; onDraw combines it with currentTag to choose the ok
     * or fail icons and the caption paint.
     */
    private boolean error;

    /**
     * Icons at their intrinsic size, kept as sources; onDraw draws the scaled copies at iconSize
     * by iconHeight.
     */
    private Bitmap okBitmap;
    private Bitmap failBitmap;
    private Bitmap scaledOkBitmap;
    private Bitmap scaledFailBitmap;
    private int activeColor;
    private int normalTextColor;
    private int labelColor;
    private int errorColor;
    private int lineColor;

    private float strokeWidthAttr;
    private float iconMarginTop;
    private float iconHeight;
    private float iconSize;
    /**
     * The default of 20 holds only for the one-argument constructor; readAttributes overwrites it,
     * with 0 when the attribute is absent.
     */
    private float dotRadius = 20;
    private float labelSpacing;
    /**
     * Caption of the first dot, replaceable through setNetDiagnosisContent.
     */
    private String localText = "本地设备";
    private int state;
    /**
     * Kept for initPaints, which loads strings and drawables after construction.
     */
    private final Context context;

    /**
     * Level texts shown beside the four nodes, filled in by startDiagnosis for the matching tag
     * and cleared by reset.
     */
    private String netTypeText = EMPTY_TEXT;
    private String netSignalText = EMPTY_TEXT;
    private String netConnectText = EMPTY_TEXT;
    private String severText = EMPTY_TEXT;

    public TvNetDiagnosisView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    /**
     * Converts sp to pixels with the font scale and rounds to the nearest pixel: 13 sp at scale
     * 1.5 gives 19.5 + 0.5 = 20.
     */
    public static int spToPx(Context context, float spValue) {
        //获取屏幕密度
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Half the width that text takes in textPaint; because textPaint is center aligned, this is
     * how far a caption reaches on either side of its x.
     */
    public float textHalfWidth2(String text) {
        return textPaint.measureText(text) / 2;
    }

    /**
     * Stops the animation and drops the animator, so the next startDiagnosis builds a fresh one.
     */
    public void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public float getmProgress() {
        return mProgress;
    }

    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        float width = getWidth();
        // Gap between neighboring dots, found by splitting the usable width in three. For width
        // 1000 and paddingStart 50, width1 is 300 and the dots sit at 50, 350, 650 and 950.
        float width1 = (width - 2 * paddingStart) / 3;//每个中心线坐标点的距离
        float startX=paddingStart,stopX=paddingStart;
        // height is an int, so height / 6 is integer division before widening: height 400 gives
        // 66, not 66.67.
        float centerLineY = height / 6;

        // Turns on bitmap filtering and anti-aliasing for everything drawn on this canvas, so the
        // scaled icons come out smoothed.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));

        // drew the baseLine line
        canvas.drawLine(paddingStart, centerLineY, width - paddingStart, centerLineY, axisPaint);

        // drew center dots
        for (int i = 0; i < 4; i++) {
            // Four dots at paddingStart plus 0 to 3 gaps, matching tags 0 to 3.
            canvas.drawCircle(paddingStart + width1 * i,
                    centerLineY, dotRadius, dotPaint);
        }
        // text under circle
        canvas.drawText(localText, paddingStart, centerLineY + 105,
                currentTag == 0 && !error ? activeTextPaint : textPaint);//画local text

        // drew router text
        canvas.drawText(LABEL_ROUTER, paddingStart + width1, centerLineY + 105,
                currentTag == 1 && !error ? activeTextPaint : textPaint);

        // drew server text
        canvas.drawText(LABEL_SERVER, paddingStart + 2 * width1, centerLineY + 105,
                currentTag == 2 && !error ? activeTextPaint : textPaint);

        // drew success text
        canvas.drawText(LABEL_SUCCESS, paddingStart + 3 * width1, centerLineY + 105,
                currentTag == 3 && !error ? activeTextPaint : textPaint);
        //画线
        if (mProgress == 0) {
            // Progress line end points. At 0 both ends are paddingStart + 20, a zero-length line.
            // Otherwise the line starts 20 pixels right of the first dot and its end moves through
            // the gap for the current 100-unit slice. With paddingStart 50, width1 300, iconSize
            // 40 and mProgress 150, stopX is 50 + 20 + 300 + 150 - 20 = 500. Values outside 0 to
            // 300 leave both ends at paddingStart.
            startX=paddingStart + 20;
            stopX=paddingStart + 40 - 20;
        } else if (mProgress > 0 &&  mProgress <=100) {
            startX=paddingStart + 20;
            stopX=paddingStart + iconSize / 2+   mProgress/100 * width1-20;
        } else if (mProgress > 100 &&  mProgress <=200) {
            startX=paddingStart + 20;
            stopX=paddingStart + iconSize / 2+  width1+   ( mProgress-100)/100 * width1-20;
        } else if (mProgress > 200 &&  mProgress <=300) {
            startX=paddingStart + 20;
            stopX=paddingStart + iconSize / 2+  2*width1+    (mProgress-200)/100 * width1-20;
        }
        // linePaint is lineColor until startDiagnosis switches it to activeColor.
        canvas.drawLine(startX , centerLineY, stopX,     centerLineY, linePaint);
        doNothing();
        // mProgress stays at 0 for tag 0, whose animation range is 0 to 0, so this branch draws
        // the first step's result.
        if (mProgress == 0) {
            if (currentTag == 0) {
                canvas.drawText(netTypeText, (paddingStart+dotRadius)+width1/4,
                        centerLineY + TEXT_OFFSET, labelPaint);

                // With error set, the first node gets the ok icon. Otherwise a red line spans the
                // whole track, every node gets the fail icon, and the first caption is drawn again
                // in the error color over the normal one.
                if (error)
                    canvas.drawBitmap(scaledOkBitmap, paddingStart - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                else {
                    canvas.drawLine(paddingStart + 20, centerLineY, width - paddingStart - 20, centerLineY, errorLinePaint);
                    canvas.drawBitmap(scaledFailBitmap, paddingStart - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                    canvas.drawBitmap(scaledFailBitmap, paddingStart + width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                    canvas.drawBitmap(scaledFailBitmap, paddingStart + 2 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                    canvas.drawBitmap(scaledFailBitmap, paddingStart + 3 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                    canvas.drawText(localText, paddingStart, centerLineY + 105, errorTextPaint);
                }
            }
        } else if (mProgress > 0) {

            // Past 0, nodes are drawn cumulatively: a node's level text and icon appear once
            // mProgress reaches its threshold. Level texts are left aligned and start a quarter
            // gap right of the dot's edge; with paddingStart 50, dotRadius 20 and width1 300 this
            // is x 145.
            canvas.drawText(netTypeText,  (paddingStart+dotRadius) + width1/4,
                    centerLineY + TEXT_OFFSET, labelPaint);
            // A node gets the fail icon only when it is the current tag and error is false; any
            // other combination draws the ok icon.
            if (!error && currentTag == 0)
                canvas.drawBitmap(scaledFailBitmap, paddingStart - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
            else
                canvas.drawBitmap(scaledOkBitmap, paddingStart - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);

              // Tag 1 animates from 1 to 100, so the second node appears only when that step's
              // animation reaches 100.
              if (mProgress < 100) {
                  return;
              }
            canvas.drawText(netSignalText,  (paddingStart+dotRadius) + width1/4+width1,
                    centerLineY + TEXT_OFFSET, labelPaint);
            // The failing node gets a red line from the first icon's right edge to the last icon's
            // edge, fail icons on itself and on every later node, and its caption again in the
            // error color.
            if (!error && currentTag == 1) {
                canvas.drawLine(paddingStart + iconSize / 2, centerLineY, width - paddingStart - iconSize / 2, centerLineY, errorLinePaint);
                canvas.drawBitmap(scaledFailBitmap, paddingStart + width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                canvas.drawBitmap(scaledFailBitmap, paddingStart + 2 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                canvas.drawBitmap(scaledFailBitmap, paddingStart + 3 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                canvas.drawText(LABEL_ROUTER, paddingStart + width1, centerLineY + 105, errorTextPaint);
            } else
                canvas.drawBitmap(scaledOkBitmap, paddingStart + width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);

              if (mProgress < 200) {
                  return;
              }
            canvas.drawText(netConnectText,  (paddingStart+dotRadius) + width1/4+2*width1,
                    centerLineY + TEXT_OFFSET, labelPaint);
            if (!error && currentTag == 2) {
                canvas.drawLine(paddingStart + width1 + iconSize / 2, centerLineY, width - paddingStart - iconSize / 2, centerLineY, errorLinePaint);
                canvas.drawBitmap(scaledFailBitmap,  paddingStart + 2 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                canvas.drawBitmap(scaledFailBitmap, paddingStart + 3 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                canvas.drawText(LABEL_SERVER, paddingStart + 2 * width1, centerLineY + 105, errorTextPaint);
            } else
                canvas.drawBitmap(scaledOkBitmap,  paddingStart + 2 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);

              // The fourth node is reached only when tag 3's animation ends at 300.
              if (mProgress < 300) {
                  return;
              }

            canvas.drawText(severText,  (paddingStart+dotRadius) + width1/4+3*width1,
                    centerLineY + TEXT_OFFSET, labelPaint);
            if (!error && currentTag == 3) {
                canvas.drawLine(paddingStart + 2 * width1 + iconSize / 2, centerLineY, width - paddingStart - iconSize / 2, centerLineY, errorLinePaint);
                canvas.drawBitmap(scaledFailBitmap, paddingStart + 3 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);
                canvas.drawText(LABEL_SUCCESS, paddingStart + 3 * width1, centerLineY + 105, errorTextPaint);
            } else
                canvas.drawBitmap(scaledOkBitmap,paddingStart + 3 * width1 - iconSize / 2, centerLineY - iconSize / 2, bitmapPaint);

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getSuggestedMinimumWidth();
        // Size comes from the default View measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * set the content
     *
     * @param text
     */
    public void setNetDiagnosisContent(String text) {
        // Replaces the first dot's caption and redraws.
        localText = text;
        invalidate();
    }


    public void setNetDiagnosisLitener(NetDiagnosisListener listener) {
        this.listener = listener;
    }


    public void setState(int state) {
        this.state = state;
    }

    /**
     * Reads dimensions and colors by fixed index from the NetDiagnosisView styleable array; absent
     * dimensions become 0 and absent colors become black. The TypedArray is recycled once every
     * value is read. For null attrs nothing is read, and the fields keep their Java defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NetDiagnosisView);
            paddingStart = ta.getDimension(4, 0);
            iconMarginTop = ta.getDimension(3, 0);
            iconSize = ta.getDimension(1, 0);
            iconHeight = ta.getDimension(0, 0);
            labelSpacing = ta.getDimension(6, 0);
            strokeWidthAttr = ta.getDimension(5, 0);
            dotRadius = ta.getDimension(2, 0);
            activeColor = ta.getColor(14, Color.BLACK);
            lineColor = ta.getColor(13, Color.BLACK);
            labelColor = ta.getColor(11, Color.BLACK);
            normalTextColor = ta.getColor(12, Color.BLACK);
            errorColor = ta.getColor(10, Color.BLACK);
            ta.recycle();
        }
    }

    /**
     * Recycles each bitmap not already recycled and nulls it, then cancels the animator as
     * cancelAnimator does; the null and isRecycled checks let it run more than once.
     */
    public void releaseBitmaps() {
        if (okBitmap != null && !okBitmap.isRecycled()) {
            okBitmap.recycle();
            okBitmap = null;
        }
        if (failBitmap != null && !failBitmap.isRecycled()) {
            failBitmap.recycle();
            failBitmap = null;
        }
        if (scaledOkBitmap != null && !scaledOkBitmap.isRecycled()) {
            scaledOkBitmap.recycle();
            scaledOkBitmap = null;
        }
        if (scaledFailBitmap != null && !scaledFailBitmap.isRecycled()) {
            scaledFailBitmap.recycle();
            scaledFailBitmap = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Returns the view to its idle drawing: with tag -1 and mProgress 0, onDraw skips both result
     * branches and shows only the axis, the dots, the normal captions and a zero-length progress
     * line.
     */
    public void reset() {
        currentTag = -1;
        error = false;
        mProgress = 0;

        netTypeText = EMPTY_TEXT;
        netSignalText = EMPTY_TEXT;
        netConnectText = EMPTY_TEXT;
        severText = EMPTY_TEXT;
        invalidate();
    }


    public TvNetDiagnosisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read before initPaints, because the paints take their colors and the
        // scaled icons their size from these fields.
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Renders a drawable into a new ARGB_8888 bitmap at its intrinsic size, so vector drawables
     * can be scaled and drawn as bitmaps. The drawable must report a positive intrinsic width and
     * height for createBitmap to succeed. Before Lollipop the drawable comes from
     * AppCompatDrawableManager, a restricted AppCompat API, hence the lint suppression.
     */
    @SuppressLint("RestrictedApi")
    private static Bitmap loadBitmap(Context context, int id) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(id);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds equal to the bitmap size make the drawable fill it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, id);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Converts dp through the display metrics and truncates rather than rounds: 10.5 dp at density
     * 1.5 gives 15.75, cast to 15.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dip,
                context.getResources().getDisplayMetrics()
        );
    }

    public TvNetDiagnosisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initPaints();
    }

    /**
     * Loads the hint strings and icons, scales the icons to iconSize by iconHeight and builds
     * every paint. The line paints are 8 pixels wide, and the text sizes are 16 and 14 dp. Colors
     * come from fields that readAttributes has to set first.
     */
    public void initPaints() {
        defaultLevelText = context.getString(DiagnosisLevel.LEVEL_4.resId);
        netErrorHint = context.getString(cn.obvetro.lib_res.R.string.hint_net_error);
        notNetHint = context.getString(cn.obvetro.lib_res.R.string.hint_not_net);
        okBitmap = loadBitmap(context, cn.obvetro.lib_res.R.drawable.ic_check_ok);
        failBitmap = loadBitmap(context, cn.obvetro.lib_res.R.drawable.ic_nolink);
        // The icon sizes come from the attributes. Without them, the loaded icon size is used,
        // because scaling to a zero size fails in Bitmap.createScaledBitmap.
        if (iconSize <= 0) iconSize = okBitmap.getWidth();
        if (iconHeight <= 0) iconHeight = okBitmap.getHeight();
        // The scaled copies are what onDraw draws; the true flag filters them for smoother
        // scaling.
        scaledOkBitmap = Bitmap.createScaledBitmap(okBitmap, (int) iconSize, (int) iconHeight, true);
        scaledFailBitmap = Bitmap.createScaledBitmap(failBitmap, (int) iconSize, (int) iconHeight, true);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(activeColor);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(8);
        linePaint.setAntiAlias(true);
        linePaint.setFilterBitmap(true);


        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(lineColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setFilterBitmap(true);

        axisPaint = new Paint();
        axisPaint.setColor(lineColor);
        axisPaint.setStrokeWidth(8);
        axisPaint.setAntiAlias(true);
        axisPaint.setFilterBitmap(true);

        errorLinePaint = new Paint();
        errorLinePaint.setColor(errorColor);
        errorLinePaint.setStrokeWidth(8);
        errorLinePaint.setAntiAlias(true);
        errorLinePaint.setFilterBitmap(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // Center alignment puts each caption's center on the x of its dot.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(normalTextColor);
        textPaint.setTextSize(DensityUtil.dip2px(context, 16));
        textPaint.setFilterBitmap(true);


        activeTextPaint = new Paint();
        activeTextPaint.setAntiAlias(true);
        activeTextPaint.setTextAlign(Paint.Align.CENTER);
        activeTextPaint.setColor(activeColor);
        activeTextPaint.setTextSize(DensityUtil.dip2px(context, 16));
        activeTextPaint.setFilterBitmap(true);


        // labelPaint keeps the default left alignment, so level texts start at their x.
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(labelColor);
        labelPaint.setTextSize(DensityUtil.dip2px(context, 14));
        labelPaint.setFilterBitmap(true);

        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(normalTextColor);
        subTextPaint.setTextSize(DensityUtil.dip2px(context, 14));
        subTextPaint.setFilterBitmap(true);

        // Same size and alignment as textPaint, so an error caption drawn over a normal one lands
        // in the same place.
        errorTextPaint = new Paint();
        errorTextPaint.setAntiAlias(true);
        errorTextPaint.setColor(errorColor);
        errorTextPaint.setTextAlign(Paint.Align.CENTER);
        errorTextPaint.setTextSize(DensityUtil.dip2px(context, 16));
        errorTextPaint.setFilterBitmap(true);

    }

    /**
     * set the index of current diagnosis do start the animator
     * If the animator is exist, will use it, otherwise create a new one
     *
     * @param tag   start measure with the tag
     * @param error error or normal
     * @param level
     */
    public void startDiagnosis(int tag, boolean error, String level) {
        // State is set before the animation starts, so the first frame already uses the new tag
        // and error flag.
        currentTag = tag;
        this.error = error;

        int startNumber,endNumber;
        // Each tag stores its level text and picks its slice: tag 0 gets 0 to 0, tag 1 gets 1 to
        // 100, tag 2 gets 101 to 200 and tag 3 gets 201 to 300. Any other tag animates from 0 to 0
        // and stores no text.
        if (currentTag == NetDiagnosisTag.NETTYPE_TAG.getValue()) {
            netTypeText = level;
            startNumber = 0;
            endNumber = 0;
        } else if (currentTag == NetDiagnosisTag.NETSIGNAL_TAG.getValue()) {
            netSignalText = level;
            startNumber = 1;
            endNumber = 100;
        } else if (currentTag == NetDiagnosisTag.NETCONNECT_TAG.getValue()) {
            netConnectText = level;
            startNumber = 101;
            endNumber = 200;
        } else if (currentTag == NetDiagnosisTag.SEVER_TAG.getValue()) {
            severText = level;
            startNumber = 201;
            endNumber = 300;

        }  else {
            startNumber = 0;
            endNumber = 0;
        }
        // The animator is built only once, until cancelAnimator or releaseBitmaps clears it.
        // Later calls reuse it with the range of the current call.
        if (animator == null) {

            // setFloatValues just below replaces these ofFloat values.
            animator = ValueAnimator.ofFloat((float) startNumber, (float) endNumber);
        }
        animator.setFloatValues((float) startNumber, (float) endNumber);
        // From the first step on, the progress line uses activeColor instead of lineColor.
        linePaint.setColor(activeColor);
        // Each call attaches another listener that copies the animated value into mProgress and
        // invalidates, and this is how the track advances.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mProgress = (Float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });

        if (animator != null) {
            // Every step runs for 2000 ms.
            animator.setDuration(2000);
            animator.start();
        }
    }


    /**
     * Gives the same result as textHalfWidth2.
     */
    public float textHalfWidth(String text) {
        return textPaint.measureText(text) / 2;
    }

    /**
     * Rounds to the nearest pixel: 15 dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int dpToPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }


    private void notifyListener( int position) {
        // The field is read into a local once, so the null check and the call use the same
        // listener.
        NetDiagnosisListener listener = this.listener;
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    private void doNothing() {
    }

}
