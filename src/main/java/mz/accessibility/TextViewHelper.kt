/*
 * Sets content descriptions and heading flags on views and sends announcement events, so a screen
 * reader says a control's text and its selected state. The two list helpers switch a RecyclerView
 * between being skipped as a unit and its default reading, and reset also drops any description
 * set on the list.
 */
package mz.accessibility

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import mz.resources.R

/** Content descriptions and announcements that tell a screen reader a control's text and state. */
object TextViewHelper {

    /** The text, followed by "selecionado" / "não selecionado". */
    @JvmStatic
    fun setDescription(view: View, text: String, selected: Boolean) {
        // Both state words come from string resources, so they follow the device's language.
        val state = view.context.getString(if (selected) R.string.accessibility_selected else R.string.accessibility_not_selected)
        // For example, text "Pix" with selected true gives "Pix, " followed by the
        // accessibility_selected string.
        view.contentDescription = "$text, $state"
    }

    /** The text, read as a heading. */
    @JvmStatic
    fun setDescription(view: View, text: String) {
        view.contentDescription = text
        // Marking the view as a heading lets screen readers jump to it by heading navigation.
        ViewCompat.setAccessibilityHeading(view, true)
    }

    /** What a screen reader reads for the view, in place of its text. */
    @JvmStatic
    fun setAccessibilityText(view: View, text: String) {
        view.contentDescription = text
    }

    /** A carousel's title, read as the heading of the carousel. */
    @JvmStatic
    fun setCarouselTitleDescription(carousel: View, title: String) {
        carousel.contentDescription = title
    }

    /** Has a screen reader (when one runs) say the text. */
    @JvmStatic
    fun announce(context: Context, text: String) {
        // Returns quietly when the service is missing or no screen reader is on, so callers need
        // no check of their own.
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
        if (!manager.isEnabled) return
        @Suppress("DEPRECATION")
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(text)
        manager.sendAccessibilityEvent(event)
    }

    /** A list read item by item: the list itself is not a stop of its own. */
    @JvmStatic
    fun configureAccessibility(list: RecyclerView) {
        // Only the list itself is left out; its child rows are still read one by one.
        list.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** Back to the list's own reading (a re-render starts afresh). */
    @JvmStatic
    fun reset(list: RecyclerView) {
        list.contentDescription = null
        // AUTO lets the system decide again whether the list is a stop of its own.
        list.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
    }
}

fun TextView.setAccessibilityText(text: String) = TextViewHelper.setAccessibilityText(this, text)

/** The text a screen reader reads; none for an empty one. */
fun TextView.setOptionalText(text: String) {
    // A blank string, spaces included, clears the description, so the screen reader falls back to
    // the visible text.
    contentDescription = text.takeIf { it.isNotBlank() }
}
