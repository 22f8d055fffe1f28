/*
 * A fun interface, so a lambda can serve as the handler.
 */
package mz.stepper

/** Whether back goes to an earlier step of the stepper (true) or leaves it. */
fun interface BackHandler {
    fun canGoBack(): Boolean
}
