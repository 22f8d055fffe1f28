/*
 * Holds a key, a value and a color as a technical detail whose getType always reports
 * TYPE_ATTRIBUTE_KEY_VALUE, which sets it apart from the single-value variants; all fields are set
 * once in the constructor.
 */
package com.brasanor.mlapp.legacy.bean;

public class TechnicalDetailKeyValue implements TechnicalDetail {

    private String key;
    private String value;

    private int color;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }

    @Override
    public FactSheetType getType() {
        return FactSheetType.TYPE_ATTRIBUTE_KEY_VALUE;
    }

    public TechnicalDetailKeyValue(String key, String value, int color) {
        this.key = key;
        this.value = value;
        this.color = color;
    }
}
