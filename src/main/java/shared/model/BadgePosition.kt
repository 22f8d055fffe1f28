/*
 * Parsing trims the text, turns hyphens into underscores and ignores case, so " top-left" gives
 * TOP_LEFT. Null, unknown text or "undefined" give UNDEFINED.
 */
package shared.model

/** Where a badge sits on a product's image; the server names it in lower case ("top_left"). */
enum class BadgePosition {
    TOP,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    RIGHT,
    UNDEFINED;

    companion object {
        @JvmStatic
        fun fromValue(value: String?): BadgePosition =
            values().firstOrNull { it != UNDEFINED && it.name.equals(value?.trim()?.replace('-', '_'), ignoreCase = true) }
                ?: UNDEFINED
    }
}
