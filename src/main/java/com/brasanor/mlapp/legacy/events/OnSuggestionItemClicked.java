/*
 * Event object carrying only an int position, set at construction and read by getPosition.
 */
package com.brasanor.mlapp.legacy.events;

public class OnSuggestionItemClicked {
    private int position;

    public OnSuggestionItemClicked(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
