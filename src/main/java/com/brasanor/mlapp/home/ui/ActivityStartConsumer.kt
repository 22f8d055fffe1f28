/*
 * Handles start-activity events: if the home activity is usable, it starts the event's intent
 * through the activity's router, then tells the activity about message-center changes and the
 * event's warning.
 */
package com.brasanor.mlapp.home.ui

import mz.bg0.StartActivityEvent
import io.reactivex.functions.Consumer
import mz.jo0.isSafe

class ActivityStartConsumer(private val activity: HomeActivity) : Consumer<StartActivityEvent> {

    override fun accept(event: StartActivityEvent) {
        // When isSafe is false, all three steps are skipped and the event is dropped.
        if (activity.isSafe) {
            activity.navigationRouter.startActivity(event.intent)
            activity.onMessageCenterChanged()
            activity.onWarningReceived(event.warning)
        }
    }
}
