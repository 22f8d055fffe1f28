/*
 * Not-found exception, created either bare or wrapping the throwable that caused it.
 */
package com.brasanor.account.model.exception

class UserNotFoundException : RuntimeException {
  constructor() : super()
  constructor(error: Throwable) : super(error)
}
