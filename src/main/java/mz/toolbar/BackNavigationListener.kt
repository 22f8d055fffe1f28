/*
 * Chains the toolbar's back press through every name screens use: onBackClicked falls through
 * onBackRequested, onBackNavigation and the rest down to onBackClick, which does nothing. The
 * first one a screen overrides ends the chain.
 */
package mz.toolbar

/**
 * Told when the toolbar's back (or close) button is pressed. Screens name the callback in one of
 * several ways; whichever one a screen overrides is the one that runs.
 */
interface BackNavigationListener {

    fun onBackClick() {}
    fun closeScreen() = onBackClick()

    fun close() = closeScreen()

    fun onCloseRequested() = close()

    fun onBackNavigationClick() = onCloseRequested()

    fun onBackNavigationClicked() = onBackNavigationClick()

    fun onBackNavigation() = onBackNavigationClicked()

    /** What the toolbar calls. */
    fun onBackClicked() = onBackRequested()

    /** The name the receipt and the web view give it. */
    fun onBackRequested() = onBackNavigation()
}
