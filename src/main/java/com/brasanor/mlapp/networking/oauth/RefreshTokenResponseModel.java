/*
 * Gson target for the refresh call's reply. It reads the same four JSON keys as the login model
 * but has no customer, and it exposes the values through accessors named after them.
 */
package com.brasanor.mlapp.networking.oauth;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenResponseModel {

    @SerializedName("access_token")
    String accessToken;

    @SerializedName("expires_in")
    long expires;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("refresh_token_expires_in")
    long refreshExpires;

    public String accessToken() {
        return accessToken;
    }

    public String refreshToken() {
        return refreshToken;
    }

    /**
     * Returns the expires_in value, which is the access-token lifetime, under a name that sets it
     * apart from refreshExpires.
     */
    public long accessExpires() {
        return expires;
    }

    public long refreshExpires() {
        return refreshExpires;
    }

    @Override
    public String toString() {
        return "RefreshTokenResponseModel{" +
                "accessToken='" + accessToken + '\'' +
                ", expires=" + expires +
                ", refreshToken='" + refreshToken + '\'' +
                ", refreshExpires=" + refreshExpires +
                '}';
    }
}
