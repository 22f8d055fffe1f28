/*
 * Puts a Lottie view in as the host view's only child, filling it in both directions. It runs
 * posted from LottieViewDelegate after each assignment to the lottie property.
 */
package com.brasanor.mlapp.animation

import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView

internal class ReattachLottieRunnable (
        private val view: MlAnimationView,
        private val lottieView: LottieAnimationView
) : Runnable {
    override fun run() {
        view.removeAllViews()
        lottieView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        // With saving disabled, the view does not save or restore its instance state, so a
        // restored activity does not bring back the previous animation state.
        lottieView.isSaveEnabled = false
        view.addView(
                lottieView
        )
    }
}
