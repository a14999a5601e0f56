/*
 * Forwards focus-background styling to ButtonStyler.setFocusBackground; applyStyle and
 * applyFocusStyle take the same arguments and make the same call.
 */
package common.lib.core.util;

import android.content.Context;
import android.view.View;

import base.app.common.util.ButtonStyler;

/**
 * 设置页按钮的焦点背景，与 ButtonStyler 相同。
 */
public final class ViewStyleHelper {

    private ViewStyleHelper() {
    }

    /**
     * The focused background comes first, then the normal background.
     */
    public static void applyStyle(Context context, View view, int focusedBg, int normalBg) {
        ButtonStyler.setFocusBackground(context, view, focusedBg, normalBg);
    }

    public static void applyFocusStyle(Context context, View view, int focusedBg, int normalBg) {
        ButtonStyler.setFocusBackground(context, view, focusedBg, normalBg);
    }
}
