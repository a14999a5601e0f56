/*
 * Gives dialog buttons their focus background by forwarding to ButtonStyler.setFocusBackground, so
 * both classes share one focus behaviour.
 */
package app.core.ui.util;

import android.content.Context;
import android.view.View;

import base.app.common.util.ButtonStyler;

/**
 * 对话框按钮的焦点背景，与 ButtonStyler 相同。
 */
public final class FocusBackgroundUtil {

    private FocusBackgroundUtil() {
    }

    public static void setFocusBackground(Context context, View view, int focusedBg, int normalBg) {
        ButtonStyler.setFocusBackground(context, view, focusedBg, normalBg);
    }
}
