/*
 * Measures and empties the app's internal cache directory, and the external one when
 * getExternalCacheDir returns it. Both operations walk the tree recursively with listFiles. A
 * directory that cannot be listed counts as 0 bytes and is skipped when clearing.
 */
package com.solnotix.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal, and external when there is one).
 */
public class DataCleanManager {

    /**
     * The total size of the cache directories, e.g. "0B", "12.50KB", "3.20MB".
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and that directory
        // is then left out of the total.
        if (externalCacheDir != null) {
            cacheSize += getFolderSize(externalCacheDir);
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside the cache directories; the directories themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            deleteContents(externalCacheDir);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children must go first, because File.delete fails on a non-empty directory. Its
                // false result is ignored, so an entry that cannot be removed stays in place.
                deleteContents(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            // A directory adds the size of its contents, not its own length, so the total counts
            // file bytes only.
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // Each step divides by 1024, e.g. 3,355,443 bytes is 3276.8 KB, then 3.20 MB; Locale.US
        // keeps the decimal separator a dot.
        double kiloByte = size / 1024.0;
        if (kiloByte < 1024) {
            return String.format(Locale.US, "%.2fKB", kiloByte);
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return String.format(Locale.US, "%.2fMB", megaByte);
        }
        return String.format(Locale.US, "%.2fGB", megaByte / 1024);
    }
}
