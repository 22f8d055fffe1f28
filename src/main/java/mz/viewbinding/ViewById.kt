package mz.viewbinding

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** A view of the fragment's layout, looked up on first use and again once the fragment's view is a new one. */
fun <V : View> Fragment.viewById(@IdRes id: Int): Lazy<V> = object : Lazy<V> {
    private var root: View? = null
    private var found: V? = null

    override val value: V
        get() {
            if (root == null || view != null && view !== root) root = requireView().also { found = it.findViewById(id) }
            @Suppress("UNCHECKED_CAST")
            return found as V
        }

    override fun isInitialized() = root != null
}
