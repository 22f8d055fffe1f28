/*
 * Reads feature flags and customer-service texts from Firebase Remote Config by key, and writes
 * the on-board flag to Paper's default book. Each read goes through the current config instance,
 * so values reflect whatever the config last activated.
 */
package mz.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.paperdb.Paper
import javax.inject.Inject

/**
 * The app's configuration as the Kotlin screens read it: the remote config's values (under
 * the names the config payload uses, see com.brasanor.config.Config) and the flags kept on the
 * device.
 */
class Tracker @Inject constructor() {

    /**
     * A getter, so every read calls getInstance again instead of keeping a reference.
     */
    private val remote: FirebaseRemoteConfig get() = FirebaseRemoteConfig.getInstance()

    /**
     * getBoolean gives false for a key the config does not define, so an absent flag means
     * disabled; getString likewise gives an empty text.
     */
    fun isOrdersEnabled(): Boolean = remote.getBoolean("order_history_enabled")

    fun isFavoriteTabEnabled(): Boolean = remote.getBoolean("favorite_tab_enabled")

    fun isLocationSdkEnabled(): Boolean = remote.getBoolean("location_sdk_enabled")

    /** The customer service's opening hours, as shown to the user. */
    fun sacSchedule(): String = remote.getString("sac_schedule")

    /** The customer service's phone number. */
    fun sacContact(): String = remote.getString("sac_phone_number")

    /** The page that presents the wish list the first time it is opened. */
    fun onBoardUrl(): String = remote.getString("wishlist_onboard_url")

    /**
     * Stored on the device under SHOW_ON_BOARD in Paper's default book, separate from the remote
     * values.
     */
    fun setShowOnBoard(show: Boolean) {
        Paper.book().write(SHOW_ON_BOARD, show)
    }

    private companion object {
        const val SHOW_ON_BOARD = "config_show_on_board"
    }
}
