/*
 * Sends the two password calls through the ApiGee Retrofit service. Each method builds a JSON
 * body, passes the fixed content type as its own argument and enqueues the call, so the caller
 * never waits. Nothing is returned: each call gets a fresh listener, which receives the outcome.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.ChangePasswordListener;
import com.brasanor.mlapp.networking.listeners.PasswordResetListener;
import com.brasanor.mlapp.networking.payloads.output.ChangePasswordBody;
import com.brasanor.mlapp.networking.payloads.output.PasswordResetBody;

import retrofit2.Call;

/**
 * Password change and reset. Results reach the screens as EventBus events.
 */
public class PasswordRequester {

    private static final String FORCED_CONTENT_TYPE = "application/json";

    private ApiGee apiGee;

    public PasswordRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void changePassword(String customerId, String newPassword, String currentPassword) {
        // The body takes the new password before the current one, in the same order as this
        // method's parameters.
        Call<Void> call = apiGee.changePassword(FORCED_CONTENT_TYPE, customerId,
                new ChangePasswordBody(newPassword, currentPassword));
        call.enqueue(new ChangePasswordListener());
    }

    /**
     * Asks for the e-mail that lets the customer choose a new password.
     */
    public void sendPasswordReset(String email) {
        Call<Void> call = apiGee.sendPwdReset(FORCED_CONTENT_TYPE, new PasswordResetBody(email, true));
        call.enqueue(new PasswordResetListener());
    }
}
