package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Action as a

// Completion action that does nothing.
class EmptyRunnable : a {

    /**
     * Intentionally empty so completion needs no handling.
     */
    override fun run() {}
}
