package mz.action

import android.content.Context
import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** Runs what a message's action asks: the callback the screen gave it, with the screen as context. */
class ActionHandler @Inject constructor() {
    fun handle(context: Context, action: ((Context) -> Unit)?) {
        action?.invoke(context)
    }
}
