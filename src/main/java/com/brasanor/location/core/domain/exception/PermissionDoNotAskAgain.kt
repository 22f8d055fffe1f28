/*
 * Exception type, carrying no message, for a permission set to not ask again.
 */
package com.brasanor.location.core.domain.exception

class PermissionDoNotAskAgain : RuntimeException()
