/*
 * Calendar decorator that converts the given LocalDates to CalendarDays once and adds a colour
 * span and a bold span to each matching day. It is the positive counterpart of
 * DisableDayOutsideSchedulingDecorator, built from the same kind of date list.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.graphics.Typeface.BOLD;

/**
 * Shows the days a scheduled delivery can be made in bold, in the given colour.
 */
public class HighlightAvaliableDaysDecorator implements DayViewDecorator {

    private final Set<CalendarDay> days = new HashSet<>();
    /**
     * This is a colour value, not a resource id, because ForegroundColorSpan takes the colour
     * itself.
     */
    private final int color;

    public HighlightAvaliableDaysDecorator(List<LocalDate> dates, int color) {
        this.color = color;
        for (LocalDate date : dates) {
            // CalendarDay counts months from zero, as java.util.Calendar does.
            days.add(CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth()));
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // New spans are made on each call, so no span instance is shared between days.
        view.addSpan(new ForegroundColorSpan(color));
        view.addSpan(new StyleSpan(BOLD));
    }
}
