/*
 * Contract for the help desk message screen, built on the shared loading, empty-state,
 * network-error and refresh view contracts. Each method hands the presenter a function that
 * subscribes a stream to one part of the UI.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.helpdesk.messages.presentation.models.HelpDeskEventViewModel;
import com.brasanor.mlapp.features.shared.emptystate.RxEmptyStateView;
import com.brasanor.mlapp.features.shared.loadingcontent.RxLoadingView;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkErrorReporterView;
import com.brasanor.mlapp.features.shared.refreshcontent.RefreshableView;
import com.brasanor.mlapp.utils.Unit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public interface HelpDeskMessagesStreamView extends RxLoadingView, RxEmptyStateView, NetworkErrorReporterView, RefreshableView {
  Func1<Observable<HelpDeskEventViewModel>, Subscription> onMessagesLoaded();
  Func1<Observable<HelpDeskEventViewModel>, Subscription> messageSent();
  /**
   * Receives the text of a message whose send failed, so the input can be refilled.
   */
  Func1<Observable<String>, Subscription> restoreNotSentMessage();
  /**
   * Both complaint toggles take Unit streams, so each emission is only a signal and carries no
   * data.
   */
  Func1<Observable<Unit>, Subscription> enableComplaintOption();
  Func1<Observable<Unit>, Subscription> disableComplaintOption();
}
