/*
 * Turns a home link into a start of the legacy home activity. Which intent is used depends only on
 * isInAppDeeplink, and it is started from the context given.
 */
package mz.homedeeplink

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.legacy.ui.activities.HomeActivity

/** The home link's arguments: the link itself. */
data class HomeDeepLinkArgs(val deepLinkUri: String)

/** Opens the home screen: a link from inside the app goes back to the home in its task, others open it anew. */
class HomeDeepLinkDispatcher {
    fun dispatch(context: Context, args: HomeDeepLinkArgs, isInAppDeeplink: Boolean) {
        val intent = if (isInAppDeeplink) {
            HomeActivity.returnToHomeIntent(context)
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
            HomeActivity.launchFrom(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
