/*
 * Drives review submission and the loading of review characteristics for a
 * ProductReviewSubmissionView. bind wires three UI transformers to the view. submitReview then
 * validates the input and reports the result through the feedback transformer. Only for valid
 * input does it map the model and send it to the source, wrapped with loading, submit-toggle and
 * failure reporting. fetchCharactheristicsForReview maps each characteristic the source emits into
 * a view model. Both flows hand their stream and a view callback to RxUi.bind.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.presenters;

import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.features.products.productreviews.domain.entities.NewProductReviewInformation;
import com.brasanor.mlapp.features.products.productreviews.presentation.mappers.NewProductReviewInformationMapper;
import com.brasanor.mlapp.features.products.productreviews.presentation.mappers.ProductCharacteristicViewModelMapper;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.models.WriteProductReviewViewModel;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ProductReviewValidationFeedback;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ReportReviewSubmissionFailure;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ToogleReviewSubmission;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ProductReviewSubmissionView;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;

public class ProductReviewSubmissionPresenter extends ReactivePresenter<ProductReviewSubmissionView> {

  /**
   * Collaborators come in through the constructor; the transformers are used both as stream
   * transformers through compose and as view binders in bind.
   */
  WriteProductReviewSource source;
  LoadingWhileFetching<Void> loadingWhileFetching;
  ProductReviewValidationFeedback feedback;
  ReportReviewSubmissionFailure reviewSubmissionFailure;
  ToogleReviewSubmission toogleSubmission;
  ProductReviewSubmissionValidator validator;

  public ProductReviewSubmissionPresenter(WriteProductReviewSource source, LoadingWhileFetching loadingWhileFetching,
                                          ProductReviewValidationFeedback feedback,
                                          ReportReviewSubmissionFailure reviewSubmissionFailure,
                                          ToogleReviewSubmission toogleSubmission,
                                          ProductReviewSubmissionValidator validator) {
    this.source = source;
    this.loadingWhileFetching = loadingWhileFetching;
    this.feedback = feedback;
    this.reviewSubmissionFailure = reviewSubmissionFailure;
    this.toogleSubmission = toogleSubmission;
    this.validator = validator;
  }

  @Override
  public void bind(ProductReviewSubmissionView view) {
    super.bind(view);
    // Each transformer is wired to the view once here, and the resulting subscriptions are kept in
    // the inherited subscription holder.
    subscription().add(feedback.bindReviewFeedbackView(view));
    subscription().add(reviewSubmissionFailure.bindReviewSubmissionView(view));
    subscription().add(toogleSubmission.bindEnablerView(view));
  }

  public void submitReview(String id, WriteProductReviewViewModel inputModel) {
    // Calls made before bind are dropped silently: no validation runs and the view gets no
    // callback.
    if (isBinded()) {
      // The validator emits one ProductReviewValidation, and feedback turns it into the boolean
      // tested below; that is why its compose comes before flatMap.
      Observable<Unit> pipeline = validator.validate(inputModel)
                                           .compose(feedback)
                                           .flatMap(isValid -> {
                                             // Invalid input completes without emitting, so
                                             // onReviewSubmissionSuccess is never reached and
                                             // nothing is sent to the source.
                                             if (!isValid) {
                                               return Observable.empty();
                                             } else {
                                               // Mapping happens only on this branch, after
                                               // feedback has reported the input as valid.
                                               NewProductReviewInformation reviewInfo =
                                                   NewProductReviewInformationMapper.map(inputModel);
                                               // The submission is wrapped in this order: loading
                                               // state, then submit enabling, then failure
                                               // reporting, so each later transformer sees the
                                               // stream as already shaped by the earlier ones.
                                               return source.submitNewProductReview(id, reviewInfo)
                                                            .compose(loadingWhileFetching)
                                                            .compose(toogleSubmission)
                                                            .compose(reviewSubmissionFailure);
                                             }
                                           });
      // The success callback receives the Unit values the submission stream emits.
      RxUi.bind(pipeline, view().onReviewSubmissionSuccess());
    }
  }

  public void fetchCharactheristicsForReview(String productId) {
    // Each characteristic is mapped on its own and delivered one by one to
    // onCharacteristicsLoaded; unlike submitReview, there is no bound check here.
    Observable<ProductCharacteristicViewModel> pipeline = source.reviewCharacteristicsForProduct(productId)
                                                                .map(c -> ProductCharacteristicViewModelMapper.map(c));
    RxUi.bind(pipeline, view().onCharacteristicsLoaded());
  }
}
