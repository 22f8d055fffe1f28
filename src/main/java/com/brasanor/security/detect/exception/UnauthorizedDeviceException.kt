package com.brasanor.security.detect.exception

/**
 * Exception thrown when the device is not authorized.
 */
class UnauthorizedDeviceException : RuntimeException()
