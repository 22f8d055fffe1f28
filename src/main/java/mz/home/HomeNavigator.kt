/*
 * Builds the intent for the newer home activity from any context, without starting it.
 */
package mz.home

import android.content.Context
import android.content.Intent
import javax.inject.Inject

// Opens the newer home.
class HomeNavigator @Inject constructor() {
    fun homeIntent(context: Context): Intent =
        Intent(context, com.brasanor.mlapp.home.ui.HomeActivity::class.java)
}
