/*
 * Exception type, carrying no message, for when a permission rationale should be shown.
 */
package com.brasanor.location.core.domain.exception

class RequestPermissionRationale : RuntimeException()
