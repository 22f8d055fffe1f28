/*
 * Calendar decorator for MaterialCalendarView. The constructor converts the allowed LocalDates
 * into CalendarDays once; the calendar then asks shouldDecorate for each shown day and applies
 * decorate to those that pass.
 */
package com.brasanor.mlapp.legacy.ui.widget.util;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Disables every calendar day that is not one of the scheduled-delivery dates.
 */
public class DisableDayOutsideSchedulingDecorator implements DayViewDecorator {

    private final Set<CalendarDay> days = new HashSet<>();

    public DisableDayOutsideSchedulingDecorator(List<LocalDate> dates) {
        // A null list throws NullPointerException here.
        for (LocalDate date : dates) {
            // CalendarDay counts months from zero, as java.util.Calendar does.
            days.add(CalendarDay.from(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth()));
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // The test is inverted: days outside the set are decorated. An empty date list disables
        // every day.
        return !days.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setDaysDisabled(true);
    }
}
