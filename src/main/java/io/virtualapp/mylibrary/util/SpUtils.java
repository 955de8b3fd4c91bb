/*
 * init stores the application context, and every read or write opens the sp_utils file through it,
 * so init must run before the first call. The instance holds no state of its own. Writes use
 * apply, which changes memory at once and saves to disk in the background.
 */
package io.virtualapp.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, in one SharedPreferences file.
 */
public class SpUtils {
    private static SpUtils instance;
    private static Context context;

    public static void init(Context context) {
        SpUtils.context = context.getApplicationContext();
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }

    /**
     * Fetched on each access instead of cached; Android returns the same SharedPreferences object
     * for the same name.
     */
    private SharedPreferences sp() {
        return context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
