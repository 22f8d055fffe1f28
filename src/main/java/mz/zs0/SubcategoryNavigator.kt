/*
 * Returns the intent the given route builds for the context; nothing is started here.
 */
package mz.zs0

import android.content.Context
import android.content.Intent
import mz.router.ScreenRouter

// Opens a route of the screen router.
object SubcategoryNavigator {
    @JvmStatic
    fun getIntent(route: ScreenRouter.Route, context: Context): Intent = route.createIntent(context)
}
