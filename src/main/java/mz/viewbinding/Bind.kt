package mz.viewbinding

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** The view with this id, looked up on first use. */
fun <V : View> Activity.bind(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

/** The view with this id in the fragment's view, looked up on first use and again once the fragment's view is a new one. */
fun <V : View> Fragment.bind(@IdRes id: Int): Lazy<V> = viewById(id)

/** The child view with this id, looked up on first use. */
fun <V : View> View.bind(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }
