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

    // Becomes false once any item is emitted; the empty state is only shown for errors before that.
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
        // Like the flag, this instance is stateful and never re-enabled, so reuse after a
        // successful emission suppresses later error feedback.
        return observable
                .doOnNext(item -> enabled = false)
                .doOnError(throwable -> {
                    if (enabled) showEmptyState();
                });
    }

    private void showEmptyState() {
        show.onNext(Unit.instance());
    }
}
