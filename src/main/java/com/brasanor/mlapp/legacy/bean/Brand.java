/*
 * Only selected has a setter, so it is the sole field changed after the object is built; name and
 * quantity come from deserialization.
 */
package com.brasanor.mlapp.legacy.bean;

import java.io.Serializable;

/**
 * A brand filter of a product list, with how many products it has; selected is the user's choice.
 */
public class Brand implements Serializable {

    private String name;
    private int quantity;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
