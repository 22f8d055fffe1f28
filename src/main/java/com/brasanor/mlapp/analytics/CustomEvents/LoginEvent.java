/*
 * Login event tracked as LOGIN. It carries the login method given to the constructor, which has no
 * setter.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

public class LoginEvent extends BaseEvent {

    private String method;

    public LoginEvent(String method) {
        this.method = method;
        trackingType = TrackingType.LOGIN;
    }

    public String getMethod() {
        return method;
    }

}
