/*
 * One Rx hook for each rejected part of a review form (terms, score, comment and title) and one
 * for missing data. Each hook receives a Unit stream, so the event carries no payload.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.views;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface ReviewValidationFeedbackView {

    Func1<Observable<Unit>, Subscription> notifyTermsMustBeAccepeted();

    Func1<Observable<Unit>, Subscription> notifyInvalidScore();

    Func1<Observable<Unit>, Subscription> notifyInvalidComment();

    Func1<Observable<Unit>, Subscription> notifyWrongTitle();

    Func1<Observable<Unit>, Subscription> missingData();
}
