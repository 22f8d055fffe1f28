package mz.viewextensions

import android.view.View

// Written for the k4hh part (issue 15): missing in the tree.
fun View.bindEnabled(condition: () -> Boolean) {
    isEnabled = condition()
}
