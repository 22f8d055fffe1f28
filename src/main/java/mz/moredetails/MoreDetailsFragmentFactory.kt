/*
 * Builds the page for a product's more-details entry; only the product-sheet kind yields a
 * fragment.
 */
package mz.moredetails

import androidx.fragment.app.Fragment
import com.brasanor.product.overview.MoreDetailsItemViewModel

/**
 * The page that shows one of a product's "more details". The product sheet is shown in full
 * when [expanded], else its first group only. The other kinds (reviews, buy together) have no page
 * here: null.
 */
class MoreDetailsFragmentFactory {

    /**
     * The sheet is loaded by the model's variation id; a null model gives null.
     */
    fun create(model: MoreDetailsItemViewModel?, featureReview: Boolean, expanded: Boolean): Fragment? = when (model) {
        is MoreDetailsItemViewModel.ProductSheet -> ProductSheetFragment.newInstance(model.variationId, expanded)
        else -> null
    }
}
