/*
 * Single shared exception object raised when a response fails to parse.
 */
package com.brasanor.magalupay.model

object IllegalError : Exception("Failed to parse the response")
