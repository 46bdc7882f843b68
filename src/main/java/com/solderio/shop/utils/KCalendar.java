/*
 * Builds a month grid with Sunday first. There are blank cells up to the weekday of day 1, and a
 * new row starts every seven cells. Each day's TextView is remembered under its "yyyy-MM-dd" text.
 * addMarks can only mark days of the month last passed to dayDate, so dayDate must be called
 * first.
 */
package com.solderio.shop.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 签到日历: the days of one month in rows of a week (Sunday first); days given to addMarks
 * ("yyyy-MM-dd") are marked.
 */
public class KCalendar extends LinearLayout {

    /**
     * Emptied and refilled by each dayDate call.
     */
    private final Map<String, TextView> days = new HashMap<>();

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the month (1 to 12) of the year. */
    public void dayDate(int year, int month) {
        removeAllViews();
        days.clear();
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so month 1 becomes 0.
        calendar.set(year, month - 1, 1);
        // Gives the number of leading blanks. For a month starting on a Wednesday, DAY_OF_WEEK is
        // 4, so 4 − 1 leaves three blanks.
        int blank = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < blank + count; cell++) {
            // Starts a row at cells 0, 7, 14 and so on. Cell 0 always creates a row before week is
            // used.
            if (cell % 7 == 0) {
                week = new LinearLayout(getContext());
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            if (cell >= blank) {
                int day = cell - blank + 1;
                text.setText(String.valueOf(day));
                // Zero-padding makes this key match the yyyy-MM-dd text given to addMarks, so day
                // 5 of month 3 ends in "-03-05".
                days.put(String.format(Locale.US, "%d-%02d-%02d", year, month, day), text);
            }
            // Equal weights split each row's width evenly between its cells.
            week.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** Marks the shown days among dates with the background colour (0: the default, red). */
    public void addMarks(List<String> dates, int color) {
        for (String date : dates) {
            TextView text = days.get(date);
            if (text != null) {
                // Dates outside the shown month find no view and are skipped.
                text.setSelected(true);
                text.setBackgroundColor(color == 0 ? Color.RED : color);
            }
        }
    }
}
