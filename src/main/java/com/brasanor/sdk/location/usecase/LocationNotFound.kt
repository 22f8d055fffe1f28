/*
 * A single shared exception instance whose message says no location was returned.
 */
package com.brasanor.sdk.location.usecase

object LocationNotFound : Exception("No location returned")
