/*
 * Puts plain text on the system clipboard as the primary clip with a null label, replacing
 * whatever was there.
 */
package app.common.core.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制文字到剪贴板
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copyText(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
