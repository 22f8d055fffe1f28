/*
 * Wraps a stream so a bound RefreshableView shows its refreshing indicator and disables the
 * refresh gesture while the stream loads, then undoes both when the stream ends. Callers create an
 * instance, attach the view with bindRefreshableView and apply the instance through compose. The
 * four subjects carry signals from the stream's lifecycle to the view, so one instance can serve
 * any number of loads.
 */
package com.brasanor.mlapp.features.shared.transformers;

import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.refreshcontent.RefreshableView;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class CoordinateRefreshWhenLoadingContent<T> implements Observable.Transformer<T, T> {

    private PublishSubject<Unit> displayRefreshing = PublishSubject.create();
    private PublishSubject<Unit> hideRefreshing = PublishSubject.create();
    private PublishSubject<Unit> enableRefresh = PublishSubject.create();
    private PublishSubject<Unit> disableRefresh = PublishSubject.create();

    private CoordinateRefreshWhenLoadingContent() {
    }

    /**
     * Factory method
     *
     * @param <T> type of the items emitted by the service
     * @return a new instance of CoordinateRefreshWhenLoadingContent
     */
    public static <T> CoordinateRefreshWhenLoadingContent<T> create() {
        return new CoordinateRefreshWhenLoadingContent<>();
    }

    /**
     * Returns one Subscription that covers all four bindings, so unsubscribing it detaches the
     * view from every signal at once.
     */
    public Subscription bindRefreshableView(RefreshableView view) {

        CompositeSubscription composite = new CompositeSubscription();

        composite.add(RxUi.bind(displayRefreshing, view.showRefreshing()));
        composite.add(RxUi.bind(hideRefreshing, view.hideRefreshing()));
        composite.add(RxUi.bind(enableRefresh, view.enableRefresh()));
        composite.add(RxUi.bind(disableRefresh, view.disableRefresh()));

        return composite;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // Subscribing fires prepareToLoad, and both error and completion fire finishLoading, so
        // the view is restored however the stream ends.
        return observable.doOnSubscribe(() -> prepareToLoad())
                .doOnError(throwable -> finishLoading())
                .doOnCompleted(() -> finishLoading());
    }

    /*package*/ final void prepareToLoad() {
        // The indicator is shown before refresh is disabled; finishLoading mirrors this by hiding
        // the indicator and then re-enabling refresh.
        displayRefreshing.onNext(Unit.instance());
        disableRefresh.onNext(Unit.instance());
    }

    /*package*/ final void finishLoading() {
        hideRefreshing.onNext(Unit.instance());
        enableRefresh.onNext(Unit.instance());
    }
}
