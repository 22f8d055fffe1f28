/*
 * An immutable set of three text field colours, read through accessor methods.
 */
package mz.themecolor

/** The colours of a text field: its text, its hint and its background. */
class ThemeColor(private val text: Int, private val hint: Int, private val background: Int) {
    fun textColor() = text
    fun hintColor() = hint
    fun backgroundColor() = background
}
