package mz.views

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/** The activity's view with this id, as a plain View, looked up on first use. */
fun Activity.bindPlainView(@IdRes id: Int): Lazy<View> = lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(id) }
