/*
 * Two Rx hooks that turn the review submit control off and back on. Each is fed a Unit stream with
 * no payload.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.views;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface SubmissionEnablerView {

    Func1<Observable<Unit>, Subscription> disableReviewSubmission();

    Func1<Observable<Unit>, Subscription> enableReviewSubmission();
}
