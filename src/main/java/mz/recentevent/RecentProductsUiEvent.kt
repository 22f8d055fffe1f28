package mz.recentevent

// Written for the k4h2 part (issue 15): what the recent-products screen reports.
sealed class RecentProductsUiEvent {
    object ScreenStarted : RecentProductsUiEvent()
    object LoadMore : RecentProductsUiEvent()
    object Refresh : RecentProductsUiEvent()
    object Retry : RecentProductsUiEvent()
    object BackClicked : RecentProductsUiEvent()
    object GoHomeClicked : RecentProductsUiEvent()
}
