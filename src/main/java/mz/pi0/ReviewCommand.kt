/*
 * Lists the review form's two requests: load a product's characteristics, and submit the filled
 * form with its rating, a recommendation that may be left unanswered, the agreement flag and the
 * rated characteristics.
 */
package mz.pi0

import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel

// What the review form asks of its presenter.
sealed class ReviewCommand {
    /** Loads the product's characteristics to rate. */
    data class Load(val productId: String) : ReviewCommand()

    data class Submit(
        val title: String,
        val comment: String,
        val rating: Float,
        val location: String,
        val recommended: Boolean?,
        val agreed: Boolean,
        val characteristics: List<ProductCharacteristicViewModel>
    ) : ReviewCommand()
}
