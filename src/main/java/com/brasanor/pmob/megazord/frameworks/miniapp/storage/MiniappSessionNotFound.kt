/*
 * Defines an exception with a fixed message, built once and shared as a static field from Java.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.storage

class MiniappSessionNotFound private constructor(): Exception(
    "MiniappStorage not found a current session"
) {
    companion object {
        @JvmField
        val instance = MiniappSessionNotFound()
    }
}
