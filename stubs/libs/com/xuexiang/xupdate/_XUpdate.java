/*
 * Stand-in for XUpdate's install helper (_XUpdate.startInstallApk). Installing an APK is a device's
 * work: this hands the downloaded file to the system installer by intent and does no more.
 */
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;

public final class _XUpdate {

    private _XUpdate() {
    }

    public static boolean startInstallApk(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            Log.e("XUpdate", "install failed: " + apk, e);
            return false;
        }
    }
}
