/*
 * Bridges three date forms for scheduling. ISO-8601 text is parsed to LocalDate, and
 * java.util.Date is converted through the device's zone. A LocalDate becomes a Calendar at
 * midnight on the first or last day of its month.
 */
package com.brasanor.mlapp.utils;

import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Calendar;
import java.util.Date;

/**
 * Converts between the servers' ISO-8601 dates, ThreeTen dates and the calendar widget's
 * java.util dates.
 */
public final class ScheduleDatesUtils {

    private ScheduleDatesUtils() {
    }

    /**
     * Accepts a date ("2017-05-20") or a date-time ("2017-05-20T10:00:00[-03:00]").
     */
    public static LocalDate localDateFromIso8601String(String value) {
        // A 'T' after the first character picks the date-time format. Any time and offset are then
        // dropped, and the date is kept as written, not shifted into the device's zone.
        if (value.indexOf('T') > 0) {
            return LocalDate.parse(value, DateTimeFormatter.ISO_DATE_TIME);
        }
        return LocalDate.parse(value, DateTimeFormatter.ISO_DATE);
    }

    public static LocalDate fromLegacyDate(Date date) {
        return DateTimeUtils.toInstant(date).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    public static Calendar calendarAtFirstDayOfMonth(LocalDate date) {
        return calendarAt(date.withDayOfMonth(1));
    }

    public static Calendar calendarAtLastDayOfMonth(LocalDate date) {
        // lengthOfMonth follows the year, so February ends on 28 or 29 as the calendar requires.
        return calendarAt(date.withDayOfMonth(date.lengthOfMonth()));
    }

    private static Calendar calendarAt(LocalDate date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() first zeroes the time fields so the Calendar lands at midnight; Calendar months
        // start at 0, so month 5 of a LocalDate becomes 4.
        calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        return calendar;
    }
}
