package mz.viewutils

import android.graphics.Color
import android.view.View
import android.widget.ImageView

/** The wallet's logo drawn in white, over a screen's own background. */
fun ImageView.applyLogoStyle() = setColorFilter(Color.WHITE)

/** Fades the view out, then takes it off the layout. */
fun View.fadeOut() {
    if (visibility != View.VISIBLE) return
    animate().alpha(0f).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}
