/*
 * Sums and deletes the contents of the app's internal and external cache directories; sizes come
 * from a recursive walk and are formatted in binary units with two decimals.
 */
package com.valvaren.shengda.widget.library.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存 (内部 cache 与外部 cache 目录) 的统计与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        return formatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing directory, such as an absent external cache, counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children go first because a directory can only be deleted once empty; the cache
            // directories themselves are kept.
            deleteChildren(child);
            child.delete();
        }
    }

    /**
     * 例如 1536 -> "1.50KB"
     */
    static String formatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Stops at TB, so larger values stay in TB. Example: 5242880 is divided twice to give
        // "5.00MB".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
