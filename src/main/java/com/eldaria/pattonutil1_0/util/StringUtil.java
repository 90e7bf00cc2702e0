package com.eldaria.pattonutil1_0.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {
    /** 中国大陆手机号: 11 位, 1[3-9] 开头 */
    public static boolean isMobile(String mobile) {
        // The whole string must match: "13812345678" passes; "+8613812345678" or a number with
        // spaces fails.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** 当前时间, 按给定格式 (如 "yyyy-MM-dd") */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * 把从 begin 到其后第一个 end 的片段 (两端都包括, 中间不再含 begin) 替换为 replacement
     *
     * @param all        true: 替换所有这样的片段; false: 只替换第一个
     * @param ignoreCase true: begin 与 end 不区分大小写
     */
    public static String replaceAll(String text, String begin, String end, String replacement, boolean all, boolean ignoreCase) {
        if (text == null) return null;
        String b = Pattern.quote(begin);
        // Example with begin "<a" and end ">": in "<a<a x>" only "<a x>" matches, because the
        // fragment may not contain another "<a".
        Pattern pattern = Pattern.compile(b + "(?:(?!" + b + ").)*?" + Pattern.quote(end),
                Pattern.DOTALL | (ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0));
        Matcher matcher = pattern.matcher(text);
        // "$" and "\" in the replacement are taken literally.
        String with = Matcher.quoteReplacement(replacement);
        return all ? matcher.replaceAll(with) : matcher.replaceFirst(with);
    }
}
