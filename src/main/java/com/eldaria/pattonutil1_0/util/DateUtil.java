package com.eldaria.pattonutil1_0.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与文字互转; 文字不合格式时 stringToDate 给 null, stringToLong 给 0, dateToString(null) 给 ""
 */
public class DateUtil {
    public static Date stringToDate(String text, String format) {
        if (text == null) return null;
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** 毫秒数 */
    public static long stringToLong(String text, String format) {
        Date date = stringToDate(text, format);
        return date == null ? 0 : date.getTime();
    }
}
