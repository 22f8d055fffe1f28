/*
 * Declares three help desk operations, each returning an RxJava 1 Observable of HelpDeskEvent. A
 * single stream can therefore mix messages, complaint notifications and interaction events, and
 * because HelpDeskEvent declares no members, subscribers must check each item's concrete subtype.
 */
package com.brasanor.mlapp.features.helpdesk.messages.domain;

import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessageToSellerParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessagesForOrderParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.RequireMediationParameters;

import rx.Observable;

public interface HelpDeskEventsSource {

    Observable<HelpDeskEvent> fetchWith(MessagesForOrderParameters params);

    Observable<HelpDeskEvent> sendMessage(MessageToSellerParameters params);

    Observable<HelpDeskEvent> requireMediation(RequireMediationParameters params);
}
