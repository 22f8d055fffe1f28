package app.loading

// Written for the k4d part (issue 15): missing in the tree; only the members its callers use.
/** A list's request to show or hide the screen's blocking loading view. */
sealed class LoadingAction {
    object Show : LoadingAction()
    object Hide : LoadingAction()
}
