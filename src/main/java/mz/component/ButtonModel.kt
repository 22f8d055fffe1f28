/*
 * Holds a button's shown state; enabled only mirrors isEnabled, so both names read one flag.
 */
package mz.component

/** A button's state: its text, whether it can be pressed, and a colour that replaces the theme's. */
data class ButtonModel(
    val text: CharSequence = "",
    val isEnabled: Boolean = true,
    val backgroundColor: Int? = null
) {
    val enabled: Boolean
        get() = isEnabled
}
