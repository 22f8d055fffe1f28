package common.intent

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** Intents of the device's own screens. */
class IntentFactory {
    /** The app's page in the device's settings (where a permission refused for good is granted). */
    fun appSettingsIntent(packageName: String) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
