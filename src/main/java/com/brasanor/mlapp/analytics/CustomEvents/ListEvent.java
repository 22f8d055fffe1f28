/*
 * Product-list event tracked as LIST, adding a list name to the inherited fields.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class ListEvent extends BaseEvent {

    private String listName;

    public ListEvent() {
        trackingType = TrackingType.LIST;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    /**
     * For example, list "Offers" with three products gives "screenView: <screenView> list: Offers
     * products count: 3". When products is null the count part is dropped, and a null list name
     * prints as "null".
     */
    @Override
    public String toString() {
        return "screenView: " + screenView +
                " list: " + listName +
                (products != null ? " products count: " + products.size() : "");
    }
}
