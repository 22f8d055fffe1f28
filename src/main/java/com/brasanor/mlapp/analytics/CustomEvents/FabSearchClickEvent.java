/*
 * Field-less event tracked as TOOLBAR_SEARCH_CLICK, the same constant that ToolbarSearchClickEvent
 * assigns.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class FabSearchClickEvent extends BaseEvent {

    public FabSearchClickEvent() {
        trackingType = TrackingType.TOOLBAR_SEARCH_CLICK;
    }

}
