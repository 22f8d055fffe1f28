/*
 * Lets callers drive a bound RefreshableView through plain method calls. Each public method pushes
 * a Unit into one of four PublishSubjects, and bind wires each subject to the matching view hook.
 * The resulting subscriptions are added to the presenter's subscription(). Signals sent before
 * bind reach no view, because a PublishSubject does not replay past items.
 */
package com.brasanor.mlapp.features.shared.refreshcontent;

import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.subjects.PublishSubject;

public class RefresherPresenter extends ReactivePresenter<RefreshableView> {
    /**
     * There is one subject per view hook, each created once per presenter, so a view bound later
     * subscribes to these same subjects.
     */
    private PublishSubject<Unit> displayRefreshing = PublishSubject.create();
    private PublishSubject<Unit> hideRefreshing = PublishSubject.create();
    private PublishSubject<Unit> enableRefresh = PublishSubject.create();
    private PublishSubject<Unit> disableRefresh = PublishSubject.create();

    @Override
    public void bind(RefreshableView view) {
        super.bind(view);

        subscription().add(
                RxUi.bind(displayRefreshing, view.showRefreshing())
        );

        subscription().add(
                RxUi.bind(hideRefreshing, view.hideRefreshing())
        );

        subscription().add(
                RxUi.bind(enableRefresh, view.enableRefresh())
        );
        subscription().add(
                RxUi.bind(disableRefresh, view.disableRefresh())
        );
    }

    /**
     * Emits one signal to whatever view is bound at that moment; with no view bound the signal is
     * dropped.
     */
    public void showRefreshing() {
        displayRefreshing.onNext(Unit.instance());
    }

    public void hideRefreshing() {
        hideRefreshing.onNext(Unit.instance());
    }

    public void enableRefresh() {
        enableRefresh.onNext(Unit.instance());
    }

    public void disableRefresh() {
        disableRefresh.onNext(Unit.instance());
    }
}
