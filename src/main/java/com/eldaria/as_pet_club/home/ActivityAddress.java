package com.eldaria.as_pet_club.home;

/**
 * 选择城市 (医院列表用): 与 ActivityAddress2 相同
 */
public class ActivityAddress extends ActivityAddress2 {
}
