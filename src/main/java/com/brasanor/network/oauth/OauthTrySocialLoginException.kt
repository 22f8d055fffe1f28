/*
 * Unchecked exception with neither message nor cause, so only its type tells callers anything.
 */
package com.brasanor.network.oauth

class OauthTrySocialLoginException : RuntimeException()
