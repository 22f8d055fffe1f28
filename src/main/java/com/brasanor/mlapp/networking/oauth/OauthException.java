/*
 * Unchecked exception that only carries a detail message, so code that throws it need not declare
 * it.
 */
package com.brasanor.mlapp.networking.oauth;

public class OauthException extends RuntimeException {

    public OauthException(String detailMessage) {
        super(detailMessage);
    }

}
