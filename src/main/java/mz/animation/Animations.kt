/*
 * Defines the animation result and callback types, and a listener that lets a running animation
 * hand over: the end action runs once, at the end, while a callback that has been set runs on
 * every repeat and again at the end.
 */
package mz.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** What playing an animation source hands back. */
interface AnimationResult

/** Starts the next part of an animation that is already running. */
interface AnimationCallback : AnimationResult, common.playback.Playable {
    override fun play()
}

/**
 * Listens to an animation: onAnimationEnd runs when it ends; the callback, once set, runs at the
 * end of the current cycle (a repeat or the end), so a looping animation can hand over to another.
 */
class AnimationListeners(
    private val onAnimationEnd: ((Animator) -> Unit)? = null
) : AnimatorListenerAdapter() {

    /**
     * Volatile, so a callback set from another thread is seen by the thread that runs the
     * animation.
     */
    @Volatile
    private var callback: ((Animator) -> Unit)? = null

    fun setCallback(callback: (Animator) -> Unit) {
        this.callback = callback
    }

    override fun onAnimationRepeat(animation: Animator) {
        callback?.invoke(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke(animation)
        // The end action runs before the hand-over callback.
        callback?.invoke(animation)
    }
}
