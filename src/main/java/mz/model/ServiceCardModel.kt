/*
 * Holds a service card's content and the tooltip pointer positions, each with its layout attribute
 * value.
 */
package mz.model

import androidx.annotation.DrawableRes

/** A service card: its icon, title and description. */
data class ServiceCardModel(@DrawableRes val icon: Int, val title: String, val description: String)

/** Where a tooltip's pointer sits, as the layout attribute gives it. */
enum class TooltipPosition(val value: Int) {
    TOP(0),
    BOTTOM(1)
}
