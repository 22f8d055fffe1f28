/*
 * Field-less event tracked as TOOLBAR_SEARCH_CLICK, the same constant that FabSearchClickEvent
 * assigns.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class ToolbarSearchClickEvent extends BaseEvent {

    public ToolbarSearchClickEvent() {
        trackingType = TrackingType.TOOLBAR_SEARCH_CLICK;
    }

}
