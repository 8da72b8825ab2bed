/*
 * Static helpers over the app's default SharedPreferences: each getter returns the stored string
 * or boolean, or the given default when the key is absent, and each setter writes one key. No
 * state is kept, so every call looks the store up again from the context it is given.
 */
package com.zalmevex.piano.lite;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences, the same store that the settings
 * screen's preferences write.
 */
public class SharedPreference {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        // apply returns at once and writes to disk in the background, while a read made right
        // after already sees the new value in memory.
        preferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBooleanValue(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }
}
