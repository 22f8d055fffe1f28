/*
 * Holds a text value and a color as a technical detail whose getType always reports TYPE_WARNING;
 * both fields are set only in the constructor.
 */
package com.brasanor.mlapp.legacy.bean;

public class TechnicalDetailWarning implements TechnicalDetail {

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
        return FactSheetType.TYPE_WARNING;
    }

    public TechnicalDetailWarning(String value, int color) {
        this.value = value;
        this.color = color;
    }
}
