/*
 * Holds a Facebook CallbackManager for the current screen: connect or register creates a fresh
 * one, replacing any earlier one, and unregister drops it so results are ignored.
 */
package mz.facebook

import android.app.Activity
import android.content.Intent
import com.facebook.CallbackManager
import javax.inject.Inject

/** The Facebook sign-in of a screen: its callbacks are registered while the screen is connected. */
class FacebookSignInManager @Inject constructor() {

    private var callbackManager: CallbackManager? = null

    fun connect(activity: Activity) {
        callbackManager = CallbackManager.Factory.create()
    }

    /** The same as [connect], as the register screen calls it. */
    fun register(activity: Activity) = connect(activity)

    /**
     * Same as handleResult, for callers that use this name.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = handleResult(requestCode, resultCode, data)

    fun unregister() {
        callbackManager = null
    }

    /**
     * Passes the result to the CallbackManager; does nothing when the screen is not connected.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }
}
