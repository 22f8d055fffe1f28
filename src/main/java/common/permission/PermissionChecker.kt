/*
 * Works out a permission's state from the system grant, whether the app asked before and Android's
 * rationale flag. Whether the app asked is kept in the "permissions" SharedPreferences. markAsked
 * must run before each request; otherwise a refused permission keeps reading as NEED_ASK.
 */
package common.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

typealias Permission = mz.permission.Permission

typealias PermissionState = mz.permission.PermissionState

/** Tells whether the app holds a device permission, and if not, whether it may still ask for it. */
class PermissionChecker(private val context: Context) {

    /**
     * The order decides. A grant wins; without an Activity no rationale can be read, so the state
     * is UNKNOWN. Never asked, or rationale still offered, gives NEED_ASK; asked with no rationale
     * gives DENIED.
     */
    fun check(permission: Permission): PermissionState = when {
        ContextCompat.checkSelfPermission(context, permission.manifestName) == PackageManager.PERMISSION_GRANTED -> PermissionState.GRANTED
        context !is Activity -> PermissionState.UNKNOWN
        !asked(context, permission) || ActivityCompat.shouldShowRequestPermissionRationale(context, permission.manifestName) -> PermissionState.NEED_ASK
        else -> PermissionState.DENIED
    }

    fun checkPermission(permission: Permission): PermissionState = check(permission)

    companion object {
        private const val PREFERENCES = "permissions"

        /** Notes that the app asked the customer for [permission]. */
        fun markAsked(context: Context, permission: Permission) =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(permission.name, true).apply()

        private fun asked(context: Context, permission: Permission) =
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(permission.name, false)
    }
}
