/*
 * Message-less exception where any two instances compare equal and share one hash code.
 */
package com.brasanor.account.model.exception

class NullSocialInfoException : RuntimeException() {
  override fun equals(other: Any?) = other is NullSocialInfoException
  override fun hashCode() = NullSocialInfoException::class.java.hashCode()
}
