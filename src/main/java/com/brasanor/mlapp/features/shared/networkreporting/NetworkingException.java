/*
 * Unchecked exception that carries only a NetworkingError category, with no message or cause, so
 * handlers read getError to tell failures apart.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

public class NetworkingException extends RuntimeException {
    NetworkingError error;

    private NetworkingException(NetworkingError cause) {
        this.error = cause;
    }

    public static NetworkingException of(NetworkingError cause) {
        return new NetworkingException(cause);
    }

    public NetworkingError getError() {
        return this.error;
    }
}
