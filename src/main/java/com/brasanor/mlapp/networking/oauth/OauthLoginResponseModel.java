/*
 * Gson target for the login reply of the oauth/token calls. The serialized names map the
 * snake_case JSON keys onto the fields, and customer is filled from a key with its own name.
 */
package com.brasanor.mlapp.networking.oauth;

import com.google.gson.annotations.SerializedName;
import com.brasanor.mlapp.bean.Customer;

/**
 * Bean for parsing Oauth2 server login responses.
 */

public class OauthLoginResponseModel {

    @SerializedName("access_token")
    String accessToken;

    /**
     * Lifetimes are kept as the raw numbers the server sends, and nothing here turns them into
     * clock times.
     */
    @SerializedName("expires_in")
    long expires;

    @SerializedName("refresh_token")
    String refreshToken;

    @SerializedName("refresh_token_expires_in")
    long refreshExpires;

    private Customer customer;

    public String getAccessToken() {
        return accessToken;
    }

    public long getExpires() {
        return expires;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getRefreshExpires() {
        return refreshExpires;
    }

    /**
     * Multi-line dump of the token fields only; the customer is left out.
     */
    @Override
    public String toString() {
        return "OauthLoginResponseModel {\n" +
                "accessToken='" + accessToken + '\'' + ",\n" +
                " expires=" + expires + ",\n" +
                "refreshToken='" + refreshToken + '\'' + ",\n" +
                "refreshExpires=" + refreshExpires + "}";
    }

    public Customer getCustomer() {
        return customer;
    }
}
