/*
 * Relays three kinds of network trouble to a bound view: each report method emits a Unit on its
 * own PublishSubject, and bind connects each subject to the view's matching handler through
 * RxUi.bind. NetworkingErrorViewTransformer calls these methods, choosing one by NetworkingError.
 * Reports sent before bind are not replayed and are lost.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.subjects.PublishSubject;

public class NetworkingReporterPresenter extends ReactivePresenter<NetworkErrorReporterView> {
  private PublishSubject<Unit> connectionError = PublishSubject.create();
  private PublishSubject<Unit> slowNetwork = PublishSubject.create();
  private PublishSubject<Unit> internetUnavaible = PublishSubject.create();

  @Override
  public void bind(NetworkErrorReporterView networkErrorReporterView) {
    super.bind(networkErrorReporterView);

    subscription().add(RxUi.bind(connectionError, networkErrorReporterView.networkError()));
    subscription().add(RxUi.bind(slowNetwork, networkErrorReporterView.networkSlow()));
    subscription().add(RxUi.bind(internetUnavaible, networkErrorReporterView.networkUnavailable()));
  }

  /**
   * Used for both COMMUNICATION_ERROR and UNKNOW, which share the networkError notice.
   */
  public void reportNetworkingError() {
    connectionError.onNext(Unit.instance());
  }

  public void reportSlowNetwork() {
    slowNetwork.onNext(Unit.instance());
  }

  public void reportNetworkUnavailable() {
    internetUnavaible.onNext(Unit.instance());
  }
}
