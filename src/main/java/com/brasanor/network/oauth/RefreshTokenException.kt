/*
 * Unchecked exception that pairs a descriptive message with the underlying throwable as its cause.
 */
package com.brasanor.network.oauth

class RefreshTokenException(msg: String, e: Throwable) : RuntimeException(msg, e)
