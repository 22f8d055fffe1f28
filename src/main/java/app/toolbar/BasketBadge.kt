/*
 * Shows the basket count in the badge of a toolbar menu item's action view.
 */
package app.toolbar

import android.view.MenuItem
import android.view.View
import android.widget.TextView

/** The count shown over the toolbar's basket icon; hidden while the basket is empty. */
object BasketBadge {

    @JvmStatic
    fun bind(item: MenuItem, count: Int) {
        // Does nothing when the item has no action view or the view has no badge.
        item.actionView?.findViewById<TextView>(R.id.ml_toolbar_badge)?.apply {
            // Counts over 99 are capped in the text, e.g. 150 shows 99+.
            text = if (count > 99) "99+" else count.toString()
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }
}
