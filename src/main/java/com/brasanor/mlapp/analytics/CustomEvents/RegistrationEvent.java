/*
 * Registration event tracked as REGISTRATION. It carries the sign-up method given to the
 * constructor, and no setter can change it.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class RegistrationEvent extends BaseEvent {

    private String method;

    public RegistrationEvent(String method) {
        this.method = method;
        trackingType = TrackingType.REGISTRATION;
    }

    public String getMethod() {
        return method;
    }

}
