/*
 * Turns stream failures into view feedback instead of errors. call swallows every error; when the
 * error is a NetworkingException, it also signals a bound reporter view and asks a bound
 * empty-state view to show. Views are attached through bindNetworkingReporter and
 * bindBlankAssigner, and the subjects carry signals from the stream to them. Any signal fired
 * while no view is bound is lost.
 */
package com.brasanor.mlapp.features.shared.transformers;

import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingException;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class NetworkErrorFeedback<T> implements Observable.Transformer<T, T> {

    private PublishSubject<Unit> connectionError = PublishSubject.create();
    private PublishSubject<Unit> slowNetwork = PublishSubject.create();
    private PublishSubject<Unit> internetUnavaible = PublishSubject.create();
    private PublishSubject<Unit> showEmptyState = PublishSubject.create();

    private NetworkErrorFeedback() {
    }

    public static <T> NetworkErrorFeedback<T> create() {
        return new NetworkErrorFeedback<>();
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // Every error is replaced by a stream, so downstream subscribers see completion instead of
        // onError, whatever the error type.
        return observable
                .onErrorResumeNext(throwable -> handleError(throwable));
    }

    public Subscription bindBlankAssigner(RxEmptyStateView view) {
        return RxUi.bind(showEmptyState, view.showEmptyState());
    }

    /**
     * One Subscription covers all three reporter bindings.
     */
    public Subscription bindNetworkingReporter(NetworkErrorReporterView view) {
        CompositeSubscription composite = new CompositeSubscription();

        composite.add(RxUi.bind(connectionError, view.networkError()));
        composite.add(RxUi.bind(internetUnavaible, view.networkUnavailable()));
        composite.add(RxUi.bind(slowNetwork, view.networkSlow()));

        return composite;
    }

    /*package*/ final Observable<T> handleError(Throwable throwable) {
        // Returning Observable.empty() ends the stream with onCompleted. For example, an
        // IllegalStateException completes the stream with no report and no empty state.
        handleNetworkingError(throwable);
        return Observable.empty();
    }

    private void handleNetworkingError(Throwable throwable) {
        // Only a NetworkingException produces feedback; any other throwable is swallowed without a
        // signal.
        if (throwable instanceof NetworkingException) {
            NetworkingException exp = (NetworkingException) throwable;

            switch (exp.getError()) {
                case NO_INTERNET_AVAILABLE:
                    reportNetworkUnavailable();
                    break;

                case SLOW_NETWORKING:
                    reportSlowNetwork();
                    break;

                // COMMUNICATION_ERROR and UNKNOW share the generic connection-error signal.
                case COMMUNICATION_ERROR:
                case UNKNOW:
                    reportNetworkingError();
                    break;
            }

            // Runs after whichever report was chosen, so the empty state accompanies every
            // NetworkingException, including one whose error value matches no case.
            showEmptyState();
        }
    }

    private void reportNetworkingError() {
        connectionError.onNext(Unit.instance());
    }

    private void reportSlowNetwork() {
        slowNetwork.onNext(Unit.instance());
    }

    private void reportNetworkUnavailable() {
        internetUnavaible.onNext(Unit.instance());
    }

    private void showEmptyState() {
        showEmptyState.onNext(Unit.instance());
    }
}
