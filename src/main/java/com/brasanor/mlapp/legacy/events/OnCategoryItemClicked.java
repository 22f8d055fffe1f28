/*
 * Carries the clicked item's int position, set once at construction.
 */
package com.brasanor.mlapp.legacy.events;

public class OnCategoryItemClicked {

    int position;

    public OnCategoryItemClicked(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
