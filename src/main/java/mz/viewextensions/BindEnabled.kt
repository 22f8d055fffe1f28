/*
 * Sets isEnabled from the condition, evaluated once per call.
 */
package mz.viewextensions

import android.view.View

fun View.bindEnabled(condition: () -> Boolean) {
    isEnabled = condition()
}
