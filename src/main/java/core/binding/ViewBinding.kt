package core.binding

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import mz.viewbinding.viewById

/** `private val x by vb<T>(R.id.x)` in a fragment: the view of its layout, looked up on first use and again once the fragment's view is a new one. */
fun <V : View> Fragment.vb(@IdRes id: Int): Lazy<V> = viewById(id)
