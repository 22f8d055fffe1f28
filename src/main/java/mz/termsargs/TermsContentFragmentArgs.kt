/*
 * Carries the terms content screen's title and text between destinations in a Bundle; either value
 * may be null.
 */
package mz.termsargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** The terms content screen's arguments, as Safe Args generates them (title and text; either may be absent). */
data class TermsContentFragmentArgs(
    val title: String? = null,
    val content: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("content", content)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsContentFragmentArgs {
            // Sets the bundle's class loader before reading, so the values unparcel with this
            // module's classes.
            bundle.classLoader = TermsContentFragmentArgs::class.java.classLoader
            return TermsContentFragmentArgs(bundle.getString("title"), bundle.getString("content"))
        }
    }
}
