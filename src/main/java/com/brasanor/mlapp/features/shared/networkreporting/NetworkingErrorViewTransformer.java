/*
 * Ends a stream's errors at the UI: any error is swallowed, the empty state is shown, and the
 * stream completes. Errors arriving as a NetworkingException, as NetworkingErrorTransformer
 * produces, first trigger the matching notice through NetworkingReporterPresenter; any other error
 * only shows the empty state.
 */
package com.brasanor.mlapp.features.shared.networkreporting;

import com.brasanor.mlapp.features.shared.emptystate.EmptyStatePresenter;

import rx.Observable;

public class NetworkingErrorViewTransformer <T> implements Observable.Transformer <T, T> {
    private EmptyStatePresenter emptyStatePresenter;
    private NetworkingReporterPresenter networkingErrorPresenter;

    public static <T> NetworkingErrorViewTransformer<T> with(EmptyStatePresenter emptyStatePresenter, NetworkingReporterPresenter networkingErrorPresenter) {
        return new NetworkingErrorViewTransformer<>(emptyStatePresenter, networkingErrorPresenter);
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable
                .onErrorResumeNext(throwable -> handleError(throwable));
    }

    private NetworkingErrorViewTransformer(EmptyStatePresenter emptyStatePresenter, NetworkingReporterPresenter networkingErrorPresenter) {
        this.emptyStatePresenter = emptyStatePresenter;
        this.networkingErrorPresenter = networkingErrorPresenter;
    }

    /**
     * Reports the error before showing the empty state, then returns an empty Observable so the
     * subscriber sees completion instead of onError.
     */
    final Observable<T> handleError(Throwable throwable) {
        handleNetworkingError(throwable);
        this.emptyStatePresenter.showEmptyState();
        return Observable.empty();
    }

    /**
     * Any other throwable type is not reported. COMMUNICATION_ERROR and UNKNOW share the generic
     * error notice.
     */
    private void handleNetworkingError(Throwable throwable) {
        if (throwable instanceof NetworkingException) {
            NetworkingException exp = (NetworkingException) throwable;

            switch (exp.getError()) {
                case NO_INTERNET_AVAILABLE:
                    networkingErrorPresenter.reportNetworkUnavailable();
                    break;
                case SLOW_NETWORKING:
                    networkingErrorPresenter.reportSlowNetwork();
                    break;
                case COMMUNICATION_ERROR:
                case UNKNOW:
                    networkingErrorPresenter.reportNetworkingError();
                    break;
            }
        }
    }
}
