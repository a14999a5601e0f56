/*
 * Draws a four-row network check as a vertical timeline: a track with four nodes, a label per row,
 * a status text under each label, and check-ok, no-link and solve-button bitmaps. Callers drive it
 * through showStep, which stores that row's hint text, records the current row and whether it is
 * still checking, and animates progress across the row's part of a 0–300 range. Each animation
 * frame invalidates, so onDraw lengthens the highlighted line and reveals later rows once progress
 * reaches 100, 200 and 300. A row is drawn as failed when it is the current row and checking has
 * ended, and it also gets a solve button when its text equals a no-network hint. onTouchEvent
 * hit-tests the solve areas and reports the tapped row index to an OnStepListener.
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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;

import base.app.common.util.DensityUtil;
import base.app.common.util.log.ErrorLogger;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.DiagnosisLevel;

/**
 * 网络檢測页面自定义View
 */
public class NetDiagnosisView extends View {

    private float buttonHeight;
    private float buttonWidth;
    private float iconSize;
    private float iconHeight;
    /**
     * Y position of the first node; the rows below it are spaced by the step value that onDraw
     * computes.
     */
    private float topOffset = 0;
    private int highlightColor;
    private int trackColor;
    private float circleRadius = 20;
    /**
     * Space left under the last node; the track ends at the view height minus this value.
     */
    private float bottomPadding;
    private int statusTextColor;
    private int normalTextColor;
    private int activeColor;
    private Paint bitmapPaint;
    private Paint progressLinePaint;
    private Paint dotPaint;
    private Paint trackPaint;
    private Paint activeLinePaint;
    private ValueAnimator animator;
    /**
     * Animated position along the track: 0 before the signal row starts, then 1–100, 101–200 and
     * 201–300 for the three segments between the four nodes, as set by showStep.
     */
    private float progress;
    private final Context context;
    /**
     * Horizontal gap in pixels between the track and the start of every label and status text.
     */
    private static final int labelOffset = 70;
    private String contentTitle = "移动数据网络";
    private Paint normalTextPaint;
    private Paint statusTextPaint;
    private Paint activeTextPaint;
    private Paint highlightTextPaint;
    private static final String signalLabel = "网络信号强度";
    private static final String connectLabel = "网络连通性";
    private static final String serverLabel = "服务器通讯";
    private static final String checkingHint = "正在检测...";
    private static final String retryHint = "请联网后重试";
    /**
     * Status texts for rows 0 to 3, filled by showStep and cleared by reset; onDraw and
     * onTouchEvent compare them with the hint strings below.
     */
    private String netTypeText = "",
            signalText = "",
            connectText = "",
            serverText = "";
    //网络状态值
    private String netTypeHint, serverErrorHint, noNetHint;
    /**
     * Row index from the last showStep call, matched against DiagnosisStep values; -1 means no row
     * is active.
     */
    private int currentTag = -1;  //检测状态，是否检测标记
    /**
     * True while the current row is still being checked; when false, onDraw draws the current row
     * in its failed form.
     */
    private boolean isChecking;

    //正在检测文字画笔
    private Paint checkingTextPaint;
    private int state;


    /**
     * Reads sizes and colors from the NetDiagnosisView styleable by index; a missing dimension
     * becomes 0 and a missing color black. With attributes present, circleRadius therefore drops
     * to 0 if its attribute is absent, even though the field starts at 20. Zero icon and button
     * sizes are replaced later in initResources.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        if (null != attributeSet) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NetDiagnosisView);
            topOffset = typedArray.getDimension(4, 0);
            bottomPadding = typedArray.getDimension(3, 0);
            iconSize = typedArray.getDimension(1, 0);
            iconHeight = typedArray.getDimension(0, 0);
            buttonWidth = typedArray.getDimension(6, 0);
            buttonHeight = typedArray.getDimension(5, 0);
            circleRadius = typedArray.getDimension(2, 0);
            highlightColor = typedArray.getColor(14, Color.BLACK);
            trackColor = typedArray.getColor(13, Color.BLACK);
            statusTextColor = typedArray.getColor(11, Color.BLACK);
            normalTextColor = typedArray.getColor(12, Color.BLACK);
            activeColor = typedArray.getColor(10, Color.BLACK);
            // recycle hands the TypedArray back to the framework, so it must not be read after
            // this line.
            typedArray.recycle();
        }
    }



    /**
     * 检测步骤
     */
    public enum DiagnosisStep {
        /**
         * Each value is a row index: the node, label and status text at topOffset + step * value,
         * and the id passed to OnStepListener.
         */
        NETTYPE_TAG(0),
        NETSIGNAL_TAG(1),
        NETCONNECT_TAG(2),
        SEVER_TAG(3);

