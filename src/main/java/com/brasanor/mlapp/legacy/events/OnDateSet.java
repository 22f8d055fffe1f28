/*
 * Holds year, month and day exactly as passed, with no range checks. For the last month of a year,
 * month is 11, so adding 1 gives the calendar number people read.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * A date picked in the date picker; the month is zero-based, as Calendar's.
 */
public class OnDateSet {

    private int year;
    private int month;
    private int day;

    public OnDateSet(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
