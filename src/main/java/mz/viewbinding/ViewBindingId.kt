package mz.viewbinding

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** `private val x by viewBindingId<T>(R.id.x)` in a fragment: the view of its layout, looked up on first use. */
fun <V : View> Fragment.viewBindingId(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { requireView().findViewById<V>(id) }
