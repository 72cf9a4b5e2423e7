// Stand-in for blankj utilcode's SPUtils (old 1.x package), which can't be had here: a named
// SharedPreferences file of the application context (Utils.init). Missing keys give null / -1 / false.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the private SharedPreferences file named spName, through the context stored by
 * Utils.init, which must run before any SPUtils is made.
 */
public class SPUtils {

    private final SharedPreferences sp;

    public SPUtils(String spName) {
        sp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
