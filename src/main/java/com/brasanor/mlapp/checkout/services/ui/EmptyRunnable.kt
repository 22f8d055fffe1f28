package com.brasanor.mlapp.checkout.services.ui

import io.reactivex.functions.Action

// Completion action that does nothing.
class EmptyRunnable : Action {

    /**
     * Intentionally empty so completion needs no handling.
     */
    override fun run() {}
}
