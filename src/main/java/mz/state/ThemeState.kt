/*
 * Only tint and text are required: item colours default to text and tint, the background to 0.
 */
package mz.state

/** The colours a themed widget takes from the theme. */
data class ThemeState(
    val tintColor: Int,
    val textColor: Int,
    private val itemColor: Int = textColor,
    private val selectedItemColor: Int = tintColor,
    private val backgroundColor: Int = 0
) {
    fun itemColor() = itemColor
    fun selectedItemColor() = selectedItemColor
    fun backgroundColor() = backgroundColor
}
