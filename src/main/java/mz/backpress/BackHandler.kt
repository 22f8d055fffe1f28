/*
 * A single call through which a screen step handles the back press itself.
 */
package mz.backpress

/** A step of a screen that takes the back press itself. */
interface BackHandler {
    fun handleBack()
}
