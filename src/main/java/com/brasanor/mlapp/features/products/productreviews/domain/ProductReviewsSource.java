/*
 * Declares the reactive operations for product reviews, each keyed by product id. Submitting a new
 * review emits Void. The summary, the characteristic ratings and the individual reviews each take
 * a ReviewsSortingCriteria and emit their own entity type.
 */
package com.brasanor.mlapp.features.products.productreviews.domain;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductIndividualReview;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewSummary;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ReviewsSortingCriteria;

import rx.Observable;

public interface ProductReviewsSource {

  /**
   * With Observable<Void>, callers learn only of completion or error, not of any result value.
   */
  Observable<Void> submitNewProductReview(String productId, NewProductReviewInformation newProductReviewInformation);

  Observable<ProductReviewSummary> summaryForProduct(String productId, ReviewsSortingCriteria reviewsSortingCriteria);

  Observable<ProductCharacteristcsRating> ratingsForProduct(String productId, ReviewsSortingCriteria reviewsSortingCriteria);

  Observable<ProductIndividualReview> reviewsForProduct(String productId, ReviewsSortingCriteria reviewsSortingCriteria);

}
