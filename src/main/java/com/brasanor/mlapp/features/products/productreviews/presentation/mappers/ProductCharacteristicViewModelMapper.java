/*
 * Builds a characteristic form model from the domain characteristic's id and name only; its
 * givenScore starts at 0 until a rating is stored with updateScore.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.mappers;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristic;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;

public class ProductCharacteristicViewModelMapper {

  public static ProductCharacteristicViewModel map(ProductCharacteristic productCharacteristic) {
    return new ProductCharacteristicViewModel(productCharacteristic.id(), productCharacteristic.name());
  }

}
