/*
 * Drives the help desk message screen: each request builds a parameter object, asks
 * HelpDeskEventsSource for a stream of HelpDeskEvent and pipes it through shared transformers.
 * Those transformers report network errors and turn the cancel-order interaction into a
 * complaint-option toggle. The whole batch is then mapped to view models and fed to the bound
 * view. Five helper presenters share the view given to bind, and a request stream is only built
 * while a view is bound.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.helpdesk.messages.domain.HelpDeskEventsSource;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessageToSellerParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessagesForOrderParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.RequireMediationParameters;
import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.HelpDeskEventViewModel;
import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.features.shared.emptystate.EmptyStatePresenter;
import com.brasanor.mlapp.features.shared.loadingcontent.LoadingPresenter;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingErrorViewTransformer;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingReporterPresenter;
import com.brasanor.mlapp.features.shared.refreshcontent.RefresherPresenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class HelpDeskMessagesPresenter extends ReactivePresenter<HelpDeskMessagesStreamView> {

  /**
   * Each helper below receives the same view in bind. They are created in the constructor rather
   * than injected.
   */
  LoadingPresenter loader;
  EmptyStatePresenter blankAssigner;
  NetworkingReporterPresenter networkReporter;
  RefresherPresenter refresher;
  ComplaintOptionPresenter complaintEnabler;

  HelpDeskEventsSource source;

  /**
   * Only source comes from injection, so every presenter instance gets its own set of helpers.
   */
  @Inject
  public HelpDeskMessagesPresenter(HelpDeskEventsSource source) {
    loader = new LoadingPresenter();
    blankAssigner = new EmptyStatePresenter();
    networkReporter = new NetworkingReporterPresenter();
    refresher = new RefresherPresenter();
    complaintEnabler = new ComplaintOptionPresenter();
    this.source = source;
  }

  @Override
  public void bind(HelpDeskMessagesStreamView view) {
    // Base binding runs first, then each helper is bound to the same view, so the whole screen is
    // driven through one view object.
    super.bind(view);
    loader.bind(view);
    blankAssigner.bind(view);
    networkReporter.bind(view);
    refresher.bind(view);
    complaintEnabler.bind(view);
  }

  @Override
  public void unbind() {
    // Helpers are released before the base presenter, the reverse of the order in bind.
    loader.unbind();
    blankAssigner.unbind();
    networkReporter.unbind();
    refresher.unbind();
    complaintEnabler.unbind();
    super.unbind();
  }

  public void fetchMessages(String customerId, String orderId, String productId, String sellerId, int productOffset) {
    // This runs even when no view is bound. The option starts disabled on every fetch and is
    // switched back on only if InteractionsChecker sees ENABLE_CANCEL_ORDER in the new stream.
    complaintEnabler.disableComplaint();
    MessagesForOrderParameters parameters = new MessagesForOrderParameters.Builder()
            .customerId(customerId).orderId(orderId)
            .productId(productId).sellerId(sellerId)
            .productOffset(productOffset).build();
    mapAndBind(this.source.fetchWith(parameters));
  }

  /**
   * The argument order differs from fetchMessages, with productOffset before sellerId. The builder
   * sets fields by name, so only callers must keep the order straight.
   */
  public void userRequiredMediation(String customerId, String orderId, String productId, int productOffset, String sellerId) {
    RequireMediationParameters parameters = new RequireMediationParameters.Builder()
            .customerId(customerId).productId(productId)
            .sellerId(sellerId).orderId(orderId)
            .productOffset(productOffset).build();
    mapAndBind(this.source.requireMediation(parameters));
  }

  public void sendNewMessage(String customerId, String orderId, String productId, int productOffset, String sellerId, String message) {
    // Without a bound view the call does nothing, and the message is neither sent nor restored.
    if (isBinded()) {
      MessageToSellerParameters parameters = new MessageToSellerParameters.Builder()
              .customerId(customerId).productId(productId)
              .message(message).sellerId(sellerId)
              .orderId(orderId).productOffset(productOffset).build();

      // Unlike mapAndBind there is no empty-result check. On error, doOnCompleted does not fire
      // and restoreMessage hands the text back to the view instead.
      Observable<HelpDeskEventViewModel> execution = this.source.sendMessage(parameters)
              .doOnSubscribe(() -> prepareToLoad())
              .compose(NetworkingErrorViewTransformer.with(blankAssigner, networkReporter))
              .compose(InteractionsChecker.create(complaintEnabler))
              .toList()
              .map(events -> HelpDeskEventsViewModelMapper.map(events))
              .flatMap(events -> Observable.from(events))
              .doOnError(throwable -> restoreMessage(message))
              .doOnCompleted(() -> finishSendingMessage());

      subscription().add(RxUi.bind(execution, view().messageSent()));
    }
  }

  /**
   * Also ends the sending state, because the completion handler never runs on the error path.
   */
  private void restoreMessage(String message) {
    if (isBinded()) {
      Observable<String> restore = Observable.just(message);
      finishSendingMessage();
      subscription().add(RxUi.bind(restore, view().restoreNotSentMessage()));
    }
  }

  private void mapAndBind(Observable<HelpDeskEvent> fromUseCase) {
    if (isBinded()) {
      // toList waits for the source to complete, so the mapper gets the whole batch and the view
      // sees nothing until then. flatMap re-emits the mapped list one item at a time.
      // InteractionsChecker runs before NoHelpdeskMessagesVerifier, so a removed cancel-order
      // interaction never reaches that check.
      Observable<HelpDeskEventViewModel> execution = fromUseCase
              .doOnSubscribe(() -> prepareToLoad())
              .compose(NetworkingErrorViewTransformer.with(blankAssigner, networkReporter))
              .compose(InteractionsChecker.create(complaintEnabler))
              .compose(NoHelpdeskMessagesVerifier.with(blankAssigner))
              .toList()
              .map(events -> HelpDeskEventsViewModelMapper.map(events))
              .flatMap(events -> Observable.from(events))
              .doOnCompleted(() -> finishLoadingMessages());
      subscription().add(RxUi.bind(execution, view().onMessagesLoaded()));
    }
  }

  /**
   * Runs on subscribe, before any event arrives. Refresh stays disabled until the matching finish
   * method re-enables it.
   */
  final void prepareToLoad() {
    this.blankAssigner.hideEmptyState();
    this.refresher.disableRefresh();
    this.refresher.showRefreshing();
  }

  final void finishLoadingMessages() {
    this.refresher.hideRefreshing();
    this.refresher.enableRefresh();
  }

  /**
   * Shared by the completion handler and restoreMessage, so refresh is re-enabled on both success
   * and failure of a send.
   */
  final void finishSendingMessage() {
    this.blankAssigner.hideEmptyState();
    this.refresher.hideRefreshing();
    this.refresher.enableRefresh();
  }
}
