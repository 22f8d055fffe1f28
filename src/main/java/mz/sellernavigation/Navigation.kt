/*
 * The seller page's two exits: finish the page, or open the product list with the given filters.
 */
package mz.sellernavigation

import com.brasanor.mlapp.filters.models.presentation.models.Filter

/** Where the seller's page goes next. */
sealed class Navigation {
    object Finish : Navigation()
    data class ToProducts(val filters: List<Filter>) : Navigation()
}
