/*
 * Stream transformer that watches help desk events for an available cancel-order interaction. When
 * one passes, it tells the complaint presenter to enable its option and then drops that event; all
 * other events pass through unchanged.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.ChatAvailableInteraction;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskActionType;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;

import rx.Observable;

public class InteractionsChecker implements Observable.Transformer<HelpDeskEvent, HelpDeskEvent> {

  private ComplaintOptionPresenter presenter;

  private InteractionsChecker(ComplaintOptionPresenter presenter) {
    this.presenter = presenter;
  }

  public static InteractionsChecker create(ComplaintOptionPresenter presenter) {
    return new InteractionsChecker(presenter);
  }

  @Override
  public Observable<HelpDeskEvent> call(Observable<HelpDeskEvent> source) {
    // doOnNext runs before filter, so the enable call happens for the same event that filter then
    // removes.
    return source
            .doOnNext(event -> checkIfCancellableAvailable(event))
            .filter(event -> clearInteractions(event));
  }

  /**
   * Returns false only for a ChatAvailableInteraction whose type is ENABLE_CANCEL_ORDER;
   * interactions of any other type are kept.
   */
  final Boolean clearInteractions(HelpDeskEvent event) {
    if (event instanceof ChatAvailableInteraction) {
      ChatAvailableInteraction interaction = (ChatAvailableInteraction) event;
      return !(interaction.type() == HelpDeskActionType.ENABLE_CANCEL_ORDER);
    } else {
      return true;
    }
  }

  /**
   * Only enable is ever called here, so disabling the option is left to the caller.
   */
  final void checkIfCancellableAvailable(HelpDeskEvent event) {
    if (event instanceof ChatAvailableInteraction) {
      ChatAvailableInteraction interaction = (ChatAvailableInteraction) event;
      HelpDeskActionType type = interaction.type();
      if(type == HelpDeskActionType.ENABLE_CANCEL_ORDER) {
        presenter.enableComplaint();
      }
    }
  }
}
