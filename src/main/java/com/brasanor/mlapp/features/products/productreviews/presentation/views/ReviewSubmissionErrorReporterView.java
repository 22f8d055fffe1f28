/*
 * Two Rx hooks that let the submission screen react to a failed submission and to a review that
 * was already sent.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.views;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface ReviewSubmissionErrorReporterView {

    Func1<Observable<Unit>, Subscription> onReviewSubmissionError();

    Func1<Observable<Unit>, Subscription> onReviewSubmissionAlreadyDone();
}
