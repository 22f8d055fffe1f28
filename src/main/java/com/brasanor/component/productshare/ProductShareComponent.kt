/*
 * Plays a staged Lottie share animation that either ends at once or shows a timed reward message,
 * and finally swaps the animation for an idle view. showMessage plays intro frames 0–150 once and
 * then dismisses. showAnimation plays the same intro, then loops frames 150–200 back and forth
 * while the message fades in, holds for textExposureTime and fades out. A shared
 * SimpleAnimatorListener carries the outro step. Each stage clears earlier animator listeners
 * before adding its own.
 */
package com.brasanor.component.productshare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import core.databinding.ProductShareBinding
import core.productshare.ShareAnimationSource
import core.productshare.SimpleAnimatorListener
import mz.dd.gone
import mz.viewextensions.invisible
import mz.viewext.visible

class ProductShareComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ProductShareBinding = ProductShareBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Milliseconds the message stays fully visible; with the default, fade-in, hold and fade-out
     * take about 400 + 2000 + 400 = 2800 ms.
     */
    var textExposureTime = 2000L

    var messageText: String
        get() = binding.rewardMessage.text.toString()
        set(value) {
            binding.rewardMessage.text = value
        }

    private fun fadeInText(view: AppCompatTextView, listener: SimpleAnimatorListener) {
        view.alpha = 0f
        view.visibility = VISIBLE
        // Alpha is forced to 0 first so the 400 ms fade always starts transparent; the exposure
        // timer is armed only when this fade ends.
        view.animate().alpha(1f).setDuration(400).setListener(SimpleAnimatorListener(onEnd = {
            scheduleFadeOut(view, listener)
        }))
    }

    private fun scheduleFadeOut(view: AppCompatTextView, listener: SimpleAnimatorListener) {
        // handler is null while the view is not attached to a window, and then no fade-out is
        // posted.
        view.handler?.postDelayed(
            {
                fadeOutText(view, listener)
            },
            textExposureTime,
        )
    }

    private fun fadeOutText(view: AppCompatTextView, listener: SimpleAnimatorListener) {
        view.animate().alpha(0f).setDuration(400)
        // The outro is stored on the listener attached to the looping animation rather than run
        // here; it replaces the loop with frames 200–300 played once, then arms the dismiss step.
        listener.setAction {
            binding.animationView.removeAllAnimatorListeners()
            binding.animationView.setMinAndMaxFrame(200, 300)
            binding.animationView.repeatCount = 0
            binding.animationView.repeatMode = LottieDrawable.RESTART
            binding.animationView.playAnimation()
            playDismissAnimation()
        }
    }

    private fun playRewardAnimation(animation: LottieAnimationView, listener: SimpleAnimatorListener) {
        animation.removeAllAnimatorListeners()
        animation.setMinAndMaxFrame(150, 200)
        animation.repeatCount = LottieDrawable.INFINITE
        animation.repeatMode = LottieDrawable.REVERSE
        animation.addAnimatorListener(listener)
        val messageView = binding.rewardMessage
        fadeInText(messageView, listener)
        animation.playAnimation()
    }

    /**
     * The idle view is made invisible rather than gone, so it keeps its place in the layout while
     * the animation plays.
     */
    private fun resetViews() {
        binding.animationView.visible()
        binding.rewardMessage.gone()
        binding.idleView.invisible()
    }

        /**
         * The end callback removes all listeners before hiding the animation, so it runs once and
         * does not fire again on a later playback.
         */
        private fun playDismissAnimation() {
            binding.animationView.addAnimatorListener(
                SimpleAnimatorListener(onEnd = {
                    binding.animationView.removeAllAnimatorListeners()
                    binding.animationView.gone()
                    binding.idleView.visible()
                }),
            )
        }

    /**
     * The lock covers only this setup; the animator callbacks it starts run later without it.
     */
    @Synchronized
    fun showMessage(source: ShareAnimationSource.Simple) {
        resetViews()

        val messageView = binding.rewardMessage
        messageView.text = ""
        messageView.gone()

        val animation = binding.animationView
        animation.setAnimation(source.animation())
        animation.setMinAndMaxFrame(0, 150)
        animation.repeatCount = 0
        animation.playAnimation()

        playDismissAnimation()
    }

    @Synchronized
    fun showAnimation(source: ShareAnimationSource.Reward) {
        resetViews()

        val listener = SimpleAnimatorListener()
        val animation = binding.animationView
        animation.setAnimation(source.animation())
        animation.setMinAndMaxFrame(0, 150)
        animation.repeatCount = 0
        animation.repeatMode = LottieDrawable.RESTART
        // This intro end listener starts the reward loop, and playRewardAnimation removes it
        // before the loop begins.
        animation.addAnimatorListener(SimpleAnimatorListener(onEnd = { playRewardAnimation(animation, listener) }))
        animation.playAnimation()
    }
}
