/*
 * Typed wrapper over one private SharedPreferences file named by BasicsConfig; get picks the
 * getter from the default value's type, and put picks the setter from the value's type.
 */
package com.zenroza.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenroza.base.config.BasicsConfig;

/**
 * SharedPreferences 工具，按默认值类型存取
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * Looked up on each call; the platform returns the same instance for the same name, so
     * repeated calls share the same data.
     */
    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(BasicsConfig.BASICS_CONFIG_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 读取，返回值类型同 defaultValue（String/Boolean/Integer/Long/Float）
     */
    public Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        // A value stored with a different type makes the typed getter throw ClassCastException, so
        // a reader must pass a default of the type used when writing.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, e.g. the Double 1.5, is read as the String "1.5"; a null default
        // gives null when the key is missing.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 保存，value 为 null 时删除该 key
     */
    public void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Types other than the four primitives are saved as toString(), so they come back only
            // as strings.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes to disk in the background, without
        // reporting failure.
        editor.apply();
    }
}
