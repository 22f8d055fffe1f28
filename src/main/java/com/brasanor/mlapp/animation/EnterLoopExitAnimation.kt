/*
 * Returned by playEnterLoopExit. play installs an ExitLoopListener as the callback of the
 * listeners attached to the loop phase, so the exit frames start when those listeners next invoke
 * it.
 */
package com.brasanor.mlapp.animation

import mz.animation.AnimationCallback
import mz.animation.AnimationListeners

internal class EnterLoopExitAnimation(
    private val listeners: AnimationListeners,
    private val view: MlAnimationView,
    private val exitStart: Int,
    private val exitEnd: Int
) : AnimationCallback {

    override fun play() {
        listeners.setCallback(ExitLoopListener(view, exitStart, exitEnd))
    }
}
