/*
 * Converts dp and sp to pixels using the display metrics of the given context. The int forms round
 * the result, the float forms use TypedValue.applyDimension, and the remaining methods are
 * aliases.
 */
package base.app.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp、sp 与像素的换算。dp2px、dpToPx 取整（用于布局边距），其余返回浮点（用于画笔的字号和线宽）。
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 3 dp at density 1.5 is 4.5, plus 0.5
        // gives 5 px. Negative values are truncated toward zero instead of rounded.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static float dip2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static float sp2px(Context context, float sp) {
        // sp also follows the user's font scale, so the result can differ from the result for the
        // same dp value.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static float spToPx(Context context, float sp) {
        return sp2px(context, sp);
    }
}
