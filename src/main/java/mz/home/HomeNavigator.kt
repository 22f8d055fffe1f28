package mz.home

import android.content.Context
import android.content.Intent
import javax.inject.Inject

// Written for the k4hh part (issue 15): missing in the tree. Opens the newer home.
class HomeNavigator @Inject constructor() {
    fun homeIntent(context: Context): Intent =
        Intent(context, com.brasanor.mlapp.home.ui.HomeActivity::class.java)
}
