/*
 * Shows a bound loading view from the moment a stream is subscribed until it terminates.
 * bindLoadingContent connects the view's show and hide hooks to two subjects, and call, applied
 * through compose, fires those subjects from the stream's lifecycle.
 */
package com.brasanor.mlapp.features.shared.transformers;

import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class LoadingWhileFetching<T> implements Observable.Transformer<T, T> {

    private PublishSubject<Unit> show = PublishSubject.create();
    private PublishSubject<Unit> hide = PublishSubject.create();

    private LoadingWhileFetching() {
    }

    /**
     * Factory method
     *
     * @return a new instance of LoadingWhileFetching
     */
    public static LoadingWhileFetching create() {
        return new LoadingWhileFetching<>();
    }

    /**
     * One Subscription covers both bindings, so unsubscribing it releases the view completely.
     */
    public Subscription bindLoadingContent(RxLoadingView loadingView) {
        CompositeSubscription composite = new CompositeSubscription();

        composite.add(RxUi.bind(show, loadingView.showLoading()));
        composite.add(RxUi.bind(hide, loadingView.hideLoading()));

        return composite;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // doOnTerminate runs on both completion and error, before the terminal event reaches
        // downstream, so a single hook hides the loading view in either case.
        return observable.doOnSubscribe(() -> showLoading())
                .doOnTerminate(() -> hideLoading());
    }

    /*package*/ final void hideLoading() {
        hide.onNext(Unit.instance());
    }

    /*package*/ final void showLoading() {
        show.onNext(Unit.instance());
    }
}
