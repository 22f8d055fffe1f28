/*
 * Each constant carries the integer a layout attribute uses, and fromValue scans for it: 1 gives
 * NEGATIVE and 7 gives the fallback.
 */
package mz.button

/** A button's colours: the brand's (primary) or the alternative (negative). */
enum class ButtonType(val value: Int) {
    PRIMARY(0),
    NEGATIVE(1);

    companion object {
        /** The type of a layout's button type attribute; an unknown or missing value is PRIMARY. */
        @JvmStatic
        fun fromValue(value: Int): ButtonType = values().firstOrNull { it.value == value } ?: PRIMARY
    }
}
