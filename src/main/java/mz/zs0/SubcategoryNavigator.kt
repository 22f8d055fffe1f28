package mz.zs0

import android.content.Context
import android.content.Intent
import mz.router.ScreenRouter

// Written for the k4h2 part (issue 15): opens a route of the screen router.
object SubcategoryNavigator {
    @JvmStatic
    fun getIntent(route: ScreenRouter.Route, context: Context): Intent = route.createIntent(context)
}
