package com.brasanor.mlapp.features.shared;

import rx.subscriptions.CompositeSubscription;

/**
 * Abstraction for Presenter that collects its subscriptions and provides a
 * default implementation to manage the {@code bind} and {@code unbind} methods.
 *
 * @param <V> Type of the view that this presenter will rely on.
 */
public class ReactivePresenter<V> {

    private V view;

    /**
     * Holds every subscription made while bound; cleared, not unsubscribed, so it can be reused
     * after the next bind.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void bind(V view) {
        this.view = view;
    }

    /**
     * Clears subscriptions before dropping the view so no pending emission reaches a released
     * view.
     */
    public void unbind() {
        subscriptions.clear();
        view = null;
    }

    public CompositeSubscription subscription() {
        return subscriptions;
    }

    protected V view() {
        return view;
    }

    /**
     * True only between bind and unbind; view() returns null otherwise.
     */
    protected boolean isBinded() {
        return view != null;
    }
}
