/*
 * Serializable delivery day holding a date string and morning, afternoon and evening flags, from
 * which getPeriods derives readable period labels.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryDate implements Serializable {

    private String date;

    private boolean morning;

    private boolean afternoon;

    private boolean evening;

    private List<String> periods;

    public String getDate() {
        return date;
    }

    public void setDate(String value) {
        date = value;
    }

    /**
     * On the first call with periods null, builds the labels in the fixed order morning,
     * afternoon, evening and caches the list. For example, morning=true and evening=true yield
     * [manhã, noite]. Later calls, or a non-null list given to setPeriods, return the stored list
     * without rereading the flags.
     */
    public List<String> getPeriods() {

        if(periods == null){

            periods = new ArrayList<>();

            if(morning){
                periods.add("manhã");
            }

            if(afternoon){
                periods.add("tarde");
            }

            if(evening){
                periods.add("noite");
            }

        }

        return periods;

    }

    public void setPeriods(List<String> periods) {
        this.periods = periods;
    }

}
