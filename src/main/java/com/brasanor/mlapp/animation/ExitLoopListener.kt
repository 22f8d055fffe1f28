/*
 * When invoked, it clears every animator listener from the view's Lottie animation and narrows
 * playback to the exit frame range. It then plays that range once from the start.
 */
package com.brasanor.mlapp.animation

import android.animation.Animator

import com.airbnb.lottie.LottieDrawable

internal class ExitLoopListener(
    private val view: MlAnimationView,
    private val exitStart: Int,
    private val exitEnd: Int
) : (Animator) -> Unit {

    override fun invoke(animation: Animator) {
        with(MlAnimationView.lottieOf(view)) {
            removeAllAnimatorListeners()
            setMinAndMaxFrame(this@ExitLoopListener.exitStart, this@ExitLoopListener.exitEnd)
            repeatCount = 0
            repeatMode = LottieDrawable.RESTART
            playAnimation()
        }
    }
}
