/*
 * A single shared exception instance for a zip code that is not valid.
 */
package com.brasanor.location.core.domain.exception

object InvalidZipCodeException : RuntimeException("Invalid zipCode")
