/*
 * Shows a beauty salon on the hospital detail page, with its own title and tags.
 */
package com.eldaria.as_pet_club.home;

import com.eldaria.pattonutil1_0.util.MapUtil;

import java.util.Map;

/**
 * 美容院详情: s_id, s_code; 和医院详情同一页面, 显示美容院的标签
 */
public class ActivityBeautyInfo extends ActivityHospitalInfo {

    @Override
    String title() {
        return "美容院详情";
    }

    @Override
    String info(Map<String, Object> map) {
        // Commas become two spaces, so "a,b" shows as "a  b".
        return MapUtil.getString(map, "s_lable").replace(",", "  ");
    }
}
