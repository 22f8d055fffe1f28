/*
 * Holds a text value and a color as a technical detail whose getType always reports TYPE_GROUP;
 * both fields are fixed at construction.
 */
package com.brasanor.mlapp.legacy.bean;

public class TechnicalDetailGroup implements TechnicalDetail {

    private String value;
    private int color;

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    @Override
    public FactSheetType getType() {
        return FactSheetType.TYPE_GROUP;
    }

    public TechnicalDetailGroup(String value, int color) {
        this.value = value;
        this.color = color;
    }
}
