/*
 * Starts system features from a screen: hiding the keyboard, reading the clipboard, and opening
 * the dialer, mail, navigation, store page or settings through intents. Every intent goes through
 * start, which adds the new-task flag for non-activity contexts. When no app can handle the
 * intent, start logs the error rather than throwing. Several methods are aliases that call another
 * one.
 */
package mz.utils

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat

/** What a screen asks of the device: the keyboard, the clipboard, the dialer, e-mail, maps, settings. */
object KeyboardUtils {

    /**
     * Request code of the storage permission request; the activity's permission result carries it
     * back.
     */
    private const val STORAGE_REQUEST = 1001

    /** Closes the soft keyboard of the activity's window. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // hideSoftInputFromWindow needs a window token, so the decor view stands in when nothing
        // has focus.
        val view = activity.currentFocus ?: activity.window.decorView
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(activity: Activity) = hideKeyboard(activity)

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) = hideKeyboard(activity)

    /** The text on the clipboard, or an empty one. */
    @JvmStatic
    fun getClipboardText(context: Context): String {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Only the first item counts, coerced to text; no clipboard service, no clip or an empty
        // clip gives an empty string.
        return clipboard?.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)?.toString() ?: ""
    }

    /** Opens the dialer with the number. */
    @JvmStatic
    fun call(context: Context, phone: String?) = start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

    @JvmStatic
    fun callPhone(context: Context, phone: String) = call(context, phone)

    /** Opens an e-mail to the address. */
    @JvmStatic
    fun sendEmail(context: Context, address: String) = start(context, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))

    /** Opens the route to the point in a maps app. */
    @JvmStatic
    fun openRoute(context: Context, latitude: Double, longitude: Double) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=$latitude,$longitude")))

    /** Opens this app's page in the store. */
    @JvmStatic
    fun openRatingStore(context: Context) =
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))

    @JvmStatic
    fun openLocationSettings(context: Context) = start(context, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))

    @JvmStatic
    fun openAppSettings(context: Context) =
        start(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context.packageName}")))

    @JvmStatic
    fun requestStoragePermission(activity: Activity) =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), STORAGE_REQUEST)

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With no app for the intent, the error is only logged and the call returns normally.
            mz.logging.LogUtil.e(e)
        }
    }
}
