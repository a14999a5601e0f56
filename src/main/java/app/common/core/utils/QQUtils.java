/*
 * Opens a chat with the given QQ number by firing a VIEW intent for the mqqwpa scheme. When no app
 * can handle it, the exception is logged and nothing else happens.
 */
package app.common.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import base.app.common.util.log.ErrorLogger;

/**
 * 打开 QQ 与客服号聊天；没有装 QQ 时只记日志
 */
public final class QQUtils {

    private QQUtils() {
    }

    public static void openQQ(Context context, String qq) {
        // The number is appended as given, without encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }
}
