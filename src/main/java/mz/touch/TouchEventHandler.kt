/*
 * Lets a screen dismiss its coach mark by touching elsewhere. Only a finger-down while the mark is
 * shown counts. A touch inside its on-screen bounds passes through (false); one outside hides the
 * mark and is consumed (true).
 */
package mz.touch

import android.graphics.Rect
import android.view.MotionEvent
import com.brasanor.foundation.component.coachmark.CoachMarkComponent

// A screen with a coach mark: a touch outside it hides it.
interface TouchEventHandler {
    fun getCoachMark(): CoachMarkComponent

    fun handleTouchEvent(event: MotionEvent): Boolean {
        val coachMark = getCoachMark()
        if (event.action != MotionEvent.ACTION_DOWN || !coachMark.isShown) return false
        val bounds = Rect()
        coachMark.getGlobalVisibleRect(bounds)
        if (bounds.contains(event.rawX.toInt(), event.rawY.toInt())) return false
        coachMark.hide()
        return true
    }
}
