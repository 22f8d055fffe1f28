package mz.viewtint

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat

object ViewColors {

    /** Tints the view's background (an edit field's underline) with the colour. */
    @JvmStatic
    fun tintBackground(view: View, color: Int) = ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
}
