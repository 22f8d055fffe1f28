/*
 * Kinds of fact sheet entries, each carrying an int code from 0 to 3 that matches its declaration
 * order.
 */
package com.brasanor.mlapp.legacy.bean;

public enum FactSheetType {
    TYPE_GROUP(0),
    TYPE_ATTRIBUTE_KEY_VALUE(1),
    TYPE_ATTRIBUTE_VALUE(2),
    TYPE_WARNING(3);

    private int value;

    FactSheetType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
