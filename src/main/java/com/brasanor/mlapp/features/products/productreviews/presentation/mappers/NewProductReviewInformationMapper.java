/*
 * Converts the write-review form model into the domain NewProductReviewInformation. map copies
 * each scalar field one to one, with generalScore going into the builder's score. It hands the
 * characteristic list to mapEvaluations, which turns each ProductCharacteristicViewModel into an
 * ImmutableProductCharacteristcsRating holding its id, name and chosen score.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.mappers;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ImmutableProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class NewProductReviewInformationMapper {

  public static NewProductReviewInformation map(WriteProductReviewViewModel writeProductReviewViewModel) {
    return new NewProductReviewInformation.Builder()
        .customerId(writeProductReviewViewModel.customerId())
        .userName(writeProductReviewViewModel.userName())
        .score(writeProductReviewViewModel.generalScore())
        .title(writeProductReviewViewModel.title())
        .comment(writeProductReviewViewModel.comment())
        .userRegion(writeProductReviewViewModel.userRegion())
        .recommended(writeProductReviewViewModel.recommendedByUser())
        .evaluations(mapEvaluations(writeProductReviewViewModel.evaluations()))
        .build();
  }

  /**
   * The list is created before the check and returned whether or not the check passes, so the
   * caller always gets a list and never null, even when there is nothing to rate.
   */
  private static List<ProductCharacteristcsRating> mapEvaluations(List<ProductCharacteristicViewModel> productCharacteristicViewModels) {
    List<ProductCharacteristcsRating> ratings = new ArrayList<>();
    if (Preconditions.notNullOrEmpty(productCharacteristicViewModels)) {
      for (ProductCharacteristicViewModel viewModel : productCharacteristicViewModels) {
        // givenScore is the value last stored through updateScore, or 0 if updateScore was never
        // called for this characteristic.
        ratings.add(ImmutableProductCharacteristcsRating.create(viewModel.id(), viewModel.name(), viewModel.givenScore()));
      }
    }
    return ratings;
  }

}
