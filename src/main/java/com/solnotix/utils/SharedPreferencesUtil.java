/*
 * Wraps one private preferences file named by PREF_NAME. Each call fetches the file again from
 * GomeGJApplication.getContext, so the helpers need no Context argument but depend on that
 * returning a context.
 */
package com.solnotix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solnotix.application.GomeGJApplication;

/**
 * App-wide preferences in one file, reached through the application context. SharedPreferences
 * is safe to use from the HTTP threads as well.
 */
public class SharedPreferencesUtil {
    private static final String PREF_NAME = "GomeGJ";

    private static SharedPreferences getPreferences() {
        return GomeGJApplication.getContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPrefBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the new value, but a process killed just after may lose it.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static String getPrefString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void setPrefString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static long getPrefLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void setPrefLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static void removePreference(String key) {
        // Removing a key that is absent changes nothing.
        getPreferences().edit().remove(key).apply();
    }
}
