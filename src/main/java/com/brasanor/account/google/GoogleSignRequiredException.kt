/*
 * Runtime exception carrying no message or cause; callers match on its type.
 */
package com.brasanor.account.google

class GoogleSignRequiredException : RuntimeException()
