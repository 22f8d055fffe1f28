package mz.views

import android.view.View
import mz.view.ViewUtils

/** Shows the view when the condition holds, else hides it (gone). */
fun View.showIf(condition: () -> Boolean) = ViewUtils.setVisibleWhen(this, condition)
