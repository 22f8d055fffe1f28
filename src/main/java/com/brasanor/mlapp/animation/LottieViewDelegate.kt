/*
 * Observes the lottie property of MlAnimationView. After every assignment it posts a
 * ReattachLottieRunnable, so the new Lottie view replaces the old child through the view's message
 * queue. The starting value does not trigger this, because afterChange runs only on assignments.
 */
package com.brasanor.mlapp.animation

import com.airbnb.lottie.LottieAnimationView

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class LottieViewDelegate(
        initialValue: LottieAnimationView,
        private val view: MlAnimationView
) : ObservableProperty<LottieAnimationView>(initialValue) {

    override fun afterChange(
            property: KProperty<*>,
            oldValue: LottieAnimationView,
            newValue: LottieAnimationView
    ) {
        view.post(
                ReattachLottieRunnable(
                        view, newValue
                )
        )
    }
}
