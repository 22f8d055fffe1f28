/*
 * Holds the coach mark's data types, the store that remembers which marks were already shown, and
 * a fade-and-slide animation for showing or hiding any view. The store keeps a Boolean per key in
 * one private preferences file. The animation cancels whatever runs on the view before starting,
 * so a quick show after a hide wins. Distances are given in dp and turned into pixels with the
 * screen density.
 */
package mz.kj

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brasanor.theme.model.Theme

/** What the coach mark reports: it was shown, its card or its button was tapped. */
sealed class CoachMarkEvent {
    object CoachMarkShown : CoachMarkEvent()
    object CoachMarkClicked : CoachMarkEvent()
    object CoachMarkButtonClicked : CoachMarkEvent()
}

/** Where the bubble stands: above the anchor (its pointer at the bottom) or below it. */
enum class Position { TOP, BOTTOM }

/** The way the bubble moves when it comes in or goes out. */
enum class Direction { UP, DOWN }

/**
 * Chooses the animation's branch: SHOW makes the view visible and fades it in; GONE fades it out
 * and only then sets it GONE.
 */
enum class Visibility { SHOW, GONE }

/** The key under which a coach mark shown once is remembered. */
class PreferenceKey(val value: String)

/** The theme the coach mark takes its colours from. */
class CoachMarkPalette(val theme: Theme)

/**
 * A coach mark: its text (and the gravity of the text), an optional button, the view it points at
 * ([anchor]) and the overlay ([container]) shown with it.
 */
class CoachMarkModel(
    val text: CharSequence,
    val palette: CoachMarkPalette,
    val position: Position = Position.BOTTOM,
    val anchor: View? = null,
    val container: View? = null,
    val buttonText: CharSequence? = null,
    val gravity: Int = Gravity.START,
    val dismissOnOverlayClick: Boolean = true,
    val preferenceKey: PreferenceKey? = null
)

/** Remembers which coach marks were shown, so each is shown once. */
class CoachMarkLayoutHelper(context: Context) {

    /**
     * Every mark shares this private preferences file, so each mark needs its own distinct key.
     */
    private val preferences = context.getSharedPreferences("coach_marks", Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as false, so a new mark counts as not yet shown.
     */
    fun hasShown(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * apply() writes in the background; passing false lets a mark be shown again.
     */
    fun setShown(key: String, shown: Boolean) {
        preferences.edit().putBoolean(key, shown).apply()
    }
}

/**
 * Shows the view fading in (moving in the [direction], if given) or hides it fading out, and then
 * takes it out of the layout.
 */
fun View.animate(visibility: Visibility, direction: Direction? = null) {
    // A positive translationY is downward, so UP starts the view below its place and moves it up.
    // With density 2, SHIFT 16 gives 32px: SHOW from +32 to 0, GONE from 0 to -32.
    val shift = when (direction) {
        Direction.UP -> SHIFT
        Direction.DOWN -> -SHIFT
        null -> 0f
    } * resources.displayMetrics.density
    // Cancelling first stops a running fade-out from later hiding the view; an end action runs
    // only when its animation ends normally.
    animate().cancel()
    when (visibility) {
        Visibility.SHOW -> {
            // The view starts invisible and offset before it is made VISIBLE, so it never flashes
            // in its final place.
            alpha = 0f
            translationY = shift
            this.visibility = View.VISIBLE
            // The show sets no end action, so the hide's GONE step cannot be carried over.
            animate().alpha(1f).translationY(0f).setDuration(DURATION).withEndAction(null)
        }
        Visibility.GONE -> animate().alpha(0f).translationY(-shift).setDuration(DURATION).withEndAction {
            // GONE is set only after the fade ends; the offset is then reset so the next show
            // starts from the layout position.
            this.visibility = View.GONE
            translationY = 0f
        }
    }
}

/**
 * The slide distance in dp; it is multiplied by density above.
 */
private const val SHIFT = 16f
/**
 * The length of both the fade in and the fade out, in milliseconds.
 */
private const val DURATION = 250L
