/*
 * View contract for three network problem notices; each method returns a function that consumes a
 * Unit event stream and returns its Subscription, which NetworkingReporterPresenter binds.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface NetworkErrorReporterView {
  Func1<Observable<Unit>, Subscription> networkError();
  Func1<Observable<Unit>, Subscription> networkSlow();
  Func1<Observable<Unit>, Subscription> networkUnavailable();
}
