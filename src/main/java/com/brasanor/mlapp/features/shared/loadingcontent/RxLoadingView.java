/*
 * View contract for the loading indicator: each method returns a function that subscribes to a
 * stream of Unit events and hands back the Subscription.
 */
package com.brasanor.mlapp.features.shared.loadingcontent;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface RxLoadingView {
    Func1<Observable<Unit>, Subscription> showLoading();

    Func1<Observable<Unit>, Subscription> hideLoading();
}
