/*
 * Keeps the logged-in user's profile as one JSON string under the key user_info through SPUtils.
 * Each read parses it into a new HashMap, so edits to a returned map are not saved until
 * SaveUserInfo is called with it. Being logged in is judged by a non-empty mem_code.
 */
package com.eldaria.as_pet_club.net;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地保存的登录用户信息
 */
public class LocalDate {
    private static final String USER = "user_info";

    public static boolean ifLogin(Context context) {
        // Logged in means the stored map has a non-empty mem_code.
        return MapUtil.getString(getUserInfo(context), "mem_code").length() > 0;
    }

    /** 未登录时返回空的 map; 返回的 map 可修改后再保存 */
    public static Map<String, Object> getUserInfo(Context context) {
        // Defaults to an empty string when nothing has been saved yet.
        String json = (String) SPUtils.get(context, USER, "");
        Map<String, Object> map = new HashMap<>();
        if (json.length() > 0) {
            // Copied into a plain HashMap, so callers get a map they can change without touching
            // the parsed object.
            map.putAll(JSON.parseObject(json));
        }
        return map;
    }

    public static int getUserID(Context context) {
        return MapUtil.getInt(getUserInfo(context), "mem_id");
    }

    /** 保存用户信息,传入空 map 即退出登录 */
    public static void SaveUserInfo(Context context, Map<String, Object> userInfo) {
        // Replaces the whole stored map rather than merging it, so keys left out of userInfo are
        // lost.
        SPUtils.put(context, USER, JSON.toJSONString(userInfo));
    }
}
