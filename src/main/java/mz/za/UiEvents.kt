/*
 * The orientation carousel's events: a page shown, with its model and position, and the finish.
 */
package mz.za

import com.brasanor.component.orientationcarousel.model.OrientationCarousel

/** What the orientation carousel reports: a page came into view, or the user went past the last one. */
sealed class UiEvents {
    data class PageSelected(val model: OrientationCarousel.ComponentModel, val position: Int) : UiEvents()
    object Finish : UiEvents()
}
