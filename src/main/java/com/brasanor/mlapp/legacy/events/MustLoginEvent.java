/*
 * Event carrying the LoginSource given at construction; it can only be read through the getter,
 * and the class holds no other state.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.LoginSource;

public class MustLoginEvent {

    private LoginSource loginSource;

    public MustLoginEvent(LoginSource loginSource) {
        this.loginSource = loginSource;
    }

    public LoginSource getLoginSource() {
        return loginSource;
    }
}
