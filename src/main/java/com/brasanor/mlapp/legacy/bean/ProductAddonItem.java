/*
 * One selectable add-on offer with an id, description, price string and a duration split into
 * years, months and days, parsed by Gson from snake_case keys. Only the selection flag has a
 * setter.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAddonItem implements Serializable {
    private int id;
    private String description;
    private String price;
    /**
     * The duration is kept as three separate parts and never combined, so a two-year offer might
     * hold years 2, months 0 and days 0.
     */
    @SerializedName("duration_in_years")
    private int durationYears;
    @SerializedName("duration_in_months")
    private int durationMonths;
    @SerializedName("duration_in_days")
    private int durationDays;
    /**
     * The flag is read from is_selected and then overwritten in memory by setSelected.
     */
    @SerializedName("is_selected")
    private boolean isSelected;


    /**
     * The no-argument constructor leaves every field at its default; the two-argument one sets
     * only description and id, so price stays null, the durations stay 0 and the selection stays
     * false.
     */
    public ProductAddonItem() {
    }

    public ProductAddonItem(String description, int id) {
        this.description = description;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public int getDurationMonths() {
        return durationMonths;
    }

    public int getDurationYears() {
        return durationYears;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
