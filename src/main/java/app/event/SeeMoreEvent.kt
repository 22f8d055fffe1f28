/*
 * One-off events of the "see more" screen: dismiss it, or hand back the option picked.
 */
package app.event

import com.brasanor.landingfilters.model.FilterBaseItemModel

/** What the "see more" screen does once: close, or hand back the chosen option. */
sealed class SeeMoreEvent {
    object Dismiss : SeeMoreEvent()
    class ItemSelected(private val item: FilterBaseItemModel) : SeeMoreEvent() {
        fun item() = item
    }
}
