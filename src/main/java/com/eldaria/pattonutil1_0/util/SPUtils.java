/*
 * Saves and reads values in one private SharedPreferences file. put picks the entry type from the
 * value's runtime class, and get picks it from the default value's class, so a key must be read
 * with a default of the same kind it was saved with.
 */
package com.eldaria.pattonutil1_0.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: 一个 SharedPreferences 文件, 按值的类型存取 (Integer, Double, 其他按 String)
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Integers are stored as ints and Doubles as their raw bit pattern in a long entry.
        // Anything else, including Boolean or Long, is stored as text, and null is stored as a
        // null string.
        if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Double) editor.putLong(key, Double.doubleToRawLongBits((Double) value));
        else editor.putString(key, value == null ? null : String.valueOf(value));
        // apply writes to disk in the background, though later reads in the same process already
        // see the new value.
        editor.apply();
    }

    /** 按默认值的类型读取 */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // Only an Integer default reads an int entry; any other default reads the entry as a
        // string.
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
