/*
 * Unchecked exception that keeps the given throwable as its cause, with no message.
 */
package com.brasanor.network.oauth

class InvalidPasswordException(e: Throwable) : RuntimeException(e)
