/*
 * Groups review submission with loading a product's review characteristics in one interface; both
 * signatures match those in ProductReviewsSource and ProductCharacteristicsSource.
 */
package com.brasanor.mlapp.features.products.productreviews.domain;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristic;

import rx.Observable;

public interface WriteProductReviewSource {

  Observable<Void> submitNewProductReview(String productId, NewProductReviewInformation newProductReviewInformation);

  Observable<ProductCharacteristic> reviewCharacteristicsForProduct(String productId);

}
