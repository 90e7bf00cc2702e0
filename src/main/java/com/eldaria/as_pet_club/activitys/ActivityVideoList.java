package com.eldaria.as_pet_club.activitys;

import com.eldaria.as_pet_club.ActivityWeb;

/**
 * 网页, 同 ActivityWeb: 标题 title, 地址 url
 */
public class ActivityVideoList extends ActivityWeb {
}
