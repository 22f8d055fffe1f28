/*
 * Invokes the given action with the given context; a null action does nothing.
 */
package mz.action

import android.content.Context
import javax.inject.Inject

/** Runs what a message's action asks: the callback the screen gave it, with the screen as context. */
class ActionHandler @Inject constructor() {
    fun handle(context: Context, action: ((Context) -> Unit)?) {
        action?.invoke(context)
    }
}
