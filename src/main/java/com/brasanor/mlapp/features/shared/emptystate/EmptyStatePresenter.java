package com.brasanor.mlapp.features.shared.emptystate;

import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.subjects.PublishSubject;

/**
 * Manages the "empty state". A simple feature that is directly associated with an
 * announcement and emission of a simple {@link Unit}.
 * Empty state sometimes describes the absence of information in the piped data.
 *
 * Perseverance of state will naturally rely on the behavior criterion from the implementation
 * of this class' clients, and events may be triggered again over time.
 *
 * Holds an instance of {@link Unit} as a simple event to be submitted to subscribers, through
 * the {@link RxUi#uiFunction(rx.functions.Action1)} function.
 */
public class EmptyStatePresenter extends ReactivePresenter<RxEmptyStateView> {

    /**
     * PublishSubject keeps nothing: events sent before bind, or while unbound, are lost.
     */
    private PublishSubject<Unit> show = PublishSubject.create();
    private PublishSubject<Unit> hide = PublishSubject.create();

    @Override
    public void bind(RxEmptyStateView view) {
        super.bind(view);

        // Each bind adds fresh subscriptions; callers should unbind before binding again, or the
        // view receives each event twice.
        subscription().add(RxUi.bind(show, view.showEmptyState()));
        subscription().add(RxUi.bind(hide, view.hideEmptyState()));
    }

    public void showEmptyState() {
        // May be called from any thread; RxUi delivers it on the main thread.
        show.onNext(Unit.instance());
    }

    public void hideEmptyState() {
        hide.onNext(Unit.instance());
    }
}
