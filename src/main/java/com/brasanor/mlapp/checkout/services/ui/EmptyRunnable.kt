package com.brasanor.mlapp.checkout.services.ui

import mz.i11.a

// Completion action that does nothing.
class EmptyRunnable : a {

    /**
     * Intentionally empty so completion needs no handling.
     */
    override fun run() {}
}
