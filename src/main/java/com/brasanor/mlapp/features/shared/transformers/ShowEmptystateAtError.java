package com.brasanor.mlapp.features.shared.transformers;

import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

/**
 * The error still propagates downstream; this only adds the empty-state signal beside it.
 */
public class ShowEmptystateAtError<T> implements Observable.Transformer<T, T> {

    // Becomes false once any item is emitted and true again at each subscription; the empty state
    // is only shown for errors before the first item of the current subscription.
    private boolean enabled = true;

    private PublishSubject<Unit> show = PublishSubject.create();

    private ShowEmptystateAtError() {
    }

    public static <T> ShowEmptystateAtError<T> create() {
        return new ShowEmptystateAtError<>();
    }

    public Subscription bindEmptyStateView(RxEmptyStateView view) {
        return RxUi.bind(show, view.showEmptyState());
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable
                .doOnSubscribe(() -> enabled = true)
                .doOnNext(item -> enabled = false)
                .doOnError(throwable -> {
                    if (enabled) showEmptyState();
                });
    }

    private void showEmptyState() {
        show.onNext(Unit.instance());
    }
}
