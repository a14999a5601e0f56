/*
 * Draws a six-stage Wi-Fi security check timeline: a baseline with six evenly spaced dots, a title
 * and subtitle under each, a progress line that grows from the first dot to the right, and a pass
 * or no-link icon on each dot the progress has reached. Sizes and colors come from XML attributes,
 * which readAttributes reads before initResources builds the label strings, icon bitmaps and
 * paints. updateStatus drives the view: it maps a stage tag from 0 to 5 onto a 100-unit slice of a
 * 0–500 progress range and animates across that slice for two seconds. Each frame invalidates, so
 * onDraw redraws from progress, selectedTag, stepActive and connected. releaseBitmaps frees the
 * bitmaps and stops the animator, and initResources must rebuild them before the view draws again.
 */
package cn.obvetro.speedtest_tv.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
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

public class TvWifiSercifyView extends View {
    /**
     * Converts sp to whole pixels with the font scale. Adding 0.5 before the int cast rounds
     * positive values to the nearest pixel: 15 sp at scaledDensity 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Half the rendered width of text in the dim label paint. Label paints center text on x, so
     * this is how far a label reaches on each side of its dot.
     */
    public float measureHalfWidth(String text) {
        return dimTextPaint.measureText(text) / 2f;
    }

    private static final int DEFAULT_MAX_PROGRESS = 60;
    private final Context context;
    // Resources
    private Bitmap okIcon;
    /**
     * Copy of okIcon resized to iconWidth by iconHeight. onDraw draws only the scaled copies.
     * createScaledBitmap may return the source itself when the size already matches.
     */
    private Bitmap okIconScaled;
    private Bitmap noLinkIcon;
    private Bitmap noLinkIconScaled;
    private Paint iconPaint;
    private Paint progressPaint;
    private Paint connectorPaint;
    private Paint dotPaint;
    private Paint baselinePaint;
    private Paint dimTextPaint;
    private Paint textPaint;
    private Paint labelPaint;
    private Paint hintPaint;
    // Dims
    private float iconWidth, iconHeight, innerPadding, labelSpacing, labelOffset;
    /**
     * readAttributes replaces this with the attribute value, which defaults to 0, whenever the
     * view is built with an AttributeSet. The 20 is kept only through the one-argument
     * constructor.
     */
    private float dotRadius = 20.0f;
    /**
     * Horizontal margin before the first dot and after the last. The six dots split the remaining
     * width into five equal steps.
     */
    private float startOffset = 0f;
    // State
    private int selectedTag = -1;
    /**
     * Changed only by a tag-0 status. It picks which icon is drawn on the first dot.
     */
    private boolean connected = true;
    /**
     * Placeholder labels. Every constructor calls initResources, which overwrites them with string
     * resources.
     */
    private String pwdTestLabel = "Wi-Fi密码检测";
    private String detectionLabel = "钓鱼Wi-Fi检测";
    private String fakeHotspotLabel = "假冒公共Wi-Fi检测";
    private String adBlockLabel = "广告安全检测";
    private String sslLabel = "SSL安全性检测";
    private String dnsHijackLabel = "DNS劫持检测";
    private String subtitle1 = "";
    private String subtitle2 = "";
    private String subtitle3 = "";
    private String levelLabel;

    private String netErrorHint;
    private String notNetHint;
    /**
     * Outcome of the current stage. When false, the dot matching selectedTag gets the no-link icon
     * and a connector line instead of the ok icon.
     */
    private boolean stepActive;
    private NetDiagnosisListener listener;
    private ValueAnimator progressAnimator;
    /**
     * Animated position on a 0–500 scale, with 100 units per step between dots. It also decides
     * which labels are dimmed and how many icons appear.
     */
    private float progress;
    /**
     * Colors from XML attributes. Without attributes they stay 0, which is fully transparent.
     */
    private int state, iconColor, lineColor, dotColor, dimTextColor, connectorColor, textColor;

    /**
     * No AttributeSet means no sizes or colors are read, so the icons keep their drawable size and
     * every paint gets color 0.
     */
    public TvWifiSercifyView(Context context) {
        super(context);
        this.context = context;
        initResources();
    }

    public TvWifiSercifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This must run before initResources, because the paints and scaled icons copy the sizes
        // and colors when they are created.
        readAttributes(context, attrs);

