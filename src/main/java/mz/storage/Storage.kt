/*
 * Wraps one private SharedPreferences file: click and visualization lists kept as JSON strings and
 * parsed with Gson, the token and seller id as strings, and any key read untyped or written as
 * Long or Boolean, always with apply().
 */
package mz.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The SDKs' store on the device (their own preferences): the ad events waiting to be sent, the ad
 * seller's credentials, and the values that mini-apps and other SDK parts keep by key.
 */
class Storage(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val gson = Gson()

    fun loadClicks(): List<String>? = loadList(CLICKS)

    fun clearClicks() = preferences.edit().remove(CLICKS).apply()

    fun loadVisualizations(): List<String>? = loadList(VISUALIZATIONS)

    fun clearVisualizations() = preferences.edit().remove(VISUALIZATIONS).apply()

    fun loadAccessToken(): String? = preferences.getString(ACCESS_TOKEN, null)

    fun loadSellerId(): String? = preferences.getString(SELLER_ID, null)

    /**
     * A missing key gives null; a wrong T fails with ClassCastException only where the value is
     * used.
     */
    fun <T> read(key: String): T? {
        @Suppress("UNCHECKED_CAST")
        return preferences.all[key] as T?
    }

    fun write(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun writeBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /**
     * Null when the key is absent; text that isn't a JSON array of strings makes Gson throw.
     */
    private fun loadList(key: String): List<String>? =
        preferences.getString(key, null)?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }

    companion object {
        const val PREFERENCES = "sdk_storage"
        const val CLICKS = "clicks"
        const val VISUALIZATIONS = "visualizations"
        const val ACCESS_TOKEN = "access_token"
        const val SELLER_ID = "seller_id"
    }
}
