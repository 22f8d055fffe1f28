/*
 * Adds a fixed gap after each RecyclerView item through shared margin decorations.
 */
package mz.recyclerview

import androidx.recyclerview.widget.RecyclerView
import mz.dd.RecyclerViewDecorations

/** Space (pixels) after each item of a list laid out in [orientation] (0 horizontal: at the right; else below). */
fun RecyclerView.addItemDecorationInSpace(rightSpace: Int, orientation: Int) {
    // Any other orientation, vertical included, puts the gap below the item.
    if (orientation == RecyclerView.HORIZONTAL) RecyclerViewDecorations.setMargins(this, 0, right = rightSpace)
    else RecyclerViewDecorations.setMargins(this, 0, bottom = rightSpace)
}