        int value;

        private DiagnosisStep(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Scaled copies sized by iconSize/iconHeight and buttonWidth/buttonHeight that onDraw draws;
     * the Source bitmaps below are the full-size renderings they are made from.
     */
    private Bitmap noLinkBitmap, checkOkBitmap, solveButtonBitmap;

    private Bitmap checkOkSource, noLinkSource, solveSource;


    /**
     * Returns half the width that str takes when drawn with normalTextPaint (16 dp text).
     */
    public float textHalfWidth(String str) {
        return normalTextPaint.measureText(str) / 2;
    }

    /**
     * Same measurement as textHalfWidth, also taken with normalTextPaint.
     */
    public float textHalfWidth2(String str) {
        return normalTextPaint.measureText(str) / 2;
    }

    /**
     * 取消补间动画
     */
    public void cancelAnimation() {
        // Nulling the animator makes the next showStep build a fresh one.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }


    /**
     * Current animated progress, in the 0–300 range used by onDraw.
     */
    public float getmProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        // Vertical distance between nodes: the drawable height split into three gaps. For example,
        // height 700, topOffset 50 and bottomPadding 50 give a step of 200, so the nodes sit at y
        // 50, 250, 450 and 650.
        float step = (height - (bottomPadding + topOffset)) / 3.0f;
        // Integer division: a width of 1920 puts the track at x 320, and labels start labelOffset
        // pixels further right.
        float lineX = width / 6;
        canvas.drawLine(lineX, topOffset, lineX, (height - bottomPadding), trackPaint);
        //绘制节点圆点
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(lineX, topOffset + step * i, circleRadius, dotPaint);
        }

        // Base labels: the current row's label uses the highlight paint only once its check has
        // ended; the failure branches below may draw over it in activeTextPaint.
        canvas.drawText(contentTitle, width / 6 + labelOffset, topOffset + circleRadius / 2,
                currentTag == DiagnosisStep.NETTYPE_TAG.getValue() && !isChecking ? highlightTextPaint : normalTextPaint);
        canvas.drawText(signalLabel, width / 6 + labelOffset, topOffset + circleRadius / 2 + step,
                currentTag == DiagnosisStep.NETSIGNAL_TAG.getValue() && !isChecking ? highlightTextPaint : normalTextPaint);
        canvas.drawText(connectLabel, width / 6 + labelOffset, topOffset + circleRadius / 2 + step * 2,
                currentTag == DiagnosisStep.NETCONNECT_TAG.getValue() && !isChecking ? highlightTextPaint : normalTextPaint);
        canvas.drawText(serverLabel, width / 6 + labelOffset, topOffset + circleRadius / 2 + step * 3,
                currentTag == DiagnosisStep.SEVER_TAG.getValue() && !isChecking ? highlightTextPaint : normalTextPaint);

        //竖线延伸距离设置
        int stage = 0;
        float lineHeight = topOffset;
        // Maps progress to the end of the highlighted line. stage is the segment being filled, and
        // the fraction inside that segment scales one step. For example, progress 150 with
        // topOffset 50, iconSize 40 and step 200 gives stage 2 and lineHeight 50 + 20 + 200 + 100
        // = 370.
        if (0 == progress) {
            lineHeight = topOffset + 40;
        } else if (0 < progress && progress <= 100) {
            stage = 1;
            lineHeight = topOffset + iconSize / 2 + step * (progress / 100);
        } else if (100 < progress && progress <= 200) {
            stage = 2;
            lineHeight = topOffset + iconSize / 2 + step + step * ((progress - 100) / 100);
        } else if (200 < progress && progress <= 300) {
            stage = 3;
            lineHeight = topOffset + iconSize / 2 + step * 2 + step * ((progress - 200) / 100);
        }
        // Both ends are pulled in by 20 px. At progress 0, lineHeight is topOffset + 40, so the
        // line runs from topOffset + 20 to topOffset + 20 and has no length.
        canvas.drawLine(lineX, topOffset + 20, lineX, lineHeight - 20, progressLinePaint);
        noop();

        // While progress is still 0, only row 0 reacts. While it is checking, it shows the
        // checking hint and the ok icon. Once it has ended, the whole check is drawn as failed:
        // all four nodes get no-link icons, rows 1–3 get the retry hint, and row 0 gets the solve
        // button.
        if (this.progress == 0) {
            if (currentTag == DiagnosisStep.NETTYPE_TAG.getValue()) {
                canvas.drawText(netTypeText, width / 6 + labelOffset,
                        topOffset + circleRadius + step / 4, statusTextPaint);

                //正在检测
                if (isChecking) {
                    // stage is 0 here, so the hint lands half a step below the first node.
                    canvas.drawText(checkingHint, width / 6 + labelOffset,
                            topOffset + step / 2 + circleRadius + stage * step,
                            checkingTextPaint);
                    canvas.drawBitmap(checkOkBitmap, lineX - iconSize / 2,
                            topOffset - iconSize / 2, bitmapPaint);
                } else {
                    // Active-color line over the full track height, inset by 20 px at both ends.
                    canvas.drawLine(lineX, topOffset + 20, lineX, (height - bottomPadding) - 20, activeLinePaint);
                    canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                            topOffset - iconSize / 2, bitmapPaint);

                    //检测完成，状态全部都不通过，则全部改变状态
                    canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                            topOffset + step - iconSize / 2, bitmapPaint);
                    canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                            topOffset + step * 2 - iconSize / 2, bitmapPaint);
                    canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                            topOffset + step * 3 - iconSize / 2, bitmapPaint);

