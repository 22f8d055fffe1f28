package mz.session

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.legacy.storage.UserManager

// Written for the k4hh part (issue 15): missing in the tree. Ends the user's session and starts the app again.
class UserSession(private val context: Context) {
    fun logout(restartIntent: Intent) {
        UserManager.instance().destroyApplicationUser()
        context.startActivity(restartIntent)
    }
}
