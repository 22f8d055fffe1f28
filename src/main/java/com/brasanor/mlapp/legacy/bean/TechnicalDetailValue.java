/*
 * Holds a single text value and a color as a technical detail whose getType always reports
 * TYPE_ATTRIBUTE_VALUE; both fields are set only in the constructor.
 */
package com.brasanor.mlapp.legacy.bean;

public class TechnicalDetailValue implements TechnicalDetail {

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
        return FactSheetType.TYPE_ATTRIBUTE_VALUE;
    }

    public TechnicalDetailValue(String value, int color) {
        this.value = value;
        this.color = color;
    }
}
