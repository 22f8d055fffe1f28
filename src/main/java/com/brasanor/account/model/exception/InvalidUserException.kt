/*
 * Bare runtime exception with no message or cause, distinguished by type alone.
 */
package com.brasanor.account.model.exception

class InvalidUserException : RuntimeException()
