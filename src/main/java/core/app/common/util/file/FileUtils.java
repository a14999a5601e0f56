/*
 * Builds File objects from path strings and checks whether they exist, treating a null or empty
 * path as no file.
 */
package core.app.common.util.file;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具：按路径取文件、判断文件是否存在。
 */
public class FileUtils {

    private FileUtils() {
    }

    /** 路径为空时返回 null */
    public static File getFileByPath(String filePath) {
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        // exists() is true for directories as well as files.
        return file != null && file.exists();
    }
}
