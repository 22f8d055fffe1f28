package mz.cart

import android.content.Context
import android.content.Intent
import com.brasanor.mlapp.legacy.ui.activities.BasketActivity

// Written for the k4h part (issue 15): missing in the tree; only the members its callers use.
/** The basket screen (the app's own). */
object CartFactory {
    @JvmStatic
    fun createCartIntent(context: Context): Intent = BasketActivity.launchFrom(context)

    /** The basket as a fragment, for a modal screen (k4c2). */
    @JvmStatic
    fun createCartFragment(): androidx.fragment.app.Fragment = mz.basket.BasketFragment.newInstance(null)
}
