/*
 * Gives the two loading requests as singletons, so a when over them can be exhaustive.
 */
package app.loading

/** A list's request to show or hide the screen's blocking loading view. */
sealed class LoadingAction {
    object Show : LoadingAction()
    object Hide : LoadingAction()
}
