/*
 * Disables the submit control in a bound view while the wrapped stream runs and enables it again
 * when the stream ends. The stream's items pass through untouched. bindEnablerView() connects the
 * enable and disable subjects to the view.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.transformers;

import com.brasanor.mlapp.features.products.productreviews.presentation.views.SubmissionEnablerView;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ToogleReviewSubmission implements Observable.Transformer<Void,Void> {

    private PublishSubject<Unit> enable = PublishSubject.create();
    private PublishSubject<Unit> disable = PublishSubject.create();

    private ToogleReviewSubmission() { }

    public static ToogleReviewSubmission create() {
        return new ToogleReviewSubmission();
    }

    public Subscription bindEnablerView(SubmissionEnablerView view) {
        CompositeSubscription subscription = new CompositeSubscription();
        subscription.add(RxUi.bind(enable, view.enableReviewSubmission()));
        subscription.add(RxUi.bind(disable, view.disableReviewSubmission()));
        return subscription;
    }

    @Override
    public Observable<Void> call(Observable<Void> voidObservable) {
        // doOnTerminate runs on both completion and error, so a failed submission also enables the
        // control again. It does not run when the stream is only unsubscribed.
        return voidObservable.doOnSubscribe(() -> disableSubmission()).doOnTerminate(() -> enableSubmission());
    }

    final void enableSubmission() {
        enable.onNext(Unit.instance());
    }

    final void disableSubmission() {
        disable.onNext(Unit.instance());
    }
}
