/*
 * Exception raised when an address has no location to use.
 */
package com.brasanor.location.core.domain.exception

class AddressLocationUnavailableException : RuntimeException("Missing address location")
