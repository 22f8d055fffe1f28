/*
 * Declares a source that emits, as an rx Observable, the review characteristics of the product
 * with the given id.
 */
package com.brasanor.mlapp.features.products.productreviews.domain;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristic;

import rx.Observable;

public interface ProductCharacteristicsSource {

  Observable<ProductCharacteristic> reviewCharacteristicsForProduct(String productId);

}
