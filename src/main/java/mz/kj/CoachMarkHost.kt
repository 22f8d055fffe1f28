/*
 * Gives a screen a default touch handler: a press outside the shown coach mark hides it and
 * swallows that press, while every other event is left to the screen.
 */
package mz.kj

import android.graphics.Rect
import android.view.MotionEvent
import com.brasanor.foundation.component.coachmark.CoachMarkComponent

// A screen that shows a coach mark; a touch outside it hides it.
interface CoachMarkHost {
    val coachMark: CoachMarkComponent

    fun handleTouchEvent(event: MotionEvent): Boolean {
        // Only a press counts, and only while the mark is shown; returning false leaves the event
        // to normal dispatch.
        if (event.action != MotionEvent.ACTION_DOWN || !coachMark.isShown) return false
        val bounds = Rect()
        // The mark's visible rectangle is tested against the touch's raw coordinates.
        coachMark.getGlobalVisibleRect(bounds)
        if (bounds.contains(event.rawX.toInt(), event.rawY.toInt())) return false
        // Returning true consumes the press, so the tap that hides the mark does not also reach
        // the view beneath it.
        coachMark.hide()
        return true
    }
}