                    //标题颜色改变
                    canvas.drawText(contentTitle, width / 6 + labelOffset,
                            topOffset + circleRadius / 2, activeTextPaint);
                    canvas.drawText(retryHint, width / 6 + labelOffset,
                            topOffset + circleRadius + step / 4 + step,
                            statusTextPaint);
                    canvas.drawText(retryHint, width / 6 + labelOffset,
                            topOffset + circleRadius + step / 4 + step * 2,
                            statusTextPaint);
                    canvas.drawText(retryHint, width / 6 + labelOffset,
                            topOffset + circleRadius + step / 4 + step * 3,
                            statusTextPaint);

                    // Solve button for row 0, with its left edge at two thirds of the view width.
                    canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                            topOffset + circleRadius, normalTextPaint);
                }
            }

        } else if (this.progress > 0) {
            // Progress above 0 means row 0 is done, so its status is always drawn; later rows
            // appear one by one as progress crosses each 100 boundary.
            canvas.drawText(netTypeText, width / 6 + labelOffset,
                    topOffset + circleRadius + step / 4, statusTextPaint);

            // Mid-segment, the checking hint follows the segment being filled, row stage - 1. For
            // example, progress 150 is stage 2, so the hint sits half a step under row 1, in the
            // gap between rows 1 and 2.
            if (this.progress != 300 && this.progress != 200 && this.progress != 100 && this.progress != 0) {
                canvas.drawText(checkingHint, width / 6 + labelOffset,
                        topOffset + circleRadius + step / 2 + (stage - 1) * step,
                        checkingTextPaint);
            } else {
                // Exactly on a boundary, where the animation has finished, the hint moves to the
                // gap below the node the line has reached, but only while rows 0–2 are still
                // checking; a checking row 3 gets no hint here.
                if (currentTag == DiagnosisStep.NETTYPE_TAG.getValue() && isChecking) {
                    canvas.drawText(checkingHint, width / 6 + labelOffset,
                            topOffset + circleRadius + step / 2 + stage * step,
                            checkingTextPaint);
                } else if (currentTag == DiagnosisStep.NETSIGNAL_TAG.getValue() && isChecking) {
                    canvas.drawText(checkingHint, width / 6 + labelOffset,
                            topOffset + circleRadius + step / 2 + stage * step,
                            checkingTextPaint);
                } else if (currentTag == DiagnosisStep.NETCONNECT_TAG.getValue() && isChecking) {
                    canvas.drawText(checkingHint, width / 6 + labelOffset,
                            topOffset + circleRadius + step / 2 + stage * step,
                            checkingTextPaint);
                }
            }

            // Row 0 icon: no-link only when row 0 is the current row and its check has ended;
            // otherwise ok.
            if (!isChecking && currentTag == DiagnosisStep.NETTYPE_TAG.getValue()) {
                canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                        topOffset - iconSize / 2, bitmapPaint);
            } else {
                canvas.drawBitmap(checkOkBitmap, lineX - iconSize / 2,
                        topOffset - iconSize / 2, bitmapPaint);
            }

            // Rows further down stay hidden until the line reaches them; these early returns stop
            // drawing below 100, 200 and 300.
            if (this.progress < 100) return;

            canvas.drawText(signalText, width / 6 + labelOffset,
                    topOffset + circleRadius + step / 4 + step, statusTextPaint);

            // Failed signal row: an active line from the first node to the second, since (height -
            // bottomPadding) - 2 * step equals topOffset + step. It also draws the no-link icon,
            // the label in the active color and the solve button.
            if (!isChecking && currentTag == DiagnosisStep.NETSIGNAL_TAG.getValue()) {
                canvas.drawLine(lineX, topOffset + iconSize / 2, lineX,
                        (height - bottomPadding) - step * 2 - iconSize / 2, activeLinePaint);
                canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                        topOffset + step - iconSize / 2, bitmapPaint);
                canvas.drawText(signalLabel, width / 6 + labelOffset,
                        topOffset + circleRadius / 2 + step, activeTextPaint);
                canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                        topOffset + circleRadius / 2 + step, normalTextPaint);
            } else {
                // Otherwise the ok icon is drawn; the solve button still appears when the stored
                // text equals a no-network hint.
                canvas.drawBitmap(checkOkBitmap, lineX - iconSize / 2,
                        topOffset + step - iconSize / 2, bitmapPaint);

                //检测失败，则显示立即解决按钮
                if (netTypeHint.equals(signalText) ||
                        noNetHint.equals(signalText)) {
                    canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                            topOffset + circleRadius / 2 + step, normalTextPaint);
                }
            }
            if (this.progress < 200) return;

            canvas.drawText(connectText, width / 6 + labelOffset,
                    topOffset + circleRadius + step / 4 + step * 2, statusTextPaint);

            // Same failure drawing as the signal row, one step lower; here the active line joins
            // nodes 1 and 2.
            if (!isChecking && currentTag == DiagnosisStep.NETCONNECT_TAG.getValue()) {
                canvas.drawLine(lineX, topOffset + step + iconSize / 2, lineX,
                        (height - bottomPadding) - step - iconSize / 2, activeLinePaint);
                canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                        topOffset + step * 2 - iconSize / 2, bitmapPaint);
                canvas.drawText(connectLabel, width / 6 + labelOffset,
                        topOffset + circleRadius / 2 + step * 2, activeTextPaint);
                canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                        topOffset + circleRadius / 2 + step * 2, normalTextPaint);
            } else {
                canvas.drawBitmap(checkOkBitmap, lineX - iconSize / 2,
                        topOffset + step * 2 - iconSize / 2, bitmapPaint);
                //检测失败，则显示立即解决按钮
                if (netTypeHint.equals(connectText) ||
                        noNetHint.equals(connectText)) {
                    canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                            topOffset + circleRadius / 2 + step * 2, normalTextPaint);
                }
            }

            if (this.progress < 300) return;

            canvas.drawText(serverText, width / 6 + labelOffset,
                    topOffset + circleRadius + step / 4 + step * 3, statusTextPaint);
            // Same again for the server row; the active line joins nodes 2 and 3, ending iconSize
            // / 2 above the track end.
            if (!isChecking && currentTag == DiagnosisStep.SEVER_TAG.getValue()) {
                canvas.drawLine(lineX, topOffset + step * 2 + iconSize / 2, lineX,
                        (height - bottomPadding) - iconSize / 2, activeLinePaint);
                canvas.drawBitmap(noLinkBitmap, lineX - iconSize / 2,
                        topOffset + step * 3 - iconSize / 2, bitmapPaint);
                canvas.drawText(serverLabel, width / 6 + labelOffset,
                        topOffset + circleRadius / 2 + step * 3, activeTextPaint);
                canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                        topOffset + circleRadius / 2 + step * 3, normalTextPaint);
            } else {
                canvas.drawBitmap(checkOkBitmap, lineX - iconSize / 2,
                        topOffset + step * 3 - iconSize / 2, bitmapPaint);

                if (netTypeHint.equals(serverText) ||
                        noNetHint.equals(serverText)) {
                    canvas.drawBitmap(solveButtonBitmap, width * 2 / 3,
                            topOffset + circleRadius / 2 + step * 3, normalTextPaint);
                }
            }
        }
    }

    private void noop() {

    }

    /**
     * Measurement is left entirely to View's default.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int suggestedMinimumWidth = getSuggestedMinimumWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast: 3 dp at density 1.5 is 4.5 + 0.5
     * = 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding as dpToPx, but with scaledDensity, which also includes the user's font scale.
     */
    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Only this constructor skips readAttributes, so the colors stay 0 (fully transparent) and
     * circleRadius stays 20.
     */
    public NetDiagnosisView(Context context) {
        super(context);
        this.context = context;
        initResources();
    }

    /**
     * Receives the index (0–3) of the row whose solve area was tapped.
     */
    public interface OnStepListener {
        void onStepSelected(int stepId);
    }

    private OnStepListener listener;

    /**
     * On ACTION_DOWN, checks four hit boxes, each 200 px wide starting labelOffset right of two
     * thirds of the width, and 100 px tall starting circleRadius below a node. A row fires only if
     * its text is non-empty and equals a no-network hint; row 0 also accepts the server error
     * hint. For example, width 1920, topOffset 50, circleRadius 20 and step 200 put row 1 at x
     * 1350–1550, y 270–370.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight();
        int width = getWidth();

        float downX = event.getX();
        float downY = event.getY();
        // This step uses bottomPadding + topOffset, the same as onDraw, so tap rows line up with
        // the drawn rows.
        float step = (height - (bottomPadding + topOffset)) / 3.0f;
        if (MotionEvent.ACTION_DOWN == event.getAction()) {
            ErrorLogger.log("onTouchEvent downx:" + downX + "y:" + downY);
            if (downX >= (width * 2 / 3 + labelOffset) && downX <= (width * 2 / 3 + labelOffset + 200) &&
                    downY >= (topOffset + circleRadius) && downY <= (topOffset + circleRadius + 100)) {
                if (!TextUtils.isEmpty(netTypeText) && (noNetHint.equals(netTypeText) ||
                        serverErrorHint.equals(netTypeText) || netTypeHint.equals(netTypeText))) {
                    notifyListener(0);
                }
            } else if (downX >= (width * 2 / 3 + labelOffset) && downX <= (width * 2 / 3 + labelOffset + 200) &&
                    downY >= (topOffset + circleRadius + step) && downY <= (topOffset + circleRadius + 100 + step)) {
                if (!TextUtils.isEmpty(signalText) && (noNetHint.equals(signalText) ||
                        netTypeHint.equals(signalText))) {
                    notifyListener(1);
                }
            } else if (downX >= (width * 2 / 3 + labelOffset) && downX <= (width * 2 / 3 + labelOffset + 200) &&
                    downY >= (topOffset + circleRadius + step * 2) && downY <= (topOffset + circleRadius + 100 + step * 2)) {
                if (!TextUtils.isEmpty(connectText) && (noNetHint.equals(connectText) ||
                        netTypeHint.equals(connectText))) {
                    notifyListener(2);
                }
            } else if (downX >= (width * 2 / 3 + labelOffset) && downX <= (width * 2 / 3 + labelOffset + 200) &&
                    downY >= (topOffset + circleRadius + step * 3) && downY <= (topOffset + circleRadius + 100 + step * 3)) {
                if (!TextUtils.isEmpty(serverText) && (noNetHint.equals(serverText) ||
                        netTypeHint.equals(serverText))) {
                    notifyListener(3);
                }
            }
        }
        // The event still goes on to View's own handling, whose result is returned unchanged.
        return super.onTouchEvent(event);
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyListener(int stepId) {
        if (listener != null) {
            listener.onStepSelected(stepId);
        }
    }

    /**
     * Replaces the label text of row 0 and redraws.
     */
    public void setNetDiagnosisContent(String title) {
        contentTitle = title;
        invalidate();
    }

    public void setNetDiagnosisLitener(OnStepListener listener) {
        this.listener = listener;
    }


    public void setState(int state) {
        this.state = state;
    }

    /**
     * Releases the full-size and scaled check-ok and no-link bitmaps and nulls each one, so a
     * repeat call skips it; also cancels the animator.
     */
    public void recycleBitmaps() {
        if (checkOkSource != null && !checkOkSource.isRecycled()) {
            checkOkSource.recycle();
            checkOkSource = null;
        }
        if (noLinkSource != null && !noLinkSource.isRecycled()) {
            noLinkSource.recycle();
            noLinkSource = null;
        }
        if (checkOkBitmap != null && !checkOkBitmap.isRecycled()) {
            checkOkBitmap.recycle();
            checkOkBitmap = null;
        }
        if (noLinkBitmap != null && !noLinkBitmap.isRecycled()) {
            noLinkBitmap.recycle();
            noLinkBitmap = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Returns to the idle picture: with tag -1 and progress 0, onDraw draws only the track, the
     * dots and the plain labels. The animator is kept, so the next showStep reuses it.
     */
    public void reset() {
        currentTag = -1;
        isChecking = false;
        progress = 0;
        netTypeText = "";
        signalText = "";
        connectText = "";
        serverText = "";
        invalidate();
    }


    /**
     * readAttributes must run before initResources, which uses the sizes and colors it sets.
     */
    public NetDiagnosisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
        initResources();
    }

    /**
     * 背景图资源转换
     */
    @SuppressLint("RestrictedApi")
    private static Bitmap drawableToBitmap(Context context, int resourceId) {
        // Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap, using the
        // platform getDrawable from Lollipop on and AppCompat's manager before that. A drawable
        // without an intrinsic size reports -1, which createBitmap rejects.
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable drawable = context.getDrawable(resourceId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0,
                    canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, resourceId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            drawable.draw(bitmapCanvas);
        }
        return bitmap;
    }

    /**
     * dp直接转换为px
     */
    private static int dipToPixels(Context contexts, float dipValue) {
        // applyDimension returns a float; the cast truncates it, unlike dpToPx, which rounds.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                contexts.getResources().getDisplayMetrics());
    }

    public NetDiagnosisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
        initResources();
    }


    /**
     * 初始化各项参数资源
     */
    public void initResources() {

        // Hint strings that onDraw and onTouchEvent compare against the row texts.
        netTypeHint = context.getString(DiagnosisLevel.LEVEL_4.resId);
        serverErrorHint = context.getString(cn.obvetro.lib_res.R.string.hint_net_error);
        noNetHint = context.getString(cn.obvetro.lib_res.R.string.hint_not_net);

        // Full-size renderings; iconSize and the other sizes fall back to their dimensions just
        // below.
        checkOkSource = drawableToBitmap(context, cn.obvetro.lib_res.R.drawable.ic_check_ok);
        noLinkSource = drawableToBitmap(context, cn.obvetro.lib_res.R.drawable.ic_nolink);
        solveSource = drawableToBitmap(context, cn.obvetro.lib_res.R.drawable.ic_button_solve);

        // The icon and button sizes come from the XML attributes. Without them (the single-Context
        // constructor) the loaded bitmaps' own sizes are used, because createScaledBitmap rejects 0.
        if (iconSize <= 0) iconSize = checkOkSource.getWidth();
        if (iconHeight <= 0) iconHeight = checkOkSource.getHeight();
        if (buttonWidth <= 0) buttonWidth = solveSource.getWidth();
        if (buttonHeight <= 0) buttonHeight = solveSource.getHeight();
        // Filtered scaling; these scaled copies are what onDraw draws.
        checkOkBitmap = Bitmap.createScaledBitmap(checkOkSource, (int) iconSize, (int) iconHeight, true);
        noLinkBitmap = Bitmap.createScaledBitmap(noLinkSource, (int) iconSize, (int) iconHeight, true);
        solveButtonBitmap = Bitmap.createScaledBitmap(solveSource, (int) buttonWidth, (int) buttonHeight, true);

        //初始化各个图标的画笔
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(highlightColor);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        // Starts in the track color; showStep switches it to highlightColor.
        progressLinePaint = new Paint();
        progressLinePaint.setColor(trackColor);
        progressLinePaint.setStrokeWidth(8);

        //圆点画笔
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(trackColor);
        dotPaint.setAntiAlias(true);

        //直线画笔
        trackPaint = new Paint();
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeWidth(8);

        //检测未通过时的竖线画笔
        activeLinePaint = new Paint();
        activeLinePaint.setColor(activeColor);
        activeLinePaint.setStrokeWidth(8);

        // Label paints use 16 dp text, while the status and checking paints below use 14 dp.
        normalTextPaint = new Paint();
        normalTextPaint.setAntiAlias(true);
        normalTextPaint.setColor(normalTextColor);
        normalTextPaint.setTextSize(DensityUtil.dp2px(context, 16));

        highlightTextPaint = new Paint();
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setColor(highlightColor);
        highlightTextPaint.setTextSize(DensityUtil.dp2px(context, 16));

        statusTextPaint = new Paint();
        statusTextPaint.setAntiAlias(true);
        statusTextPaint.setColor(statusTextColor);
        statusTextPaint.setTextSize(DensityUtil.dp2px(context, 14));

        checkingTextPaint = new Paint();
        checkingTextPaint.setAntiAlias(true);
        checkingTextPaint.setColor(normalTextColor);
        checkingTextPaint.setTextSize(DensityUtil.dp2px(context, 14));

        activeTextPaint = new Paint();
        activeTextPaint.setAntiAlias(true);
        activeTextPaint.setColor(activeColor);
        activeTextPaint.setTextSize(DensityUtil.dp2px(context, 16));
    }

    /**
     * Stores hint as the status text of row stepId and maps the row to its progress range: 0 →
     * 0..0, 1 → 1..100, 2 → 101..200, 3 → 201..300. Row 0 therefore leaves progress at 0 and is
     * drawn by onDraw's progress == 0 branch. An id outside 0–3 stores no text and animates from 0
     * to 0.
     */
    public void showStep(int stepId, boolean isChecking, String hint) {
        int start = 0;
        int end = 0;
        currentTag = stepId;
        this.isChecking = isChecking;
        if (currentTag == DiagnosisStep.NETTYPE_TAG.getValue()) {
            netTypeText = hint;
            start = 0;
            end = 0;
        } else if (currentTag == DiagnosisStep.NETSIGNAL_TAG.getValue()) {
            signalText = hint;
            start = 1;
            end = 100;
        } else if (currentTag == DiagnosisStep.NETCONNECT_TAG.getValue()) {
            connectText = hint;
            start = 101;
            end = 200;
        } else if (currentTag == DiagnosisStep.SEVER_TAG.getValue()) {
            serverText = hint;
            start = 201;
            end = 300;
        }
        //进度补间动画
        if (animator == null) {
            //文字1~文字4的垂直长度可以根据某小段的进度进行绘制
            animator = ValueAnimator.ofFloat(start, end);
        }
        // The animator is created once and reused; the new range replaces the old one, and start
        // replays from the new start value.
        animator.setFloatValues(start, end);
        //目前每个进度都是在检测途中所以均为高亮
        progressLinePaint.setColor(highlightColor);

        // A listener is added on every call; each one copies the animated value into progress and
        // invalidates, so onDraw redraws on every frame.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (animator != null) {
            // Each row's segment takes 2 seconds to fill.
            animator.setDuration(2000);
            animator.start();
        }
    }
}
