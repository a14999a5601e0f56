/*
 * Styles views for remote-control focus by attaching a focus listener that swaps the background,
 * text colour or image between a focused resource and a normal one. Every public entry point ends
 * in the eight-argument applyStyle, which installs the listener on focusView and paints the
 * current state at once. update then applies the chosen resources to each child and to bgView. The
 * other public names are aliases that pass their arguments on unchanged.
 */
package base.app.common.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 遥控器焦点样式：控件获得焦点时换成“选中”的背景（以及文字颜色、图标），失去焦点时换回普通样式。
 * 资源参数总是先焦点态、后普通态；0 或 -1 表示该项不变。各页面用不同的方法名调用同一种样式。
 */
public final class ButtonStyler {

    private ButtonStyler() {
    }

    /** 焦点背景：focusedBg 为获得焦点时的背景，normalBg 为普通背景 */
    public static void setFocusBackground(Context context, View view, int focusedBg, int normalBg) {
        // With empty arrays no child changes; the view is both the source of focus events and the
        // view whose background changes.
        applyStyle(context, view, new View[0], new int[0], new int[0], view, focusedBg, normalBg);
    }

    /**
     * This method and the next five pass their arguments unchanged to setFocusBackground.
     */
    public static void apply(Context context, View view, int focusedBg, int normalBg) {
        setFocusBackground(context, view, focusedBg, normalBg);
    }

    public static void applyFocusBackground(Context context, View view, int focusedBg, int normalBg) {
        setFocusBackground(context, view, focusedBg, normalBg);
    }

    public static void applyFocusStyle(Context context, View view, int focusedBg, int normalBg) {
        setFocusBackground(context, view, focusedBg, normalBg);
    }

    public static void bindFocusBackground(Context context, View view, int focusedBg, int normalBg) {
        setFocusBackground(context, view, focusedBg, normalBg);
    }

    public static void style(Context context, View view, int focusedBg, int normalBg) {
        setFocusBackground(context, view, focusedBg, normalBg);
    }

    public static void applyStyle(Context context, View view, int focusedBg, int normalBg) {
        setFocusBackground(context, view, focusedBg, normalBg);
    }

    /** 背景和文字颜色一起随焦点变化 */
    public static void applyStyle(Context context, TextView view, int focusedBg, int normalBg,
                                  int focusedTextColor, int normalTextColor) {
        // The TextView is its own single child, so its text colour and its background switch
        // together. The colours are colour resource ids, not ARGB values.
        applyStyle(context, view, new View[]{view}, new int[]{focusedTextColor}, new int[]{normalTextColor},
                view, focusedBg, normalBg);
    }

    public static void applyStyleWithColors(Context context, TextView view, int focusedBg, int normalBg,
                                            int focusedTextColor, int normalTextColor) {
        // Same as the six-argument applyStyle above.
        applyStyle(context, view, focusedBg, normalBg, focusedTextColor, normalTextColor);
    }

    /**
     * 一组控件随 focusView 的焦点变化：children[i] 取 focusedRes[i] 或 normalRes[i]（ImageView 为图片，
     * TextView 为文字颜色，其他控件为背景）；bgView 不为空时再换它的背景。
     */
    public static void applyStyle(final Context context, View focusView, final View[] children,
                                  final int[] focusedRes, final int[] normalRes,
                                  final View bgView, final int focusedBg, final int normalBg) {
        // setOnFocusChangeListener replaces any listener already on focusView, so when the same
        // view is styled twice only the last setup stays in effect.
        focusView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                update(context, children, hasFocus ? focusedRes : normalRes, bgView, hasFocus ? focusedBg : normalBg);
            }
        });
        // Painting now makes the initial look match the current focus state, before any focus
        // change event arrives.
        boolean focused = focusView.hasFocus();
        update(context, children, focused ? focusedRes : normalRes, bgView, focused ? focusedBg : normalBg);
    }

    public static void applyStyleGroup(Context context, View focusView, View[] children, int[] focusedRes,
                                       int[] normalRes, View bgView, int focusedBg, int normalBg) {
        applyStyle(context, focusView, children, focusedRes, normalRes, bgView, focusedBg, normalBg);
    }

    public static void applyGroupStyle(Context context, View focusView, View[] children, int[] focusedRes,
                                       int[] normalRes, View bgView, int focusedBg, int normalBg) {
        applyStyle(context, focusView, children, focusedRes, normalRes, bgView, focusedBg, normalBg);
    }

    private static void update(Context context, View[] children, int[] res, View bgView, int bg) {
        // When bg is 0 or -1, the current background is left as it is.
        if (bgView != null && isSet(bg)) {
            bgView.setBackgroundResource(bg);
        }
        // The loop stops at the shorter of children and res, so extra entries in either array are
        // ignored.
        for (int i = 0; i < children.length && i < res.length; i++) {
            View child = children[i];
            if (child == null || !isSet(res[i])) {
                continue;
            }
            // ImageView is tested first. Button and EditText are TextView subclasses, so they get
            // a text colour in the next branch.
            if (child instanceof ImageView) {
                ((ImageView) child).setImageResource(res[i]);
            } else if (child instanceof TextView) {
                ((TextView) child).setTextColor(ContextCompat.getColor(context, res[i]));
            } else {
                // Any other kind of view gets the resource as its background.
                child.setBackgroundResource(res[i]);
            }
        }
    }

    private static boolean isSet(int res) {
        // 0 is the empty resource id; -1 is also read as "leave unchanged".
        return res != 0 && res != -1;
    }
}
