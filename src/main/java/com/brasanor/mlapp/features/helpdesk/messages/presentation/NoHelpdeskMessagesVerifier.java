/*
 * Passes help-desk events through unchanged, tracking whether any Ticket has related messages that
 * pass Preconditions.notNullOrEmpty. When the source completes, it tells the EmptyStatePresenter
 * to show the empty state if none did and to hide it otherwise.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.Ticket;
import com.brasanor.mlapp.features.shared.emptystate.EmptyStatePresenter;
import com.brasanor.mlapp.utils.Preconditions;

import rx.Observable;

public class NoHelpdeskMessagesVerifier implements Observable.Transformer<HelpDeskEvent, HelpDeskEvent> {

    private EmptyStatePresenter emptyStatePresenter;

    private NoHelpdeskMessagesVerifier(EmptyStatePresenter emptyStatePresenter) {
        this.emptyStatePresenter = emptyStatePresenter;
    }

    public static NoHelpdeskMessagesVerifier with(EmptyStatePresenter emptyStatePresenter) {
        return new NoHelpdeskMessagesVerifier(emptyStatePresenter);
    }

    @Override
    public Observable<HelpDeskEvent> call(Observable<HelpDeskEvent> toCheck) {
        // A one-element array lets the lambdas change the flag. It is created once per call, so
        // every subscription to the returned observable shares it.
        final boolean[] checked = {false};
        return toCheck
            .doOnNext(event -> {
                // Once the flag is true, later Tickets are skipped, so they can't reset it. Events
                // that are not Tickets never affect it.
                if (!checked[0] && event instanceof Ticket) {
                    Ticket t = (Ticket) event;
                    checked[0] = Preconditions.notNullOrEmpty(t.relatedMessages());
                }
            })
            .doOnCompleted(() -> {
                // This runs only on completion, so an error leaves the presenter untouched.
                if (!checked[0]) {
                    emptyStatePresenter.showEmptyState();
                } else {
                    emptyStatePresenter.hideEmptyState();
                }
            });
    }
}
