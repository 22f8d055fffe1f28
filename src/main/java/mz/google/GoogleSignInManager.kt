/*
 * Keeps the activity that a Google sign-in belongs to, and reads the signed-in account when that
 * activity's result for REQUEST_CODE arrives. connect or register must come first, because
 * handleResult ignores every result while no activity is held. unregister drops both the activity
 * and the account.
 */
package mz.google

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import javax.inject.Inject
import mz.logging.LogUtil

/**
 * The Google sign-in of a screen: connected while the screen is up; the sign-in's result (request 1606)
 * gives the account the screen was connected for.
 */
class GoogleSignInManager @Inject constructor() {

    private var activity: Activity? = null

    /** The account of the last sign-in, while connected. */
    var account: GoogleSignInAccount? = null
        private set

    fun connect(activity: Activity) {
        this.activity = activity
    }

    /** The same as [connect], as the register screen calls it. */
    fun register(activity: Activity) = connect(activity)

    /**
     * The same as handleResult, for callers that use activity-result naming.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?) = handleResult(requestCode, data)

    fun unregister() {
        activity = null
        account = null
    }

    fun handleResult(requestCode: Int, data: Intent?) {
        // Results with other request codes are left alone.
        if (activity == null || requestCode != REQUEST_CODE) return
        try {
            // getResult throws ApiException when the sign-in failed or was cancelled, and account
            // then keeps its earlier value.
            account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            LogUtil.error(e, e.message)
        }
    }

    companion object {
        const val REQUEST_CODE = 1606
    }
}
