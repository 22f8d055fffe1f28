/*
 * Exception with a fixed message about the reset password hash; takes no arguments.
 */
package com.brasanor.account.model.exception

class InvalidHashException : RuntimeException("Invalid reset password hash!")
