/*
 * Request body holding an email and a flag sent as "password_reset", both fixed when the body is
 * constructed.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class PasswordResetBody {
    @SuppressWarnings("FieldCanBeLocal")
    private String email;

    @SerializedName("password_reset")
    private boolean reset;

    public PasswordResetBody(String email, boolean reset) {
        this.email = email;
        this.reset = reset;
    }
}
