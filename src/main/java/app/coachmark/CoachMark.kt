/*
 * Supplies the coach mark's arrow position and style, and a default touch handler. A host screen
 * passes its touch events to that handler, so a tap outside a visible coach mark dismisses it.
 */
package app.coachmark

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.brasanor.foundation.component.coachmark.CoachMarkComponent

/** Where the coach mark's pointer stands: below the bubble (the bubble above its anchor) or above it. */
enum class CoachMarkArrowPosition { TOP, BOTTOM }

/** The coach mark's look; the zip code bar's is the only one named. */
enum class CoachMarkStyle { ZipCodeBar }

/** A screen that shows a coach mark: a touch outside the shown coach mark dismisses it. */
interface CoachMarkHost {
    fun coachMarkComponent(): CoachMarkComponent

    fun handleTouchEvent(ev: MotionEvent) {
        val coachMark = coachMarkComponent()
        // Only the first touch of a gesture counts, and only while the coach mark shows.
        if (ev.action != MotionEvent.ACTION_DOWN || coachMark.visibility != View.VISIBLE) return
        val bounds = Rect()
        coachMark.getGlobalVisibleRect(bounds)
        // The touch's raw coordinates are compared with the coach mark's global visible rectangle.
        if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) coachMark.dismiss()
    }
}
