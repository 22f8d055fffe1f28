/*
 * Runs when the enter phase ends. It replaces the animator listeners, narrows playback to the loop
 * frames and repeats them forever, alternating forward and backward.
 */
package com.brasanor.mlapp.animation

import android.animation.Animator
import android.animation.ValueAnimator

import com.airbnb.lottie.LottieAnimationView

import mz.animation.AnimationListeners

internal class LoopAnimationListener(
    private val lottieView: LottieAnimationView,
    private val loopStart: Int,
    private val loopEnd: Int,
    private val listeners: AnimationListeners
) : (Animator) -> Unit {
    override fun invoke(animation: Animator) {
        lottieView.run {
            removeAllAnimatorListeners()
            setMinAndMaxFrame(this@LoopAnimationListener.loopStart, this@LoopAnimationListener.loopEnd)
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            // Attaching the shared enter listeners lets EnterLoopExitAnimation.play set the
            // callback that later starts the exit phase.
            addAnimatorListener(listeners)
            playAnimation()
        }
    }
}
