/*
 * Reads typed values from a loosely typed Map. All numeric getters go through number(), which
 * accepts any Number or numeric string and falls back to 0; getString falls back to "".
 */
package com.eldaria.pattonutil1_0.util;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 从接口返回的 Map (fastjson JSONObject, Gson 的 Map 等) 中取值: 数字可以是任何 Number 或数字字符串, 取不到时为 0 或 ""
 */
public class MapUtil {
    public static int getInt(Map<?, ?> map, String key) {
        // intValue truncates: "12.9" gives 12.
        return number(map, key).intValue();
    }

    public static float getFloat(Map<?, ?> map, String key) {
        return number(map, key).floatValue();
    }

    public static double getDouble(Map<?, ?> map, String key) {
        return number(map, key).doubleValue();
    }

    public static String getString(Map<?, ?> map, String key) {
        // A present value of any type is turned into text with String.valueOf, so a number 5 comes
        // back as "5".
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    private static Number number(Map<?, ?> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) return (Number) value;
        if (value instanceof String) {
            try {
                // Trimming lets " 3.5 " parse. BigDecimal keeps the full value until the caller
                // narrows it with intValue, floatValue or doubleValue.
                return new BigDecimal(((String) value).trim());
            } catch (NumberFormatException e) {
                // A non-numeric string such as "abc" or "" gives 0, the same as a missing key.
                return 0;
            }
        }
        return 0;
    }
}
