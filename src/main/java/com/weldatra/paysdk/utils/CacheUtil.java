/*
 * Stores strings in the private mch_cache shared preferences. get returns empty text for an
 * unknown key. apply writes to disk in the background, but reads see the new value at once.
 */
package com.weldatra.paysdk.utils;

import android.content.Context;

public class CacheUtil {
    private static final String FILE = "mch_cache";

    public static void save(String key, String value, Context context) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String get(String key, Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }
}
