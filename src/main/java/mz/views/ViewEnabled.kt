package mz.views

import android.view.View

/** Makes the view (and so its clicks) disabled. */
fun View.disable() {
    isEnabled = false
}
