package com.brasanor.mlapp.legacy.events;

/**
 * Event used to notify that the user has inputted the password.
 */
public class OnPasswordInputted {

    /**
     * The password is held as a plain String for as long as this event is referenced.
     */
    private String password;

    public OnPasswordInputted(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
