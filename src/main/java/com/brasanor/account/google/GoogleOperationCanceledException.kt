/*
 * Marker exception with no message or cause, recognised only by its type.
 */
package com.brasanor.account.google

class GoogleOperationCanceledException : RuntimeException()
