/*
 * Single shared exception object raised when the requested content cannot be found.
 */
package com.brasanor.magalupay.model

object NotFoundError : Exception("Failed to find the content")
