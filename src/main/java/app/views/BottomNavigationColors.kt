/*
 * Applies one colour state list to both the icons and the labels of a bottom navigation.
 */
package app.views

import android.content.res.ColorStateList
import com.google.android.material.bottomnavigation.BottomNavigationView

/** Icons and labels of the bottom navigation: [selectedColor] for the checked item, [itemColor] for the others. */
fun applyItemColors(view: BottomNavigationView, itemColor: Int, selectedColor: Int) {
    // The first matching state wins: checked items match the first entry, and the empty state
    // matches every other item.
    val colors = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(selectedColor, itemColor)
    )
    view.itemIconTintList = colors
    view.itemTextColor = colors
}
