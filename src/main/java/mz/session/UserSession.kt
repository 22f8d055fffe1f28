/*
 * Destroys the stored application user first, then starts the given restart intent from the held
 * context.
 */
package mz.session

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.legacy.storage.UserManager

// Ends the user's session and starts the app again.
class UserSession(private val context: Context) {
    fun logout(restartIntent: Intent) {
        UserManager.instance().destroyApplicationUser()
        context.startActivity(restartIntent)
    }
}
