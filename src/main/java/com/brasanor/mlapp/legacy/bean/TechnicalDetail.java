package com.brasanor.mlapp.legacy.bean;

/**
 * Common view of one line in a product's fact sheet; the type tells a caller which concrete class
 * to cast to.
 */
public interface TechnicalDetail {
    /**
     * The color, in integer or hex format, of the text of this attribute
     *
     * @return color
     */
    int getColor();

    /**
     * Factsheet type
     *
     * @return type
     */
    FactSheetType getType();
}