        initResources();
    }

    public TvWifiSercifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);

        initResources();
    }

    /**
     * Stops the animation and drops the animator. The next updateStatus then builds a fresh one,
     * without the update listeners that earlier calls added.
     */
    public void cancelAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    public float getmProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int height = getHeight();
        final float width = getWidth();
        // Five gaps join six dots. For example, width 1100 with startOffset 50 gives step 200 and
        // dots at x 50, 250, 450, 650, 850 and 1050.
        final float step = (width - 2 * startOffset) / 5;

        // 抗锯齿 位图过滤
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //1.画线
        canvas.drawLine(startOffset, height / 6, width - startOffset, height / 6, baselinePaint);

        //2. 6个圆点  标签名称
        for (int i = 0; i < 6; i++) {
            float stepSpace = i * step;
            canvas.drawCircle(startOffset + stepSpace, height / 6, dotRadius, dotPaint);
        }

        // The first title and subtitle are always full color. Each later column stays dim until
        // progress passes the start of its step; for example, the third column lights once
        // progress exceeds 100.
        canvas.drawText(pwdTestLabel, startOffset, height / 6 + 90, textPaint);
        canvas.drawText(subtitle2, startOffset, height / 6 + 120, textPaint);

        canvas.drawText(detectionLabel, startOffset + step, height / 6 + 90, progress <= 0 ? dimTextPaint : textPaint);
        canvas.drawText(subtitle1, startOffset + step, height / 6 + 120, progress <= 0 ? dimTextPaint : textPaint);

        canvas.drawText(fakeHotspotLabel, startOffset + 2 * step, height / 6 + 90, progress <= 100 ? dimTextPaint : textPaint);
        canvas.drawText(subtitle1, startOffset + 2 * step, height / 6 + 120, progress <= 100 ? dimTextPaint : textPaint);

        canvas.drawText(adBlockLabel, startOffset + 3 * step, height / 6 + 90, progress <= 200 ? dimTextPaint : textPaint);
        canvas.drawText(subtitle3, startOffset + 3 * step, height / 6 + 120, progress <= 200 ? dimTextPaint : textPaint);

        canvas.drawText(sslLabel, startOffset + 4 * step, height / 6 + 90, progress <= 300 ? dimTextPaint : textPaint);
        canvas.drawText(subtitle1, startOffset + 4 * step, height / 6 + 120, progress <= 300 ? dimTextPaint : textPaint);

        canvas.drawText(dnsHijackLabel, startOffset + 5 * step, height / 6 + 90, progress <= 400 ? dimTextPaint : textPaint);
        canvas.drawText(subtitle1, startOffset + 5 * step, height / 6 + 120, progress <= 400 ? dimTextPaint : textPaint);

        // Each branch ends the line at the finished steps plus the fraction of the current one,
        // shifted right by half an icon and pulled back 20 px. With startOffset 50, iconWidth 40,
        // step 200 and progress 150: endX = 50 + 20 + 1.5 × 200 − 20 = 350.
        float endX;
        float startX = startOffset ;
        // 3.绘制进度条动画  draw progress
        if (progress == 0) {
            startX = startX + 20;
            endX = startOffset + 40 - 20;
        } else if (progress > 0 && progress <= 100) {
            startX = startOffset + 20;
            endX = startOffset + iconWidth / 2 + (progress / 100 + 0) * step - 20;
        }else if (progress > 100 && progress <= 200) {
            startX = startOffset + 20;
            endX = startOffset + iconWidth / 2 + ((progress - 100) / 100 + 1) * step - 20;
        }else if (progress > 200 && progress <= 300) {
            startX = startOffset + 20;
            endX = startOffset + iconWidth / 2 + ((progress - 200) / 100 + 2) * step - 20;
        }else if (progress > 300 && progress <= 400) {
            startX = startOffset + 20;
            endX = startOffset + iconWidth / 2 + ((progress - 300) / 100 + 3) * step - 20;
        }else if (progress > 400 && progress <= 500) {
            startX = startOffset + 20;
            endX = startOffset + iconWidth / 2 + ((progress - 400) / 100 + 4) * step - 20;
        } else {
            endX = startX;
        }

        canvas.drawLine(startX, height / 6, endX, height / 6, progressPaint);
        // 4.绘制 x 个对错图标
        if (progress >= 0) {

            // 4.1 draw start icon
            if (!connected) {
                // Icons are offset by half the icon width both across and down, so they center on
                // the dot only when the icon is square.
                canvas.drawBitmap(noLinkIconScaled, startOffset - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            } else {
                canvas.drawBitmap(okIconScaled, startOffset - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            }

            if (progress < 100) {
                return;
            }

            // 4.2 draw step icons
            if (!stepActive && selectedTag == 1) {
                canvas.drawLine(startOffset + iconWidth / 2, height / 6, width - startOffset - 4 * step - iconWidth / 2, height / 6, connectorPaint);
                canvas.drawBitmap(noLinkIconScaled, startOffset +  step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            } else {
                canvas.drawBitmap(okIconScaled, startOffset +  step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            }

            if (progress < 200) {
                return;
            }

            if (!stepActive && selectedTag == 2) {
                canvas.drawLine(startOffset + step  + iconWidth / 2, height / 6, width - startOffset - 3 * step - iconWidth / 2, height / 6, connectorPaint);
                canvas.drawBitmap(noLinkIconScaled, startOffset + 2 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            } else {
                canvas.drawBitmap(okIconScaled, startOffset + 2 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            }

            if (progress < 300) {
                return;
            }

            if (!stepActive && selectedTag == 3) {
                canvas.drawLine(startOffset + 2 * step  + iconWidth / 2, height / 6, width - startOffset - 2 * step - iconWidth / 2, height / 6, connectorPaint);
                canvas.drawBitmap(noLinkIconScaled, startOffset + 3 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            } else {
                canvas.drawBitmap(okIconScaled, startOffset + 3 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            }


            if (progress < 400) {
                return;
            }

            if (!stepActive && selectedTag == 4) {
                canvas.drawLine(startOffset + 3 * step  + iconWidth / 2, height / 6, width - startOffset - 1 * step - iconWidth / 2, height / 6, connectorPaint);
                canvas.drawBitmap(noLinkIconScaled, startOffset + 4 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            } else {
                canvas.drawBitmap(okIconScaled, startOffset + 4 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            }

            if (progress < 500) {
                return;
            }

            if (!stepActive && selectedTag == 5) {
                canvas.drawLine(startOffset + 4 * step  + iconWidth / 2, height / 6, width - startOffset  - iconWidth / 2, height / 6, connectorPaint);
                canvas.drawBitmap(noLinkIconScaled, startOffset + 5 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            } else {
                canvas.drawBitmap(okIconScaled, startOffset + 5 * step - iconWidth / 2, height / 6 - iconWidth / 2, iconPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        getSuggestedMinimumWidth();

        // Sizing is left to View's default, which takes the size given by the measure spec for
        // exact and at-most modes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setNetDiagnosisLitener(NetDiagnosisListener litener) {
        this.listener = litener;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Reads dimensions and colors by position in the generated NetDiagnosisView styleable array,
     * so the indices depend on that array's order. Defaults are 0 and black. With a null
     * AttributeSet every field keeps its initial value.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NetDiagnosisView);
            startOffset = typedArray.getDimension(4, 0);
            innerPadding = typedArray.getDimension(3, 0);
            iconWidth = typedArray.getDimension(1, 0);
            iconHeight = typedArray.getDimension(0, 0);
            labelSpacing = typedArray.getDimension(6, 0);
            labelOffset = typedArray.getDimension(5, 0);
            dotRadius = typedArray.getDimension(2, 0);
            iconColor = typedArray.getColor(14, Color.BLACK);
            lineColor = typedArray.getColor(13, Color.BLACK);
            dotColor = typedArray.getColor(11, Color.BLACK);
            dimTextColor = typedArray.getColor(12, Color.BLACK);
            connectorColor = typedArray.getColor(10, Color.BLACK);
            textColor = typedArray.getColor(7, Color.BLACK);

            // Hands the TypedArray back to the system, so it must come after every read.
            typedArray.recycle();
        }
    }

    /**
     * Recycles the four bitmaps and stops the animator. The isRecycled checks matter because a
     * scaled copy can be the same object as its source when the sizes match. onDraw cannot run
     * again until initResources recreates the scaled icons.
     */
    public void releaseBitmaps() {
        if (okIcon != null && !okIcon.isRecycled()) {
            okIcon.recycle();
            okIcon = null;
        }
        if (noLinkIcon != null && !noLinkIcon.isRecycled()) {
            noLinkIcon.recycle();
            noLinkIcon = null;
        }
        if (okIconScaled != null && !okIconScaled.isRecycled()) {
            okIconScaled.recycle();
            okIconScaled = null;
        }
        if (noLinkIconScaled != null && !noLinkIconScaled.isRecycled()) {
            noLinkIconScaled.recycle();
            noLinkIconScaled = null;
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Clears the stage, the outcome and the progress, then redraws with only the first icon.
     * connected keeps its value. A running animator is not stopped and will overwrite progress on
     * its next frame.
     */
    public void reset() {
        selectedTag = -1;
        stepActive = false;
        progress = 0;
        invalidate();
    }

    @SuppressLint("RestrictedApi")
    private static Bitmap loadDrawableBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        // From Lollipop on the platform Context.getDrawable is used; before that the drawable
        // comes from AppCompatDrawableManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Converts dp with TypedValue and truncates instead of rounding like dpToPx. For example, 10.5
     * dp at density 1.5 gives 15.75, which becomes 15, where dpToPx gives 16.
     */
    private static int dipToPxTyped(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    /**
     * Loads the label strings, rasterizes and scales the two icons, and builds the paints from the
     * colors readAttributes stored. It must run after readAttributes, and again after
     * releaseBitmaps before any draw.
     */
    public void initResources() {

        pwdTestLabel = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_pwd_test);
        detectionLabel = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_detection_test);
        fakeHotspotLabel = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_Fake_public_test);
        adBlockLabel = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_Advertisement_test);
        sslLabel = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_ssl_test);
        dnsHijackLabel = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_dns_test);


        subtitle1 = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_pwd_test_1);
        subtitle2 = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_pwd_test_2);
        subtitle3 = context.getString(cn.obvetro.lib_res.R.string.txt_wifi_pwd_test_3);



        levelLabel = context.getString(DiagnosisLevel.LEVEL_4.resId);
        netErrorHint = context.getString(cn.obvetro.lib_res.R.string.hint_net_error);
        notNetHint = context.getString(cn.obvetro.lib_res.R.string.hint_not_net);

        okIcon = loadDrawableBitmap(context, cn.obvetro.lib_res.R.drawable.ic_check_ok);
        noLinkIcon = loadDrawableBitmap(context, cn.obvetro.lib_res.R.drawable.ic_nolink);
        // iconWidth and iconHeight come from XML attributes. When they are absent they fall back
        // to the drawable's own size, since createScaledBitmap rejects a zero size.
        if ((int) iconWidth <= 0 || (int) iconHeight <= 0) {
            iconWidth = okIcon.getWidth();
            iconHeight = okIcon.getHeight();
        }
        okIconScaled = Bitmap.createScaledBitmap(okIcon, (int) iconWidth, (int) iconHeight,true);
        noLinkIconScaled = Bitmap.createScaledBitmap(noLinkIcon, (int) iconWidth, (int) iconHeight, true);

        iconPaint = new Paint();
        iconPaint.setStyle(Style.FILL);
        iconPaint.setColor(iconColor);
        iconPaint.setAntiAlias(true);
        iconPaint.setFilterBitmap(true);

        progressPaint = new Paint();
        progressPaint.setColor(lineColor);
        // Line strokes are a fixed 4 px and are not scaled by screen density.
        progressPaint.setStrokeWidth((float) (4));
        progressPaint.setAntiAlias(true);
        progressPaint.setFilterBitmap(true);

        // The dots are filled in the same line color as the baseline.
        dotPaint = new Paint();
        dotPaint.setStyle(Style.FILL);
        dotPaint.setColor(lineColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setFilterBitmap(true);

        baselinePaint = new Paint();
        baselinePaint.setColor(lineColor);
        baselinePaint.setStrokeWidth((float) (4));
        baselinePaint.setAntiAlias(true);
        baselinePaint.setFilterBitmap(true);

        connectorPaint = new Paint();
        connectorPaint.setColor(connectorColor);
        connectorPaint.setStrokeWidth((float) (4));
        connectorPaint.setAntiAlias(true);
        connectorPaint.setFilterBitmap(true);

        // The dim and normal text paints differ only in color. Both center text on x, which is why
        // labels are drawn at their dot's x.
        dimTextPaint = new Paint();
        dimTextPaint.setAntiAlias(true);
        dimTextPaint.setTextAlign(Align.CENTER);
        dimTextPaint.setColor(dimTextColor);
        dimTextPaint.setStrokeWidth((float) (1));
        dimTextPaint.setTextSize(DensityUtil.toPx(context, 14));
        dimTextPaint.setFilterBitmap(true);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setStrokeWidth((float) (1));
        textPaint.setTextSize(DensityUtil.toPx(context, 14));
        textPaint.setFilterBitmap(true);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(dotColor);
        labelPaint.setStrokeWidth((float) (1));
        labelPaint.setTextSize(DensityUtil.toPx(context, 14));
        labelPaint.setFilterBitmap(true);

        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(dimTextColor);
        hintPaint.setStrokeWidth((float) (1));
        hintPaint.setTextSize(DensityUtil.toPx(context, 14));
        hintPaint.setFilterBitmap(true);

    }

    /**
     * Maps tag n from 1 to 5 to the range (n−1)×100+1 through n×100. Tag 3, for example, animates
     * 201 → 300 and ends with dot 3's icon drawn. Tag 0 only records connected and animates 0 → 0,
     * and so does any unknown tag. stepActive takes connect for every tag, so a false connect with
     * tags 1–5 marks that dot as failed.
     */
    public void updateStatus(int status, boolean connect, String hint) {
        selectedTag = status;
        stepActive = connect;

        float start = 0;
        float end = 0;

        if (selectedTag == NetTypeTag.NETTYPE_TAG_0.getValue()) {
            connected = connect;
            start = 0;
            end = 0;
        } else if (selectedTag == NetTypeTag.NETTYPE_TAG_1.getValue()) {
            start = 1;
            end = 100;

        } else if (selectedTag == NetTypeTag.NETTYPE_TAG_2.getValue()) {
            // Each range starts one unit past the previous range's end, so the earlier dots' icons
            // stay drawn throughout this animation.
            start = 101;
            end = 200;
        } else if (selectedTag == NetTypeTag.NETTYPE_TAG_3.getValue()) {
            start = 201;
            end = 300;
        } else if (selectedTag == NetTypeTag.NETTYPE_TAG_4.getValue()) {
            start = 301;
            end = 400;
        } else if (selectedTag == NetTypeTag.NETTYPE_TAG_5.getValue()) {
            start = 401;
            end = 500;
        }
        // The animator is built only when none exists; a later call reuses it with this call's
        // start and end. Each call also adds another update listener to it.
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(start, end);
        }
        progressAnimator.setFloatValues(start, end);
        // From the first status on, the progress line switches from lineColor to iconColor.
        progressPaint.setColor(iconColor);

        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value and requests a redraw, and onDraw then
                // reads progress.
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (progressAnimator != null) {
            // Each slice plays over 2000 ms.
            progressAnimator.setDuration(2000);
            progressAnimator.start();
        }
    }

    public float halfTextWidth(String text) {
        return dimTextPaint.measureText(text) / 2f;
    }

    /**
     * Stage tags 0–5. Each value is also the index of the dot whose icon shows that stage's
     * result, and tag 0 drives the start icon through connected.
     */
    public enum NetTypeTag {
        NETTYPE_TAG_0(0), NETTYPE_TAG_1(1), NETTYPE_TAG_2(2), NETTYPE_TAG_3(3), NETTYPE_TAG_4(4), NETTYPE_TAG_5(5);
        int value;

        private NetTypeTag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Callback that notifyListener passes an int tag to.
     */
    public static interface NetDiagnosisListener {

        public void onStateChanged(int progress);
    }

    /**
     * Rounds to the nearest pixel. For example, 10.5 dp at density 1.5 gives 15.75 + 0.5, which
     * becomes 16.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The null check means calling this before any listener is set does nothing.
     */
    private void notifyListener(int tag) {
        if (listener != null) {
            listener.onStateChanged(tag);
        }
    }

    private void noOp() {}

}
