/*
 * Writes the basket badge's number into the app's stored basket count; the counter keeps no value
 * of its own.
 */
package mz.badge

import android.content.Context
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import javax.inject.Inject

/** The number on the basket's badge (the app's stored basket count, which its toolbars show). */
class BadgeCounter @Inject constructor(private val context: Context) {
    fun setCount(count: Int) {
        ApplicationStore.saveBasketCount(count, context)
    }
}
