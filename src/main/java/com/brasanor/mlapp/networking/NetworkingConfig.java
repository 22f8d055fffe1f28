/*
 * Holds timeout constants, in seconds, named for OAuth and resource clients.
 */
package com.brasanor.mlapp.networking;

@SuppressWarnings("WeakerAccess")
public class NetworkingConfig {

    public static final int TIMEOUT_OAUTH_CLIENT_IN_SECONDS = 5;
    public static final int TIMEOUT_RESOURCES_CLIENT_IN_SECONDS = 20;
}
