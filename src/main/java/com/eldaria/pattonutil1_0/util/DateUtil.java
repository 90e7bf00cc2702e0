/*
 * Converts between dates and text with a caller-given pattern, using Locale.CHINA for month and
 * day names.
 */
package com.eldaria.pattonutil1_0.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与文字互转; 文字不合格式时 stringToDate 抛 ParseException (调用处都捕获它), stringToLong 给 0, dateToString(null) 给 ""
 */
public class DateUtil {
    public static Date stringToDate(String text, String format) throws ParseException {
        if (text == null) return null;
        // A new SimpleDateFormat per call means no formatter is shared, since SimpleDateFormat is
        // not thread-safe.
        return new SimpleDateFormat(format, Locale.CHINA).parse(text);
    }

    public static String dateToString(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /** 毫秒数 */
    public static long stringToLong(String text, String format) {
        try {
            Date date = stringToDate(text, format);
            // A null text gives a null date, which is mapped to 0 here just as text that fails to
            // parse is.
            return date == null ? 0 : date.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
