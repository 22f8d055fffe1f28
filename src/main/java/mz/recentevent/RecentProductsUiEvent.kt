/*
 * The screen's inputs. The transformer maps each one to a single presenter action, and
 * ScreenStarted and Retry both become Load.
 */
package mz.recentevent

// What the recent-products screen reports.
sealed class RecentProductsUiEvent {
    object ScreenStarted : RecentProductsUiEvent()
    object LoadMore : RecentProductsUiEvent()
    object Refresh : RecentProductsUiEvent()
    object Retry : RecentProductsUiEvent()
    object BackClicked : RecentProductsUiEvent()
    object GoHomeClicked : RecentProductsUiEvent()
}
