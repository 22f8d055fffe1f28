/*
 * Event object carrying one email string, set at construction and read-only afterwards.
 */
package com.brasanor.mlapp.legacy.events;

public class SendPwdRequest {

    private String email;

    public SendPwdRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
