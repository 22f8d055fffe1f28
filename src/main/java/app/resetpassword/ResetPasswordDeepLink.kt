/*
 * Handles the reset-password link by opening the login screen.
 */
package app.resetpassword

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.legacy.ui.activities.LoginActivity

/** The reset-password link's arguments: the e-mail it was sent to, when the link names it. */
data class DeepLinkArgs(val email: String?)

/** A password was reset by e-mail: the customer signs in again on the login screen. */
class DeepLinkHandlerDelegate {
    fun handle(context: Context, args: DeepLinkArgs) {
        // NEW_TASK lets the activity start from a context that is not an Activity, such as the
        // application.
        context.startActivity(LoginActivity.launchFrom(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
