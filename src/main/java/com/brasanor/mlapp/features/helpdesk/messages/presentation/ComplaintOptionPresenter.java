/*
 * Lets callers switch the complaint option on the bound view by pushing Unit signals through two
 * PublishSubjects. bind connects each subject to the matching view action through RxUi.bind and
 * keeps both subscriptions in the presenter's subscription. A PublishSubject does not replay, so
 * signals sent before bind never reach the view.
 */
package com.brasanor.mlapp.features.helpdesk.messages.presentation;

import com.brasanor.mlapp.features.shared.ReactivePresenter;
import com.brasanor.mlapp.features.shared.RxUi;
import com.brasanor.mlapp.utils.Unit;

import rx.subjects.PublishSubject;

public class ComplaintOptionPresenter extends ReactivePresenter<HelpDeskMessagesStreamView> {

  private final PublishSubject<Unit> complaintEnabler = PublishSubject.create();
  private final PublishSubject<Unit> complaintDisabler = PublishSubject.create();

  @Override
  public void bind(HelpDeskMessagesStreamView viewState) {
    super.bind(viewState);
    subscription().add(RxUi.bind(complaintEnabler, viewState.enableComplaintOption()));
    subscription().add(RxUi.bind(complaintDisabler, viewState.disableComplaintOption()));
  }

  /**
   * Emits one signal, which reaches the view only if bind has already subscribed to it.
   */
  public void enableComplaint() {
    complaintEnabler.onNext(Unit.instance());
  }

  public void disableComplaint() {
    complaintDisabler.onNext(Unit.instance());
  }
}
