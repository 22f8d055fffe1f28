/*
 * Defines a message-less exception that is built once and shared as a static field from Java.
 */
package com.brasanor.pmob.megazord.frameworks.miniapp.presentation

class TermsNotAccepted private constructor(): Exception() {
    companion object {
        @JvmField
        val instance = TermsNotAccepted()
    }
}
