/*
 * Names the raw animation a share plays and listens to it. The listener runs a callback when the
 * animation ends and can hold one pending action that fires at the loop's next repeat.
 */
package core.productshare

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.annotation.RawRes

/** The animation a share plays: a simple one, or one that rewards the user (it loops while its message shows). */
sealed class ShareAnimationSource(@RawRes private val animation: Int) {
    @RawRes
    fun animation() = animation

    class Simple(@RawRes animation: Int) : ShareAnimationSource(animation)
    class Reward(@RawRes animation: Int) : ShareAnimationSource(animation)
}

/**
 * Runs [onEnd] when the animation ends; an action set with [setAction] runs once, at the next
 * repeat of a looping animation (so a loop can finish its round before what follows).
 */
class SimpleAnimatorListener(private val onEnd: () -> Unit = {}) : AnimatorListenerAdapter() {

    private var action: (() -> Unit)? = null

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    override fun onAnimationRepeat(animation: Animator) {
        // The action is cleared before it runs, so it fires only once. An action set from inside
        // it waits for the following repeat instead of being wiped.
        action?.also { action = null }?.invoke()
    }

    override fun onAnimationEnd(animation: Animator) = onEnd()
}
