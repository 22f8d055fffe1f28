/*
 * Request body carrying the new password under "password" and the current one under
 * "old_password". The constructor takes the new password first.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordBody {

    @SerializedName("password")
    String password;

    @SerializedName("old_password")
    String oldPassword;

    public ChangePasswordBody(String password, String oldPassword) {
        this.password = password;
        this.oldPassword = oldPassword;
    }
}
