/*
 * Login error with code and text in its message; a wrapped exception gets code 0 and becomes the
 * cause.
 */
package com.brasanor.account.facebook

class FacebookLoginException(
  errorMessage: String = "",
  errorCode: Int = 0
) : RuntimeException("code: $errorCode, message: $errorMessage") {
  constructor(exception: Exception) : this(exception.toString(), 0) {
    initCause(exception)
  }
}
