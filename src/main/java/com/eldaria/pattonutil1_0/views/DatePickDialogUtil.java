/*
 * Wraps DatePickerDialog with an optional range given as "yyyy-MM-dd" texts. withStartEnd parses
 * the range first; showWithBack then opens the picker at the end date (or today if none), limits
 * it to the range and returns the chosen date as a Calendar at midnight together with its text.
 */
package com.eldaria.pattonutil1_0.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.eldaria.pattonutil1_0.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 选日期的对话框: 可选范围 withStartEnd("yyyy-MM-dd", "yyyy-MM-dd"), 从范围的最后一天开始;
 * 选定后回调所选日期和它的 "yyyy-MM-dd" 文字
 */
public class DatePickDialogUtil {
    public interface Callback {
        void getDate(Calendar calendar, String s);
    }

    private static final String FORMAT = "yyyy-MM-dd";
    private final Context context;
    private final boolean cancelable;
    private Date start;
    private Date end;

    public DatePickDialogUtil(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    public DatePickDialogUtil withStartEnd(String start, String end) {
        try {
            // A null text gives a null date here, which leaves that side of the range open.
            this.start = DateUtil.stringToDate(start, FORMAT);
            this.end = DateUtil.stringToDate(end, FORMAT);
        } catch (java.text.ParseException e) {
            // If either text fails to parse, both bounds are dropped, so no half-parsed range
            // remains.
            this.start = this.end = null;
        }
        return this;
    }

    public void showWithBack(final Callback callback) {
        Calendar init = Calendar.getInstance();
        // Without an end date the picker opens on today.
        if (end != null) init.setTime(end);
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // clear() resets the time fields, so the Calendar holds midnight of the chosen day
                // instead of the current time.
                c.clear();
                // The month arrives 0-based from the picker and is passed on unchanged, since
                // Calendar also counts from 0.
                c.set(year, month, dayOfMonth);
                callback.getDate(c, DateUtil.dateToString(c.getTime(), FORMAT));
            }
        }, init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        // The bounds are applied after construction through the underlying DatePicker.
        if (start != null) dialog.getDatePicker().setMinDate(start.getTime());
        if (end != null) dialog.getDatePicker().setMaxDate(end.getTime());
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
