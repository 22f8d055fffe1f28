/*
 * Sends checkout-session events through the tracker, all under "Checkout"/"Sessao", with the label
 * telling start, resume or pause.
 */
package mz.sessiontracking

import android.app.Activity
import mz.tracking.TrackerManager
import javax.inject.Inject

/** The checkout session's analytics: when the screen starts, comes back (with its basket) and stops. */
class SessionTracker @Inject constructor(private val tracker: TrackerManager) {
    fun start(activity: Activity) = tracker.trackEvent("Checkout", "Sessao", "inicio:${activity.javaClass.simpleName}")
    /**
     * A null basket id leaves the label as plain "retorno:".
     */
    fun resume(basketId: String?) = tracker.trackEvent("Checkout", "Sessao", "retorno:${basketId.orEmpty()}")
    fun stop() = tracker.trackEvent("Checkout", "Sessao", "pausa")
}
