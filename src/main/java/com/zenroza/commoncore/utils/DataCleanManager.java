/*
 * Measures and clears the internal cache directory and, when external storage is mounted, the
 * external cache directory. Sizes are summed recursively in bytes and formatted by getFormatSize;
 * clearing removes the contents but keeps the cache directories.
 */
package com.zenroza.commoncore.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app caches (internal cache and, when mounted, the external cache).
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the contents of dir; the directory itself stays.
     */
    private static void deleteDir(File dir) {
        // getExternalCacheDir can return null and listFiles returns null on error; both are
        // treated as an empty directory.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory.
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // Missing paths count as 0, so a null external directory adds nothing.
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Human-readable size with two decimals: 0B, 512.00B, 1.50KB, 3.20MB, 1.00GB, 2.00TB.
     */
    public static String getFormatSize(long size) {
        if (size <= 0) return "0B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        // Divides until the value is below 1024 or the unit reaches TB; e.g. 1536 becomes 1.5 with
        // unit KB, giving "1.50KB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Rounds half up to two decimals; BigDecimal of the double keeps its exact binary value,
        // so the rounding works on that value.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
