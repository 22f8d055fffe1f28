/*
 * A name and value pair set in the constructor, such as voltage with 220V. Both strings are stored
 * as given, so a match against product options depends on exact spelling and case.
 */
package com.brasanor.mlapp.legacy.events;

/**
 * A product variation chosen by the user: the attribute's name (such as voltage) and the chosen
 * value.
 */
public class OnVariationAttributeSelected {

    private String attributeName;
    private String attributeValue;

    public OnVariationAttributeSelected(String attributeName, String attributeValue) {
        this.attributeName = attributeName;
        this.attributeValue = attributeValue;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getAttributeValue() {
        return attributeValue;
    }
}
