/*
 * Keeps one boolean in private shared preferences that says whether to ask for a rating.
 */
package mz.ratingstore

import android.content.Context
import javax.inject.Inject

/**
 * Whether to ask the customer to rate the app when leaving a receipt: asked from the first receipt on until the
 * customer answers yes or no ("later" asks again next time).
 */
class RatingStore @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("rating_store", Context.MODE_PRIVATE)

    /** Starts asking, unless the customer has answered already. */
    fun init(source: String?) {
        // Only the first call sets the flag. Once setShown(false) has stored an answer, later
        // calls leave it alone.
        if (!preferences.contains(SHOWN)) setShown(true)
    }

    fun setShown(shown: Boolean) = preferences.edit().putBoolean(SHOWN, shown).apply()

    /**
     * Returns false until init or setShown has stored the flag.
     */
    fun isRatingRequired(): Boolean = preferences.getBoolean(SHOWN, false)

    private companion object {
        const val SHOWN = "rating.shown"
    }
}
