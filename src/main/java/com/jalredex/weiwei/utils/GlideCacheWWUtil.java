/*
 * Lazily created single helper around Glide's image cache. It sums the size of the photo cache
 * folder recursively for display. It clears the memory cache on the calling thread and the disk
 * cache on a new thread.
 */
package com.jalredex.weiwei.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Glide图片缓存：大小与清理
 */
public class GlideCacheWWUtil {

    private static GlideCacheWWUtil instance;

    public static GlideCacheWWUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheWWUtil();
        }
        return instance;
    }

    /**
     * 磁盘缓存大小，如 "1.2MB"、"0B"
     */
    public String getCacheSize(Context context) {
        double size = getFolderSize(Glide.getPhotoCacheDir(context));
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB; 1,300,000 bytes
        // becomes 1269.5 KB, then 1.2 MB, printed as "1.2MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Bytes are printed as a whole number without decimals, for example 512B.
        return i == 0 ? (long) size + "B" : String.format(Locale.US, "%.1f%s", size, units[i]);
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（子线程）
     */
    public void clearImageAllCache(Context context) {
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide's disk clearing must run off the main thread, which is why it runs on its
                // own thread.
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    /**
     * Returns 0 for null or missing paths and skips folders that cannot be listed, so an absent
     * cache reads as 0B.
     */
    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }
}
