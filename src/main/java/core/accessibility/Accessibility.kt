/*
 * Screen-reader helpers: formatted price and brand announcements, and flags on views.
 */
package core.accessibility

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import mz.resources.R

/** "Preço …" for a price, read by a screen reader. */
fun priceContentDescription(price: String, context: Context): String =
    context.getString(R.string.accessibility_price, price)

/** "Marca …" for a brand, read by a screen reader. */
fun brandContentDescription(brand: String, context: Context): String =
    context.getString(R.string.accessibility_brand, brand)

/** Marks the view selected (a screen reader says so). */
fun View.setAccessibilitySelected(selected: Boolean) {
    // Only sets View.isSelected; the look changes only if the view's drawables react to the
    // selected state.
    isSelected = selected
}

/** The group is read as one stop, its children's descriptions together. */
fun View.setUpAccessibilityGroup() {
    // Both are set: the screen-reader flag makes the group one stop, and focusable lets the group
    // itself take focus.
    ViewCompat.setScreenReaderFocusable(this, true)
    isFocusable = true
}
