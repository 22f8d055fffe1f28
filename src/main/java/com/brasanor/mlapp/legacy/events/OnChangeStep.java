/*
 * Carries two ints, a title and a resource, both set in the constructor and read through getters.
 */
package com.brasanor.mlapp.legacy.events;

public class OnChangeStep {

    int title;
    int resource;

    public OnChangeStep(int title, int resource) {
        this.title = title;
        this.resource = resource;
    }

    public int getTitle() {
        return title;
    }

    public int getResource() {
        return resource;
    }
}
