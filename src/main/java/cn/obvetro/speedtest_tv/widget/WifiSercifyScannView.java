/*
 * Draws a vertical timeline of six security checks: an axis at one sixth of the width, six evenly
 * spaced dots, and a label to the right of each dot. Callers drive it through updateStep, which
 * stores a row's hint and animates the shared progress field across that row's band of 100 units,
 * and each animation frame triggers a redraw. onDraw turns progress, currentTag and mChecking into
 * how far the highlighted line reaches, which rows show their hint and icon, and where the solve
 * button appears. reset returns to the empty state, and releaseBitmaps recycles icon bitmaps and
 * cancels the animator.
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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;

import base.app.common.util.DensityUtil;

import cn.juqing.cesuwang_tv.R;
import cn.obvetro.speedtest_tv.main.tools.diagnosis.DiagnosisLevel;

public class WifiSercifyScannView extends View {

    /**
     * Y position of the first dot and label row; stays 0 unless an XML attribute sets it.
     */
    private float mPaddingTop = 0;
    /**
     * Also used as the bottom inset in onDraw, so the last dot sits this far above the bottom
     * edge.
     */
    private float mBottomMargin;// 底部空余尺寸
    private float mIconWidth;// 图标宽度
    private float mIconHeight;// 图标高度
    private float mButtonWidth;// 立即解决按钮宽度
    private float mButtonHeight;// 立即解决按钮高度
    /**
     * The default of 20 only survives the one-argument constructor; initAttributes overwrites it
     * with the attribute value, or 0 if the attribute is absent.
     */
    private float mDotRadius = 20;// 顶点半径
    /**
     * Colors are copied into the paints once in initResources, so changing these fields later does
     * not recolor anything.
     */
    private int mHighlightColor, mLineColor, mSubTextColor, mLoadingTextColor, mResultColor;

    private Bitmap mCheckIcon;// 检测结果OK
    private Bitmap mNoLinkIcon;// 未联网
    private Bitmap mSolveIcon;// 立即解决图标
    private static final String PHISHING_WIFI_LABEL = "钓鱼Wi-Fi检测";
    private static final String FAKE_PUBLIC_WIFI_LABEL = "假冒公共Wi-Fi检测";
    private static final String AD_SAFETY_LABEL = "广告安全检测";
    private static final String SSL_SAFETY_LABEL = "SSL安全性检测";
    private static final String DNS_HIJACK_LABEL = "DNS劫持检测";
    private static final String CHECKING_TEXT = "正在检测...";
    private static final String RETRY_ONLINE_TEXT = "请联网后重试";
    /**
     * level4Text and notNetHint are compared with each row's hint in onDraw to decide whether that
     * row gets the solve button.
     */
    private String level4Text, notNetHint, netErrorHint;// 4级
    /**
     * Pixel gap between the axis and the labels. For example, width 1200 gives shift 200, so every
     * label starts at x = 270.
     */
    private static final int TEXT_OFFSET = 70;

    /**
     * Title of row 0, replaceable through setNetDiagnosisContent.
     */
    private String mFirstItemTitle = "Wi-Fi密码检测";
    /**
     * Sub-texts for rows 0 to 5, set by updateStep; row n's hint is drawn only once progress
     * reaches n * 100.
     */
    private String hint0 = "", hint1 = "", hint2 = "", hint3 = "", hint4 = "", hint5 = "";

    private ValueAnimator animator;
    /**
     * Animated value from 0 to 500; the band (n-1)*100 to n*100 moves the line from row n-1 to row
     * n, and 0 means row 0 is current.
     */
    private float progress;
    private Paint progressLinePaint;
    private Paint axisPaint;
    private Paint textPaint;
    private Paint dotPaint;
    private Paint bitmapPaint;
    private Paint loadingTextPaint;
    private Paint subTextPaint;
    private Paint highlightTextPaint;
    private Paint resultLinePaint;
    private Paint resultTextPaint;

    private NetDiagnosisListener listener;

    /**
     * When false while currentTag points at a row, that row is drawn in its failure form with the
     * no-link icon and result color.
     */
    private boolean mChecking;// 是否开始检测

    private final Context context;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds half up: 3 dp at density 1.5 is 4.5, and 4.5 + 0.5
        // truncates to 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Same rounding as dpToPx, but scaledDensity also follows the user's font-size setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public WifiSercifyScannView(Context context) {
        super(context);
        this.context = context;
        initResources();
    }

    public float measureHalfTextWidth(String text) {
        // Measures with textPaint, so it needs initResources to have run first; before that
        // textPaint is null.
        return textPaint.measureText(text) / 2f;
    }

    // dp 转 px
    private static int dipToPx(Context context, float dipValue) {
        // applyDimension gives a float that the cast truncates, so 3 dp at density 1.5 becomes 4,
        // not the 5 that dpToPx returns.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, displayMetrics);
        return px;
    }

    public float measureHalfWidth(String text) {
        // Same measurement as measureHalfTextWidth, using the 16-unit label paint.
        return textPaint.measureText(text) / 2f;
    }

    /**
     * Dropping the reference makes the next updateStep build a new animator; progress keeps
     * whatever value it last reached.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Current animated progress, from 0 to 500.
     */
    public float getmProgress() {
        return progress;
    }

    /**
     * -1 means no step has been reported, so no label is highlighted, because tags run from 0 to
     * 5.
     */
    private int currentTag = -1;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();

        float paddingRight = mBottomMargin;
        // Spacing between rows. For example, height 900 with top and bottom padding of 30 gives
        // desY = (900 - 30 - 30) / 5 = 168. The six dots are placed at i * desY for i from 0
        // to 5.
        float desY = (height - mPaddingTop - paddingRight) / 5f;// 间距

        // Integer division happens before the float conversion: width 1000 gives 166, not 166.67.
        // This x is shared by the axis, dots and icons.
        float shift = width / 6;
        float shiftLeft = shift;
        float shiftRight = shift;

        // Both ends share one x, so the axis is vertical and runs from the first dot to the bottom
        // inset.
        canvas.drawLine(shiftLeft, mPaddingTop, shiftRight, height - paddingRight, axisPaint);

        for (int i = 0; i < 6; i++) {
            float desYNew = desY * i;
            canvas.drawCircle(shiftLeft, mPaddingTop + desYNew, mDotRadius, dotPaint);
        }

        float textDesWidth = TEXT_OFFSET;

        // A label switches to the highlight paint only when its row is current and checking has
        // stopped.
        canvas.drawText(mFirstItemTitle, textDesWidth + shift, mPaddingTop + mDotRadius / 2f, currentTag == 0 && !mChecking ? highlightTextPaint
                : textPaint);
        canvas.drawText(PHISHING_WIFI_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY, currentTag == 1 && !mChecking ? highlightTextPaint
                : textPaint);
        canvas.drawText(FAKE_PUBLIC_WIFI_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 2, currentTag == 2 && !mChecking ? highlightTextPaint
                : textPaint);
        canvas.drawText(AD_SAFETY_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 3, currentTag == 3 && !mChecking ? highlightTextPaint
                : textPaint);
        canvas.drawText(SSL_SAFETY_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 4, currentTag == 4 && !mChecking ? highlightTextPaint
                : textPaint);
        canvas.drawText(DNS_HIJACK_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 5, currentTag == 5 && !mChecking ? highlightTextPaint
                : textPaint);

        // top becomes the lower end of the progress line. For example, desY 168, mIconWidth 60 and
        // progress 150 fall in band 2: (150-100)/100 = 0.5, so top = mPaddingTop + 30 + 84 + 168 =
        // mPaddingTop + 282, and findKey is 2.
        float top = mPaddingTop;
        int findKey = 0;
        if (progress == 0) {
            // At progress 0 the line is only a 40-pixel stub below the first dot.
            top += 40;
            findKey = 0;
        } else if (progress > 0 && progress <= 100) {
            top += mIconWidth / 2f + (progress / 100) * desY;
            findKey = 1;
        } else if (progress > 100 && progress <= 200) {
            float procssNew = (progress - 100) / 100f;
            top += mIconWidth / 2f + procssNew * desY + desY;
            findKey = 2;
        } else if (progress > 200 && progress <= 300) {
            float procssNew = (progress - 200) / 100f;
            top += mIconWidth / 2f + procssNew * desY + desY * 2;
            findKey = 3;
        } else if (progress > 300 && progress <= 400) {
            float processNew = (progress - 300) / 100f;
            top += mIconWidth / 2f + processNew * desY + desY * 3;
            findKey = 4;
        } else if (progress > 400 && progress <= 500) {
            float processNew = (progress - 400) / 100f;
            top += mIconWidth / 2f + processNew * desY + desY * 4;
            findKey = 5;
        }

        // Both ends are pulled in by 20 pixels, so the line starts just below the first dot and
        // stops 20 pixels short of top.
        canvas.drawLine(shiftLeft, mPaddingTop + 20, shiftRight, top - 20, progressLinePaint);// 绘制进度线


        placeholder();

        // With no progress yet, only row 0 has anything extra to show, and only when currentTag is
        // 0.
        if (progress == 0) {// 检测第一项时(START)

            if (currentTag == 0) {
                canvas.drawText(hint0, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f, subTextPaint);

                if (mChecking) {
                    // findKey is 0 here, so the checking text sits half a row below the first
                    // label, next to the check icon on the first dot.
                    canvas.drawText((mChecking ? CHECKING_TEXT : RETRY_ONLINE_TEXT), textDesWidth + shift, mPaddingTop + desY / 2f + mDotRadius + findKey
                            * desY, loadingTextPaint);
                    canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop - mIconWidth / 2f, bitmapPaint);
                } else {
                    // First check failed: a result-colored line covers the whole axis, every dot
                    // gets the no-link icon, rows 1 to 5 show the retry text, and the solve button
                    // is drawn at two thirds of the width.
                    canvas.drawLine(shiftLeft, mPaddingTop + 20, shiftRight, height - paddingRight - 20, resultLinePaint);
                    canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop - mIconWidth / 2f, bitmapPaint);
                    canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY - mIconWidth / 2f, bitmapPaint);
                    canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 2 - mIconWidth / 2f, bitmapPaint);
                    canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 3 - mIconWidth / 2f, bitmapPaint);
                    canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 4 - mIconWidth / 2f, bitmapPaint);
                    canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 5 - mIconWidth / 2f, bitmapPaint);

                    float lastDesY = desY / 4f;
                    canvas.drawText(mFirstItemTitle, textDesWidth + shift, mPaddingTop + mDotRadius / 2f, resultTextPaint);
                    canvas.drawText(RETRY_ONLINE_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + lastDesY + desY, subTextPaint);
                    canvas.drawText(RETRY_ONLINE_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + lastDesY + desY * 2, subTextPaint);
                    canvas.drawText(RETRY_ONLINE_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + lastDesY + desY * 3, subTextPaint);
                    canvas.drawText(RETRY_ONLINE_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + lastDesY + desY * 4, subTextPaint);
                    canvas.drawText(RETRY_ONLINE_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + lastDesY + desY * 5, subTextPaint);
                    canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius, textPaint);
                }
            }

        } else if (progress > 0) {// 开始检测第一项之后(START)
            // Row 0's hint stays visible for every progress above 0.
            canvas.drawText(hint0, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f, subTextPaint);
            // The animator ends exactly on a band edge, so these equalities hold when a step
            // finishes. Then findKey equals the finished band, so the checking text sits half a
            // row below that row. Between edges, findKey - 1 places it under the row the line is
            // leaving: at progress 150 it sits under row 1. Tag 5 has no branch here, so nothing
            // is drawn at 500.
            if (progress == 500f || progress == 400f || progress == 300f || progress == 200f || progress == 100f || progress == 0) {
                if (currentTag == 0) {
                    if (mChecking) {
                        canvas.drawText(CHECKING_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 2f + findKey * desY, loadingTextPaint);
                    }
                } else if (currentTag == 1) {
                    if (mChecking) {
                        canvas.drawText(CHECKING_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 2f + findKey * desY, loadingTextPaint);
                    }
                } else if (currentTag == 2) {
                    if (mChecking) {
                        canvas.drawText(CHECKING_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 2f + findKey * desY, loadingTextPaint);
                    }
                } else if (currentTag == 3) {
                    if (mChecking) {
                        canvas.drawText(CHECKING_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 2f + findKey * desY, loadingTextPaint);
                    }
                } else if (currentTag == 4) {
                    if (mChecking) {
                        canvas.drawText(CHECKING_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 2f + findKey * desY, loadingTextPaint);
                    }
                }
            } else {
                canvas.drawText(CHECKING_TEXT, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 2f + (findKey - 1) * desY, loadingTextPaint);
            }
            // Row 0's icon is the no-link icon only when tag 0 ended without checking; otherwise
            // it is the check icon.
            if ((!mChecking && currentTag == 0)) {
                canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop - mIconWidth / 2f, bitmapPaint);
            } else {
                canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop - mIconWidth / 2f, bitmapPaint);
            }

            // Each threshold stops drawing until the line has reached the next row, so rows appear
            // one at a time as progress grows.
            if (progress < 100) {
                return;
            }
            canvas.drawText(hint1, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f + desY, subTextPaint);
            if (!mChecking && (currentTag == 1)) {
                // Since height - paddingRight equals mPaddingTop + 5 * desY, this line ends half
                // an icon above row 3.
                canvas.drawLine(shiftLeft, mPaddingTop + mIconWidth / 2f, shiftRight, height - paddingRight - desY * 2 - mIconWidth / 2f, resultLinePaint);
                canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY - mIconWidth / 2f, bitmapPaint);
                canvas.drawText(PHISHING_WIFI_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY, resultTextPaint);
                canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY, textPaint);
            } else {
                canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY - mIconWidth / 2f, bitmapPaint);
                // equals is called on level4Text and notNetHint, so an empty or unset hint just
                // skips the button; both strings come from initResources.
                if (level4Text.equals(hint1) || notNetHint.equals(hint1)) {
                    canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY, textPaint);
                }
            }

            if (progress < 200) {
                return;
            }
            canvas.drawText(hint2, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f + desY * 2, subTextPaint);
            if (!mChecking && (currentTag == 2)) {
                // The end point works out to half an icon above row 4, following the row-1 pattern
                // one row lower.
                canvas.drawLine(shiftLeft, mPaddingTop + desY + mIconWidth / 2f, shiftRight, height - paddingRight - desY - mIconWidth / 2f, resultLinePaint);
                canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 2 - mIconWidth / 2f, bitmapPaint);
                canvas.drawText(FAKE_PUBLIC_WIFI_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 2, resultTextPaint);
                canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 2, textPaint);
            } else {
                canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 2 - mIconWidth / 2f, bitmapPaint);
                if (level4Text.equals(hint2) || notNetHint.equals(hint2)) {
                    canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 2, textPaint);
                }
            }

            if (progress < 300) {
                return;
            }
            canvas.drawText(hint3, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f + desY * 3, subTextPaint);
            if (!mChecking && (currentTag == 3)) {
                // This line runs from below row 2 down to half an icon above the last dot.
                canvas.drawLine(shiftLeft, mPaddingTop + desY * 2 + mIconWidth / 2f, shiftRight, height - paddingRight - mIconWidth / 2f, resultLinePaint);
                canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 3 - mIconWidth / 2f, bitmapPaint);
                canvas.drawText(AD_SAFETY_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 3, resultTextPaint);
                canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 3, textPaint);
            } else {
                canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 3 - mIconWidth / 2f, bitmapPaint);
                if (level4Text.equals(hint3) || notNetHint.equals(hint3)) {
                    canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 3, textPaint);
                }
            }

            if (progress < 400) {
                return;
            }
            canvas.drawText(hint4, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f + desY * 4, subTextPaint);
            // Row 4 failure: same drawing as the rows above, at desY * 4, with the line drawn as
            // for row 3.
            if (!mChecking && (currentTag == 4)) {
                canvas.drawLine(shiftLeft, mPaddingTop + desY * 2 + mIconWidth / 2f, shiftRight, height - paddingRight - mIconWidth / 2f, resultLinePaint);
                canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 4 - mIconWidth / 2f, bitmapPaint);
                canvas.drawText(SSL_SAFETY_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 4, resultTextPaint);
                canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 4, textPaint);
            } else {
                canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 4 - mIconWidth / 2f, bitmapPaint);
                if (level4Text.equals(hint4) || notNetHint.equals(hint4)) {
                    canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 4, textPaint);
                }
            }

            if (progress < 500) {
                return;
            }
            canvas.drawText(hint5, textDesWidth + shift, mPaddingTop + mDotRadius + desY / 4f + desY * 5, subTextPaint);
            // Row 5 failure: drawn the same way at desY * 5.
            if (!mChecking && (currentTag == 5)) {
                canvas.drawLine(shiftLeft, mPaddingTop + desY * 2 + mIconWidth / 2f, shiftRight, height - paddingRight - mIconWidth / 2f, resultLinePaint);
                canvas.drawBitmap(scaledNoLinkIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 5 - mIconWidth / 2f, bitmapPaint);
                canvas.drawText(DNS_HIJACK_LABEL, textDesWidth + shift, mPaddingTop + mDotRadius / 2f + desY * 5, resultTextPaint);
                canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 5, textPaint);
            } else {
                canvas.drawBitmap(scaledCheckIcon, shiftLeft - mIconWidth / 2f, mPaddingTop + desY * 5 - mIconWidth / 2f, bitmapPaint);
                if (level4Text.equals(hint5) || notNetHint.equals(hint5)) {
                    canvas.drawBitmap(scaledSolveIcon, width * 2 / 3, mPaddingTop + mDotRadius / 2f + desY * 5, textPaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The returned minimum width is not used; the measured size comes from View's default
        // onMeasure.
        getSuggestedMinimumWidth();

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setNetDiagnosisContent(String title) {
        // Replaces the row 0 label and requests a redraw.
        mFirstItemTitle = title;
        invalidate();
    }

    public void setNetDiagnosisLitener(NetDiagnosisListener litener) {
        // Stored listener, called only through notifyListener.
        this.listener = litener;
    }

    private int state;

    public void setState(int state) {
        this.state = state;
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // Without XML attributes the size and color fields keep their field defaults.
        if (null == attributeSet) {
            return;
        }

        // Values are read by position in the NetDiagnosisView styleable; dimensions arrive in
        // pixels, and missing colors fall back to black. The TypedArray must be recycled after
        // reading, as done below.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.NetDiagnosisView);
        mPaddingTop = typedArray.getDimension(4, 0);
        mBottomMargin = typedArray.getDimension(3, 0);
        mIconWidth = typedArray.getDimension(1, 0);
        mIconHeight = typedArray.getDimension(0, 0);
        mButtonWidth = typedArray.getDimension(6, 0);
        mButtonHeight = typedArray.getDimension(5, 0);
        mDotRadius = typedArray.getDimension(2, 0);
        mHighlightColor = typedArray.getColor(14, Color.BLACK);
        mLineColor = typedArray.getColor(13, Color.BLACK);
        mSubTextColor = typedArray.getColor(11, Color.BLACK);
        mLoadingTextColor = typedArray.getColor(12, Color.BLACK);
        mResultColor = typedArray.getColor(10, Color.BLACK);
        typedArray.recycle();
    }

    public void releaseBitmaps() {
        // Each field is nulled after recycling, so a second call skips it; the isRecycled check
        // covers bitmaps already recycled elsewhere.
        if (mCheckIcon != null && !mCheckIcon.isRecycled()) {
            mCheckIcon.recycle();
            mCheckIcon = null;
        }
        if (mNoLinkIcon != null && !mNoLinkIcon.isRecycled()) {
            mNoLinkIcon.recycle();
            mNoLinkIcon = null;
        }
        if (scaledCheckIcon != null && !scaledCheckIcon.isRecycled()) {
            scaledCheckIcon.recycle();
            scaledCheckIcon = null;
        }
        if (scaledNoLinkIcon != null && !scaledNoLinkIcon.isRecycled()) {
            scaledNoLinkIcon.recycle();
            scaledNoLinkIcon = null;
        }
        // 取消动画
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Clears tag, checking flag, progress and hints, which puts onDraw back into the progress == 0
     * state. A running animator is cancelled and cleared so the next scan creates a fresh one.
     */
    public void reset() {
        cancelAnimation();
        currentTag = -1;
        mChecking = false;
        progress = 0;
        hint0 = "";
        hint1 = "";
        hint2 = "";
        hint3 = "";
        hint4 = "";
        hint5 = "";

        invalidate();
    }

    public WifiSercifyScannView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read before initResources because the paints copy the colors, and the
        // scaled icons use the sizes, at creation time.
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(context, attrs);
        initResources();
    }

    public WifiSercifyScannView(Context context, AttributeSet attrs) {
        // Inflation from XML takes this path: attributes first, then resources.
        super(context, attrs);
        this.context = context;
        initAttributes(context, attrs);
        initResources();
    }

    @SuppressLint("RestrictedApi")
    private static Bitmap loadDrawableBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable vectorDrawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds equal to the bitmap size make the drawable fill the whole bitmap.
            vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            vectorDrawable.draw(canvas);
        } else {
            Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    public void initResources() {
        // These two strings trigger the solve button in onDraw when a row's hint matches one of
        // them.
        level4Text = context.getString(DiagnosisLevel.LEVEL_4.resId);
        netErrorHint = context.getString(cn.obvetro.lib_res.R.string.hint_net_error);
        notNetHint = context.getString(cn.obvetro.lib_res.R.string.hint_not_net);

        mCheckIcon = loadDrawableBitmap(context, cn.obvetro.lib_res.R.drawable.ic_check_ok);
        mNoLinkIcon = loadDrawableBitmap(context, cn.obvetro.lib_res.R.drawable.ic_nolink);
        mSolveIcon = loadDrawableBitmap(context, cn.obvetro.lib_res.R.drawable.ic_button_solve);

        // Icon and button sizes come from XML attributes. The one-argument constructor never reads
        // them, so the loaded bitmaps' own sizes are used, as createScaledBitmap rejects 0.
        if (mIconWidth <= 0) mIconWidth = mCheckIcon.getWidth();
        if (mIconHeight <= 0) mIconHeight = mCheckIcon.getHeight();
        if (mButtonWidth <= 0) mButtonWidth = mSolveIcon.getWidth();
        if (mButtonHeight <= 0) mButtonHeight = mSolveIcon.getHeight();
        // The scaled copies are what onDraw draws; subtracting mIconWidth / 2 from the dot
        // position centers them on each dot.
        scaledCheckIcon = Bitmap.createScaledBitmap(mCheckIcon, (int) mIconWidth, (int) mIconHeight, true);
        scaledNoLinkIcon = Bitmap.createScaledBitmap(mNoLinkIcon, (int) mIconWidth, (int) mIconHeight, true);
        scaledSolveIcon = Bitmap.createScaledBitmap(mSolveIcon, (int) mButtonWidth, (int) mButtonHeight, true);

        // Bitmaps are drawn with this paint, so its filtering smooths the scaled icons.
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setColor(mHighlightColor);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        progressLinePaint = new Paint();
        progressLinePaint.setColor(mLineColor);
        // Stroke widths are fixed pixel values and do not scale with density.
        progressLinePaint.setStrokeWidth(8);
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(mLineColor);
        dotPaint.setAntiAlias(true);
        axisPaint = new Paint();
        axisPaint.setColor(mLineColor);
        axisPaint.setStrokeWidth(8);
        resultLinePaint = new Paint();
        resultLinePaint.setColor(mResultColor);
        resultLinePaint.setStrokeWidth(8);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // textPaint uses the loading color, the same as loadingTextPaint, but at label size 16
        // instead of 14.
        textPaint.setColor(mLoadingTextColor);
        textPaint.setTextSize(DensityUtil.toPx(context, 16));
        highlightTextPaint = new Paint();
        highlightTextPaint.setAntiAlias(true);
        highlightTextPaint.setColor(mHighlightColor);
        highlightTextPaint.setTextSize(DensityUtil.toPx(context, 16));
        subTextPaint = new Paint();
        subTextPaint.setAntiAlias(true);
        subTextPaint.setColor(mSubTextColor);
        subTextPaint.setTextSize(DensityUtil.toPx(context, 14));
        loadingTextPaint = new Paint();
        loadingTextPaint.setAntiAlias(true);
        loadingTextPaint.setColor(mLoadingTextColor);
        loadingTextPaint.setTextSize(DensityUtil.toPx(context, 14));
        resultTextPaint = new Paint();
        resultTextPaint.setAntiAlias(true);
        resultTextPaint.setColor(mResultColor);
        resultTextPaint.setTextSize(DensityUtil.toPx(context, 16));
    }

    /**
     * Stores the hint for the tag and animates progress across that tag's band. For example, tag 2
     * animates progress from 101 to 200 over 2000 ms. Tag 0 gives a band of 0 to 0, so progress
     * ends at 0. A tag outside 0 to 5 also leaves start and end at 0.
     */
    public void updateStep(int tag, boolean checking, String hint) {// 开始检测之后的更新
        currentTag = tag;
        mChecking = checking;
        int start = 0, end = 0;
        if (currentTag == HintTag.HINT_TAG_0.getValue()) {
            hint0 = hint;
            start = 0;
            end = 0;
        } else if (currentTag == HintTag.HINT_TAG_1.getValue()) {
            hint1 = hint;
            start = 1;
            end = 100;
        } else if (currentTag == HintTag.HINT_TAG_2.getValue()) {
            hint2 = hint;
            start = 101;
            end = 200;
        } else if (currentTag == HintTag.HINT_TAG_3.getValue()) {
            hint3 = hint;
            start = 201;
            end = 300;
        } else if (currentTag == HintTag.HINT_TAG_4.getValue()) {
            hint4 = hint;
            start = 301;
            end = 400;
        } else if (currentTag == HintTag.HINT_TAG_5.getValue()) {
            hint5 = hint;
            start = 401;
            end = 500;
        }

        // The animator is only created when none exists; later calls reuse it with their own
        // start and end.
        if (this.animator == null) {
            this.animator = ValueAnimator.ofFloat(start, end);
        }
        // setFloatValues replaces the range, so a reused animator runs this call's band and not
        // the one it was created with.
        this.animator.setFloatValues(start, end);
        // From the first step on, the progress line uses the highlight color; reset does not
        // switch it back.
        progressLinePaint.setColor(mHighlightColor);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the shared progress field and invalidates, which is how onDraw
                // follows the animation.
                progress = ((Float) animation.getAnimatedValue()).floatValue();
                invalidate();
            }
        });
        if (animator != null) {
            // Each band runs for 2 seconds; starting the animator again restarts it from this
            // call's start value.
            this.animator.setDuration(2000L);
            this.animator.start();
        }
    }

    private void notifyListener(int tag) {
        // Does nothing when no listener has been set.
        if (listener != null) {
            listener.onTagChanged(tag);
        }
    }

    private void placeholder() {

    }

    /**
     * The values 0 to 5 match the row indices that updateStep and onDraw compare currentTag
     * against.
     */
    public enum HintTag {
        HINT_TAG_0(0),
        HINT_TAG_1(1),
        HINT_TAG_2(2),
        HINT_TAG_3(3),

        HINT_TAG_4(4),

        HINT_TAG_5(5);

        int value;

        HintTag(int count) {
            this.value = count;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Callback that receives a row tag through notifyListener.
     */
    public interface NetDiagnosisListener {
        void onTagChanged(int currentTag);
    }

    /**
     * Built in initResources at icon or button size; scaledSolveIcon is drawn at two thirds of the
     * width beside a row.
     */
    private Bitmap scaledCheckIcon;
    private Bitmap scaledNoLinkIcon;
    private Bitmap scaledSolveIcon;
}
