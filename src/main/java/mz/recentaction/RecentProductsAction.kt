/*
 * Actions the recent-products presenter processes: three kinds of page load, and two that it only
 * turns into a BACK or HOME effect.
 */
package mz.recentaction

// What the recent-products presenter is asked to do.
sealed class RecentProductsAction {
    /** The first page, with the loading indicator. */
    object Load : RecentProductsAction()
    /** The first page again, with the swipe indicator. */
    object Refresh : RecentProductsAction()
    /** The next page, when there is one. */
    object LoadMore : RecentProductsAction()
    object Back : RecentProductsAction()
    object GoHome : RecentProductsAction()
}
