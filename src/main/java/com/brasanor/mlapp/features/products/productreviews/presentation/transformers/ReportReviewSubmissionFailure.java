/*
 * Watches a submission stream and, when it fails, tells a bound view which kind of failure
 * happened before passing the error on. ProductReviewAlreadySubmitedException goes to
 * alreadyReviewed, and any other throwable goes to submissionError. Items that succeed are turned
 * into Unit.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.transformers;

import com.brasanor.mlapp.features.products.productreviews.domain.ProductReviewAlreadySubmitedException;
import com.brasanor.mlapp.features.products.productreviews.presentation.views.ReviewSubmissionErrorReporterView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ReportReviewSubmissionFailure implements Observable.Transformer<Void,Unit> {

    private PublishSubject<Unit> alreadyReviewed = PublishSubject.create();
    private PublishSubject<Unit> submissionError = PublishSubject.create();

    private ReportReviewSubmissionFailure() { }

    public static ReportReviewSubmissionFailure create() {
        return new ReportReviewSubmissionFailure();
    }

    @Override
    public Observable<Unit> call(Observable<Void> observable) {
        // The resume function returns Observable.error with the same throwable. So the error still
        // ends the stream downstream, and the view signal is only an added side effect.
        return observable.onErrorResumeNext(throwable -> assignError(throwable)).map(v -> Unit.instance());
    }

    public Subscription bindReviewSubmissionView(ReviewSubmissionErrorReporterView view) {
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(RxUi.bind(alreadyReviewed, view.onReviewSubmissionAlreadyDone()));
        subscription.add(RxUi.bind(submissionError, view.onReviewSubmissionError()));
        return subscription;
    }

    /**
     * Exactly one subject fires per error, chosen by the exception's type.
     */
    final Observable<Void> assignError(Throwable throwable) {
        if (throwable instanceof ProductReviewAlreadySubmitedException) {
            alreadyReviewed.onNext(Unit.instance());
        } else {
            submissionError.onNext(Unit.instance());
        }

        return Observable.error(throwable);
    }
}
