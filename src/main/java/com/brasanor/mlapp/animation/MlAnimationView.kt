/*
 * A frame layout that hosts one Lottie animation view and offers ways to play it. Single, network
 * and loop playback run only once until reset, guarded by animationStarted. Enter-loop-exit
 * playback chains three frame ranges through listener objects and returns a callback that starts
 * the exit. Each assignment to lottie goes through LottieViewDelegate, which reattaches the new
 * view as the only child.
 */
package com.brasanor.mlapp.animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorFilter
import android.util.AttributeSet
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import mz.animation.AnimationCallback
import mz.animation.AnimationListeners
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter

class MlAnimationView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * Set by playSingle, playNetwork and playLoop, and cleared only by reset.
     */
    private var animationStarted = false
    private var lottie by LottieViewDelegate(
        createLottieView(), this
    )

    init {
        // Assigning here, rather than relying on the delegate's starting value, fires afterChange
        // so the Lottie view is actually added as a child.
        lottie = createLottieView()
    }

    private fun createLottieView() = LottieAnimationView(context, attributes, defStyleAttr)

    fun playSingle(source: MlSingleAnimationSource) = synchronized(this) {
        if (animationStarted) {
            return@synchronized
        }
        lottie.setAnimation(source.json)
        lottie.playAnimation()
        animationStarted = true
    }

    fun playEnterLoopExit(source: MlEnterLoopExitAnimationSource):
        AnimationCallback {
        // The frame set yields six values in this order. Example: 0..30 enter, 30..60 loop, 60..90
        // exit.
        val (
            enterStart, enterEnd,
            loopStart, loopEnd,
            exitStart, exitEnd
        ) = source.frame

        val enterListeners = AnimationListeners()
        lottie.apply {
            setAnimation(source.json)
            setMinAndMaxFrame(enterStart, enterEnd)
            repeatCount = 0
            repeatMode = LottieDrawable.RESTART
            // When the enter range finishes once, LoopAnimationListener switches to the loop
            // range, carrying enterListeners over to it.
            addAnimatorListener(
                AnimationListeners(
                    onAnimationEnd = LoopAnimationListener(
                        this, loopStart, loopEnd, enterListeners
                    )
                )
            )
            playAnimation()
        }

        // Unlike the other play methods, this one neither checks nor sets animationStarted.
        return EnterLoopExitAnimation(enterListeners, this, exitStart, exitEnd)
    }

    fun playNetwork(source: MlNetworkAnimationSource) = synchronized(this) {
        if (animationStarted) {
            return@synchronized
        }
        // The animation is loaded from the source's address, which is passed as the URL.
        lottie.setAnimationFromUrl(source.json, null)
        lottie.playAnimation()
        animationStarted = true
    }

    fun playLoop(source: MlLoopAnimationSource) {
        if (animationStarted) {
            return
        }
        lottie.repeatCount = ValueAnimator.INFINITE
        lottie.setAnimation(source.json)
        lottie.playAnimation()
        animationStarted = true
    }

    fun applyTint(color: Int) {
        val resolver = SimpleColorFilter(color)
        // The "**" key path matches every element at any depth, so the color filter tints the
        // whole animation.
        val keyPath = KeyPath("**")
        val callback = LottieValueCallback<ColorFilter>(resolver)
        lottie.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
    }

    /** The wallet's confirmation screens start an enter-loop-exit animation by this name. */
    fun play(source: MlEnterLoopExitAnimationSource) = playEnterLoopExit(source)

    fun reset() {
        animationStarted = false
        // The assignment triggers the delegate, which posts the swap of the old Lottie view for
        // this fresh one.
        lottie = createLottieView()
    }

    companion object {
        /**
         * Gives other classes in this package, such as ExitLoopListener, the private Lottie view.
         */
        fun lottieOf(view: MlAnimationView): LottieAnimationView = view.lottie
    }
}
