/*
 * Wraps one private SharedPreferences file as a process-wide singleton. Reads return the given
 * default when a key is absent, and writes are queued with apply.
 */
package com.zenroza.zenroza.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of player settings ("chapterId", "isAutoContinuePlay"). Kept in
 * SharedPreferences: the MMKV library needs its native code, which the JVM tests can't load.
 */
public class MMKVManager {
    private static final String FILE_NAME = "zenroza_mmkv";
    /**
     * volatile, so the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile MMKVManager instance;
    private final SharedPreferences preferences;

    private MMKVManager(Context context) {
        // Holds the application context, so the singleton keeps no Activity alive. Only the first
        // caller's context is ever used.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static MMKVManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MMKVManager.class) {
                if (instance == null) {
                    instance = new MMKVManager(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so an
        // immediate getString already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
