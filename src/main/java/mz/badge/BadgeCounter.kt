package mz.badge

import android.content.Context
import com.brasanor.mlapp.legacy.storage.ApplicationStore
import javax.inject.Inject

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** The number on the basket's badge (the app's stored basket count, which its toolbars show). */
class BadgeCounter @Inject constructor(private val context: Context) {
    fun setCount(count: Int) {
        ApplicationStore.saveBasketCount(count, context)
    }
}
