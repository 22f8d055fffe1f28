package mz.viewbinding

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

/** `private val x by viewBindingId<T>(R.id.x)` in a fragment: the view of its layout, looked up on first use and again once the fragment's view is a new one. */
fun <V : View> Fragment.viewBindingId(@IdRes id: Int): Lazy<V> = viewById(id)
