package app.binding

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import mz.viewbinding.viewById as lookedUpAnew

/** A view of the fragment's layout, looked up on first use and again once the fragment's view is a new one. */
fun <V : View> Fragment.viewById(@IdRes id: Int): Lazy<V> = lookedUpAnew(id)
