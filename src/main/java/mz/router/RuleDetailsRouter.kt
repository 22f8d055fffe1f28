/*
 * Turns a [RuleDetailsRoute] into its move; a route added to the sealed class needs its own branch
 * here.
 */
package mz.router

import android.app.Activity

// Where the rule details go: back to the list.
class RuleDetailsRouter(private val activity: Activity) {
    fun navigate(route: RuleDetailsRoute) {
        when (route) {
            RuleDetailsRoute.Back -> activity.finish()
        }
    }
}

sealed class RuleDetailsRoute {
    object Back : RuleDetailsRoute()
}
