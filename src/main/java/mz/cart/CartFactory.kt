/*
 * Both entry points are static for Java callers. The intent comes from the basket activity's own
 * launcher, and the fragment is built with a null argument.
 */
package mz.cart

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity

/** The basket screen (the app's own). */
object CartFactory {
    @JvmStatic
    fun createCartIntent(context: Context): Intent = BasketActivity.launchFrom(context)

    /** The basket as a fragment, for a modal screen. */
    @JvmStatic
    fun createCartFragment(): androidx.fragment.app.Fragment = mz.basket.BasketFragment.newInstance(null)
}
