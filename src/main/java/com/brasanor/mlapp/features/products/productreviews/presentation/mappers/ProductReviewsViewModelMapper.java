/*
 * Collects the mixed rows of a reviews list into one shared list. Each add overload converts one
 * domain object (a characteristic rating, a summary or an individual review) into its
 * ProductReviewViewModel row and appends it, while addSortingOption appends its argument
 * unchanged. Rows keep the order of the add calls, so the caller decides the layout by calling
 * order. getModel returns this same live list rather than a copy, so rows added later also show up
 * through a list fetched earlier.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.mappers;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductCharacteristcsRating;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductIndividualReview;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewSummary;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicRatingViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductGeneralRatingViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductUserReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ReviewsSortingOptionViewModel;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ProductReviewsViewModelMapper {

  /**
   * Holds rows of different subclasses; a reader tells them apart by each row's viewType.
   */
  private List<ProductReviewViewModel> mappedModels = new ArrayList<>();

  private ProductReviewsViewModelMapper() {
  }

  public static ProductReviewsViewModelMapper create() {
    return new ProductReviewsViewModelMapper();
  }

  public List<ProductReviewViewModel> getModel() {
    return mappedModels;
  }

  public void add(ProductCharacteristcsRating insideAdapterModel) {
    mappedModels.add(mappedRating(insideAdapterModel));
  }

  public void add(ProductReviewSummary insideAdapterModel) {
    mappedModels.add(mappedSummary(insideAdapterModel));
  }

  public void add(ProductIndividualReview insideAdapterModel) {
    mappedModels.add(mapReview(insideAdapterModel));
  }

  public void addSortingOption(ReviewsSortingOptionViewModel insideAdapterModel) {
    mappedModels.add(insideAdapterModel);
  }

  /**
   * Turns the nullable recommendedByReviewer into a three-way code: true gives
   * RECOMMENDED_BY_USER, false gives NOT_RECOMMENDED_BY_USER and null gives RECOMMENDATION_ABSENT,
   * so a missing answer stays distinct from a negative one.
   */
  private ProductUserReviewViewModel mapReview(ProductIndividualReview in) {
    int recommendation;
    Boolean recommendedByReviewer = in.recommendedByReviewer();
    if (recommendedByReviewer != null) {
      if (recommendedByReviewer.booleanValue()) {
        recommendation = ProductUserReviewViewModel.RECOMMENDED_BY_USER;
      } else {
        recommendation = ProductUserReviewViewModel.NOT_RECOMMENDED_BY_USER;
      }
    } else {
      recommendation = ProductUserReviewViewModel.RECOMMENDATION_ABSENT;
    }

    DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE_TIME;

    // reviewDate must be ISO date-time text that includes a time part. Parsing into LocalDateTime
    // drops the time and any offset, and the date is rewritten as two-digit day and month plus
    // year. Text that does not parse throws DateTimeParseException out of add, and no row is
    // appended.
    DateTimeFormatter fmt = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    String dateText = LocalDateTime.parse(in.reviewDate(), formatter).format(fmt);

    return ProductUserReviewViewModel.newBuilder()
        .recommendationType(recommendation)
        .reviewerName(in.reviewerName())
        .score(in.userScore())
        .text(in.reviewText())
        .title(in.reviewTitle())
        .formattedDate(dateText)
        .build();
  }

  /**
   * Keeps only the characteristic's name and score; its id is not carried into the row.
   */
  private ProductCharacteristicRatingViewModel mappedRating(ProductCharacteristcsRating in) {
    return new ProductCharacteristicRatingViewModel(
        in.name(),
        in.score()
    );
  }

  private ProductReviewViewModel mappedSummary(ProductReviewSummary in) {
    return new ProductGeneralRatingViewModel(
        in.totalReviews(),
        in.averageScore()
    );
  }
}
