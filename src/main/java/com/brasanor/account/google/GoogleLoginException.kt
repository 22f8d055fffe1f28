/*
 * Login error whose text may be null; a wrapped exception gets code 0 and becomes the cause.
 */
package com.brasanor.account.google

class GoogleLoginException(
  errorMessage: String?,
  errorCode: Int
) : RuntimeException("code: $errorCode, message: $errorMessage") {
  constructor(exception: Exception) : this(exception.toString(), 0) {
    initCause(exception)
  }
}
