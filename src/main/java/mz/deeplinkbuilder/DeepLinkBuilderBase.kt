/*
 * Gives deep link builders a TaskStackBuilder that starts with the home screen's intent and then
 * holds the link's intents in order.
 */
package mz.deeplinkbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import mz.routing.NativeScreen
import mz.routing.RouteProvider

/** Builds the back stack of a deep link: the home screen first, then the link's screens. */
abstract class DeepLinkBuilderBase {

    protected fun createTaskStackBuilder(context: Context): TaskStackBuilder {
        val builder = TaskStackBuilder.create(context)
        // If the router has no home intent, the stack starts with the link's own screens.
        RouteProvider.router().screenIntent(context, NativeScreen.HOME)?.let { builder.addNextIntent(it) }
        return builder
    }

    protected fun buildTaskStack(context: Context, intents: List<Intent>?): TaskStackBuilder {
        val builder = createTaskStackBuilder(context)
        // A null list leaves the stack with just the home intent.
        intents?.forEach { builder.addNextIntent(it) }
        return builder
    }
}
