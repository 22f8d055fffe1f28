/*
 * Checks a review form model and reports the first problem it finds as a single-item Observable of
 * ProductReviewValidation, or ALL_VALID if it finds none. The checks run in a fixed order: null
 * model, terms, general score, title, comment. A form with unaccepted terms and a score of 0
 * therefore yields only TERMS_MUST_BE_ACCEPTED.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.presenters;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewValidation;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel;
import com.brasanor.mlapp.utils.Preconditions;

import rx.Observable;

public class ProductReviewSubmissionValidator {

  /**
   * A comment needs at least 50 characters: 49 fails, 50 passes.
   */
  private static final int MIN_COMMENT_SIZE = 50;
  /**
   * Score bounds are inclusive, so 1.0 and 5.0 pass while 0.5 or 5.5 fail; NaN fails both
   * comparisons.
   */
  private static final float MIN_ACCEPTED_SCORE = 1f;
  private static final float MAX_ACCEPTED_SCORE = 5f;

  /**
   * Instances are obtained through create, and the validator holds no state.
   */
  private ProductReviewSubmissionValidator() {
    //hidden
  }

  public static ProductReviewSubmissionValidator create () {
    return new ProductReviewSubmissionValidator();
  }

  public Observable<ProductReviewValidation> validate(WriteProductReviewViewModel inputModel) {

    // A null model is caught before any of its fields are read.
    if (inputModel == null) return Observable.just(ProductReviewValidation.MISSING_DATA);
    if (!acceptedTerms(inputModel.conformantWithTerms())) return Observable.just(ProductReviewValidation.TERMS_MUST_BE_ACCEPTED);
    if (!validScore(inputModel.generalScore())) return Observable.just(ProductReviewValidation.INVALID_GENERAL_SCORE);
    if (!validTitle(inputModel.title())) return Observable.just(ProductReviewValidation.INVALID_TITLE);
    if (!validComment(inputModel.comment())) return Observable.just(ProductReviewValidation.INVALID_COMMENT);

    return Observable.just(ProductReviewValidation.ALL_VALID);
  }

  private boolean validTitle(String title) {
    return !Preconditions.isNullOrEmpty(title);
  }

  private boolean validComment(String comment) {
    return !Preconditions.isNullOrEmpty(comment) && (comment.length() >= MIN_COMMENT_SIZE);
  }

  private boolean validScore(float score) {
    return (score >= MIN_ACCEPTED_SCORE) && (score <= MAX_ACCEPTED_SCORE);
  }

  private boolean acceptedTerms(boolean value) {
    return value;
  }
}
