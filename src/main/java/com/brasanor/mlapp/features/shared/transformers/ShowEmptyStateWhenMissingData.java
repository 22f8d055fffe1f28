/*
 * Decides after each load whether a bound empty-state view should show. call clears a content flag
 * on subscribe and sets it when an item arrives. On completion it fires show if no item arrived
 * and hide otherwise. The flag is a single array slot shared by every stream composed through the
 * same instance.
 */
package com.brasanor.mlapp.features.shared.transformers;

import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class ShowEmptyStateWhenMissingData<T> implements Observable.Transformer<T, T> {

    /**
     * The flag is reset whenever a stream through this instance is subscribed, so each load decides
     * emptiness from its own items.
     */
    private final boolean[] hasContent = {false};

    private PublishSubject<Unit> show = PublishSubject.create();
    private PublishSubject<Unit> hide = PublishSubject.create();

    private ShowEmptyStateWhenMissingData() {
    }

    public static <T> ShowEmptyStateWhenMissingData<T> create() {
        return new ShowEmptyStateWhenMissingData<>();
    }

    /**
     * One Subscription covers both show and hide bindings.
     */
    public Subscription bindEmptyStateView(RxEmptyStateView view) {
        CompositeSubscription composite = new CompositeSubscription();

        composite.add(RxUi.bind(show, view.showEmptyState()));
        composite.add(RxUi.bind(hide, view.hideEmptyState()));

        return composite;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        // Resetting on subscribe keeps items from an earlier load from hiding the empty state for
        // a later, empty one.
        return observable.doOnSubscribe(() -> {
            hasContent[0] = false;
        }).doOnNext(item -> {
            if (!hasContent[0]) hasContent[0] = true;
        }).doOnCompleted(() -> assignEmptyness());
    }

    /*package*/ final void assignEmptyness() {
        // For example, a stream that completes with zero items shows the empty state, and one that
        // completes with three items hides it. An error skips this step, so neither signal fires.
        if (!hasContent[0]) {
            showEmptyState();
        } else {
            hideEmptyState();
        }
    }

    private void hideEmptyState() {
        hide.onNext(Unit.instance());
    }

    private void showEmptyState() {
        show.onNext(Unit.instance());
    }
}
