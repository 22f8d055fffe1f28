/*
 * Maps each review validation result to a Boolean that says whether submission may go on. As a
 * side effect, each failure case fires a Unit on its own subject. bindReviewFeedbackView()
 * connects those subjects to the matching feedback callbacks of a view. The view should be bound
 * before results flow, because the subjects keep nothing for subscribers that arrive later.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.transformers;

import com.brasanor.mlapp.features.products.productreviews.domain.entities.ProductReviewValidation;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ReviewValidationFeedbackView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ProductReviewValidationFeedback implements Observable.Transformer<ProductReviewValidation, Boolean> {

    /**
     * Fires for any validation value that no case of the switch names.
     */
    private PublishSubject<Unit> missingData = PublishSubject.create();
    private PublishSubject<Unit> wrongTitle = PublishSubject.create();
    private PublishSubject<Unit> invalidComment = PublishSubject.create();
    private PublishSubject<Unit> invalidScore = PublishSubject.create();
    private PublishSubject<Unit> termsMustBeAccepeted = PublishSubject.create();

    private ProductReviewValidationFeedback() { }

    public static ProductReviewValidationFeedback create() {
        return new ProductReviewValidationFeedback();
    }

    /**
     * All five bindings are gathered into one CompositeSubscription, so a single unsubscribe
     * detaches the whole view.
     */
    public Subscription bindReviewFeedbackView(ReviewValidationFeedbackView view) {
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(RxUi.bind(missingData, view.missingData()));
        subscription.add(RxUi.bind(wrongTitle, view.notifyWrongTitle()));
        subscription.add(RxUi.bind(invalidComment, view.notifyInvalidComment()));
        subscription.add(RxUi.bind(invalidScore, view.notifyInvalidScore()));
        subscription.add(RxUi.bind(termsMustBeAccepeted, view.notifyTermsMustBeAccepeted()));
        return subscription;
    }

    @Override
    public Observable<Boolean> call(Observable<ProductReviewValidation> productReviewValidationObservable) {
        // The mapping is one to one, so every validation result yields exactly one Boolean
        // downstream, including failures.
        return productReviewValidationObservable.map(validation -> reportErrorOrProceed(validation));
    }

    /**
     * Only ALL_VALID gives TRUE. Every other value notifies exactly one subject and gives FALSE.
     * For example, INVALID_COMMENT fires invalidComment and returns FALSE.
     */
    final Boolean reportErrorOrProceed(ProductReviewValidation validation) {
        Boolean valid;
        switch (validation) {
            case INVALID_TITLE:
                wrongTitle.onNext(Unit.instance());
                valid = Boolean.FALSE;
                break;
            case INVALID_COMMENT:
                invalidComment.onNext(Unit.instance());
                valid = Boolean.FALSE;
                break;
            case INVALID_GENERAL_SCORE:
                invalidScore.onNext(Unit.instance());
                valid = Boolean.FALSE;
                break;
            case TERMS_MUST_BE_ACCEPTED:
                termsMustBeAccepeted.onNext(Unit.instance());
                valid = Boolean.FALSE;
                break;
            case ALL_VALID:
                valid = Boolean.TRUE;
                break;
            // This catches enum values not listed above and reports them as missing data.
            default:
                missingData.onNext(Unit.instance());
                valid = Boolean.FALSE;
        }
        return valid;
    }
}
