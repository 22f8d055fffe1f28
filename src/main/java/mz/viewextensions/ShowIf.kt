package mz.viewextensions

import android.view.View
import mz.view.ViewUtils

// The landing filters name mz.view.ViewUtils.showIf as an extension here.
/** Visible when the condition holds, gone when not. */
fun <V : View> V.showIf(condition: () -> Boolean): V = ViewUtils.showIf(this, condition)
