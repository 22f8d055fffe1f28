/*
 * Runtime exception with no message or cause, told apart only by its type.
 */
package com.brasanor.account.facebook

class FacebookPermissionException : RuntimeException()
