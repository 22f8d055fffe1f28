/*
 * A function object that always returns the Boolean it was built with.
 */
package com.brasanor.mlapp.account.register.view

internal class BooleanProvider(private val value: Boolean) : () -> Boolean {
  override fun invoke() = value
}
