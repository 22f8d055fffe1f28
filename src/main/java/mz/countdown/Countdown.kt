/*
 * Defines a countdown's events, its two colour types, and its model: an epoch deadline plus the
 * resend button's label.
 */
package mz.countdown

/** What a countdown reports: its resend button was pressed, or the time ran out (Reset). */
sealed class ButtonEvent {
    object ButtonClicked : ButtonEvent()
    object Reset : ButtonEvent()
    /** The resend dialog was closed without resending. */
    object ButtonDismissed : ButtonEvent()
}

/** A countdown's colours: brand background (PRIMARY) or white (SECONDARY). */
enum class CountdownType {
    PRIMARY,
    SECONDARY;

    /**
     * fromIndex(1) gives SECONDARY; 2 or -1 fall outside the array, and getOrElse gives PRIMARY
     * for both.
     */
    companion object {
        /** The type of a layout's type attribute, by position; an unknown one is PRIMARY. */
        @JvmStatic
        fun fromIndex(index: Int): CountdownType = values().getOrElse(index) { PRIMARY }
    }
}

/** A countdown to a moment (expirationMillis, epoch time) and the label of its resend button. */
data class CountdownModel(val expirationMillis: Long, val buttonText: String)
