/*
 * showIf delegates to ViewUtils and hands the view back for chaining; refreshIf sets the swipe
 * indicator from the condition.
 */
package mz.viewext

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mz.view.ViewUtils

// Visibility and refresh indicator by a condition.
fun <V : View> V.showIf(condition: () -> Boolean): V = ViewUtils.showIf(this, condition)

fun SwipeRefreshLayout.refreshIf(condition: () -> Boolean) {
    isRefreshing = condition()
}
