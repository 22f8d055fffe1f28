/*
 * Lets Java code get lazy, id-based views of an activity from mz.view.bindView through static
 * methods.
 */
package mz.dd

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import mz.view.bindView

/** The screen's views by id, looked up on first use (as the Java callers name the mz.view lookups). */
object ViewBindings {

    /**
     * V is inferred from the type the caller declares.
     */
    @JvmStatic
    fun <V : View> bindView(activity: Activity, @IdRes id: Int): Lazy<V> = activity.bindView(id)

    /** A view of any type (the caller uses it only as a View). */
    @JvmStatic
    fun bindAnyView(activity: Activity, @IdRes id: Int): Lazy<View> = activity.bindView(id)
}
