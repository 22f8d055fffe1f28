/*
 * Event object whose only data is the int parentPosition given at construction.
 */
package com.brasanor.mlapp.legacy.events;

public class OnSubCategoriesError {

    private int parentPosition;

    public OnSubCategoriesError(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }
}
