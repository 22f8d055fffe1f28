/*
 * Exposes its icon URL, which may be null, and its click callback through accessor functions.
 */
package mz.actions

/** An action of a mini-app's app bar: its icon, and what a tap on it does. */
class MiniappAction(private val iconUrl: String?, private val onClick: () -> Unit) {
    fun iconUrl(): String? = iconUrl

    fun onClick(): () -> Unit = onClick
}
