/*
 * Keeps an amount field to digits with at most one point and two decimals by building the text the
 * edit would produce and testing it against MONEY. Returning null keeps the edit, "" drops it, and
 * "0." stands in for a lone point typed into an empty field.
 */
package com.eldaria.pattonutil1_0.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入: 只收数字和一个小数点, 小数最多两位, 整数部分不以 0 开头 (0.xx 除外); 先打小数点时补成 "0."
 */
public class CashierInputFilter implements InputFilter {
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9][0-9]*)(\\.[0-9]{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // An empty result, such as after deleting everything, is let through even though MONEY
        // needs at least one digit.
        if (result.isEmpty() || MONEY.matcher(result).matches()) return null;
        // Only a point typed into an empty field becomes "0."; a point pasted with other text is
        // judged by MONEY alone.
        if (dest.length() == 0 && ".".contentEquals(source.subSequence(start, end))) return "0.";
        return "";
    }
}
