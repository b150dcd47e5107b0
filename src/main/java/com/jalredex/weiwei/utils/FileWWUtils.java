/*
 * Picks external storage when it is mounted and otherwise the application's private files
 * directory. It returns the absolute path with a trailing separator, so callers can append file
 * names directly.
 */
package com.jalredex.weiwei.utils;

import android.os.Environment;

import com.jalredex.weiwei.WWApplication;

import java.io.File;

public class FileWWUtils {

    /**
     * SD卡根目录（以分隔符结尾），无SD卡时用应用files目录
     */
    public static String getSdPath() {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : WWApplication.getAppContext().getFilesDir();
        return dir.getAbsolutePath() + File.separator;
    }
}
