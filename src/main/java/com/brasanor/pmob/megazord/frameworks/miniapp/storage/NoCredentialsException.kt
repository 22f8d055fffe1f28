/*
 * Defines a fixed-message exception built once, so its stack trace shows where it was built.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.storage

class NoCredentialsException private constructor(): Exception(
    "User is not logged"
) {
    companion object {
        @JvmField
        val instance = NoCredentialsException()
    }
}
