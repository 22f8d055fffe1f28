/*
 * Checks the titles of the product's "more details" entries. A review entry shows its count in
 * parentheses only when the count is above zero. A buy-together entry falls back to "Compre junto"
 * when the recommendation's text is blank (a single space here) and otherwise shows that text.
 */
package com.brasanor.product.overview

import mz.recommendation.Recommendation
import org.junit.Assert.assertEquals
import org.junit.Test

/** The titles of the product detail's "more details" entries. */
class MoreDetailsItemViewModelTest {

    @Test
    fun titlesCountReviewsOnlyWhenThereAreSomeAndNameBuyTogether() {
        assertEquals("Avaliações (3)", MoreDetailsItemViewModel.Review(variationId = "v1", reviewCount = 3).title)
        assertEquals("Avaliações", MoreDetailsItemViewModel.Review(variationId = "v1", reviewCount = 0).title)
        assertEquals("Compre junto", MoreDetailsItemViewModel.BuyTogether("v1", null, Recommendation(" ")).title)
        assertEquals("Leve os dois", MoreDetailsItemViewModel.BuyTogether("v1", null, Recommendation("Leve os dois")).title)
    }
}
