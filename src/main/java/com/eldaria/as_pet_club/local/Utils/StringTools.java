/*
 * Turns yyyy-MM-dd dates into display text. monthsSince counts the full months between the date
 * and today, and each public method formats that count, as a pet age or as whole years of
 * practice. Each method falls back to other text when the date does not parse.
 */
package com.eldaria.as_pet_club.local.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 显示用的文字: 宠物年龄, 从业年限
 */
public class StringTools {

    /**
     * 由生日 (yyyy-MM-dd) 算到今天的年龄: "N岁M个月", 整岁时 "N岁", 不满一岁 "M个月", 不满一个月 "不足一月";
     * 生日不合格式时 ""
     */
    public static String getPetAge(String birthday) {
        int months = monthsSince(birthday);
        if (months < 0) return "";
        // Example: 27 months gives y = 2 and m = 3, so the text shows 2 years and 3 months; 24
        // months gives m = 0, so only 2 years is shown.
        int y = months / 12;
        int m = months % 12;
        if (y > 0) return m > 0 ? y + "岁" + m + "个月" : y + "岁";
        if (m > 0) return m + "个月";
        return "不足一月";
    }

    /**
     * 从业年限: 给的是开始从业的日期 (yyyy-MM-dd) 时算到今天的整年数 "N年" (不满一年 "不足一年"),
     * 给的是年数时 "N年", 其他原样
     */
    public static String getDoctorWorkTime(String worktime) {
        if (worktime == null) return "";
        int months = monthsSince(worktime);
        // A parsed future date still takes this branch, because monthsSince clamps it to 0 and
        // that gives the under-a-year text.
        if (months >= 0) return months >= 12 ? months / 12 + "年" : "不足一年";
        if (worktime.matches("\\d+")) return worktime + "年";
        return worktime;
    }

    /** 从 yyyy-MM-dd 的日子到今天满了几个月; 不合格式 -1, 日子在今天以后 0 */
    private static int monthsSince(String day) {
        if (day == null) return -1;
        Date date;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // Strict parsing rejects impossible dates such as day 30 of February instead of
            // rolling them into March.
            sf.setLenient(false);
            date = sf.parse(day);
        } catch (ParseException e) {
            return -1;
        }
        Calendar from = Calendar.getInstance();
        from.setTime(date);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        // A month counts only once its day of month is reached. Example: from the 20th of one
        // month to the 19th of the next gives 1 - 1 = 0.
        if (now.get(Calendar.DAY_OF_MONTH) < from.get(Calendar.DAY_OF_MONTH)) months--;
        return Math.max(0, months);
    }
}
