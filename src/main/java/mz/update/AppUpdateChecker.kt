/*
 * Reads the update screen's texts from Remote Config as JSON and parses them with Gson into an
 * AppNeedUpdateInfo, or gives null.
 */
package mz.update

import com.brasanor.updater.AppNeedUpdateInfo
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import javax.inject.Inject
import mz.logging.LogUtil

/** The texts of the "update the app" screen, as Remote Config gives them ("app_need_update_info", JSON). */
class AppUpdateChecker @Inject constructor() {
    /**
     * A blank value gives null without parsing, and any RuntimeException from Remote Config or
     * Gson is logged and also gives null.
     */
    fun currentUpdateInfo(): AppNeedUpdateInfo? = try {
        FirebaseRemoteConfig.getInstance().getString(KEY).takeIf { it.isNotBlank() }
            ?.let { Gson().fromJson(it, AppNeedUpdateInfo::class.java) }
    } catch (e: RuntimeException) {
        LogUtil.e(e)
        null
    }

    private companion object {
        const val KEY = "app_need_update_info"
    }
}
