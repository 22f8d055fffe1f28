/*
 * Stores one string under a fixed key in a private preferences file named product_query.
 */
package app.productquery

import android.content.Context

/** The search term of the product list on screen, kept for the screens it opens (null clears it). */
class ProductQueryPrefsManager(context: Context) {
    private val preferences = context.getSharedPreferences("product_query", Context.MODE_PRIVATE)

    /**
     * apply() writes in the background; saving null removes the key, so query() then returns null.
     */
    fun saveQuery(query: String?) = preferences.edit().putString(KEY, query).apply()

    fun query(): String? = preferences.getString(KEY, null)

    private companion object {
        const val KEY = "query"
    }
}
