/*
 * Callback form of the review-writing screen. It carries the validation, characteristics,
 * submission-result and submit-toggle events as direct void calls instead of as streams handed to
 * functions.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.views;

import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;

import java.util.List;

public interface WriteProductReviewView {

    void notifyTermsMustBeAccepeted();
    void notifyInvalidScore();
    void notifyInvalidComment();
    void notifyWrongTitle();
    void showCharacteristics(List<ProductCharacteristicViewModel> count);
    void onReviewSubmissionSuccess();
    void onReviewSubmissionFail();
    void onReviewSubmissionAlreadyDone();
    void disableReviewSubmission();
    void enableReviewSubmission();

}
