/*
 * Declares one shared exception object whose fixed message reports missing login authorization.
 */
package com.brasanor.pmob.megazord.services.customer

object FailedLoginException : Exception("Failed to receive login authorization")
