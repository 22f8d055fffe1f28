/*
 * Supplies help-desk events for an order from the ApiGee network client, with all network work
 * subscribed on the injected io scheduler. Fetching turns one ticket payload into a stream of
 * single HelpDeskEvent items. Sending a message and requiring mediation each post a request and
 * then re-run that same fetch, so callers get the refreshed event list rather than the post's own
 * response.
 */
package com.brasanor.mlapp.features.helpdesk.messages.infrastructure;

import com.brasanor.mlapp.features.helpdesk.messages.domain.HelpDeskEventsSource;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.HelpDeskEvent;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessageToSellerParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.MessagesForOrderParameters;
import com.brasanor.mlapp.features.helpdesk.messages.domain.entities.RequireMediationParameters;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.mappers.HelpDeskPayloadMapper;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.mappers.HelpdeskBodyMappers;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.mappers.SendMessageToSellerBodyMapper;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.MessageToSellerBody;
import com.brasanor.mlapp.features.helpdesk.messages.infrastructure.models.RequireMediationBody;
import com.brasanor.mlapp.features.shared.networkreporting.NetworkingErrorTransformer;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.utils.Preconditions;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;

@Singleton
public class HelpDeskStreamInfrastructure implements HelpDeskEventsSource {

    private ApiGee apiGee;
    private Scheduler ioScheduler;

    @Inject
    public HelpDeskStreamInfrastructure(ApiGee apiGee, Scheduler ioScheduler) {
        this.apiGee = apiGee;
        this.ioScheduler = ioScheduler;
    }

    @Override
    public Observable<HelpDeskEvent> fetchWith(MessagesForOrderParameters parameters) {
        // A payload that fails HelpDeskStreamPayloadValidations is dropped by the first filter,
        // and a mapped result that is null or empty is dropped by the second. In either case the
        // returned stream emits no events. Otherwise flatMap with Observable::from emits each
        // mapped event one at a time, in the mapper's order.
        return apiGee.getHelpDeskTickets(parameters.orderId(), parameters.customerId(), parameters.productId(), parameters.productOffset(), parameters.sellerId())
                .subscribeOn(ioScheduler)
                .compose(NetworkingErrorTransformer.useDefault())
                .filter(HelpDeskStreamPayloadValidations::validate)
                .map(HelpDeskPayloadMapper::map)
                .filter(Preconditions::notNullOrEmpty)
                .flatMap(Observable::from);
    }

    @Override
    public Observable<HelpDeskEvent> sendMessage(MessageToSellerParameters parameters) {
        MessageToSellerBody body = SendMessageToSellerBodyMapper.convert(parameters);
        // The fetch parameters are built from the same send parameters before the request goes
        // out, so the follow-up fetch needs no data from the post's response.
        MessagesForOrderParameters toFetch = new MessagesForOrderParameters.Builder().from(parameters).build();
        return apiGee.sendHelpdeskMessageToSeller(parameters.orderId(), body)
                .subscribeOn(ioScheduler)
                .flatMap(emptyReturn -> fetchWith(toFetch));
    }

    @Override
    public Observable<HelpDeskEvent> requireMediation(RequireMediationParameters parameters) {
        RequireMediationBody body = HelpdeskBodyMappers.convert(parameters);
        MessagesForOrderParameters toFetch = new MessagesForOrderParameters.Builder().from(parameters).build();
        // Same post-then-refetch chain as sendMessage, with the mediation body built by
        // HelpdeskBodyMappers.
        return apiGee.requireHelpdeskMediaton(parameters.orderId(), body)
                .subscribeOn(ioScheduler)
                .flatMap(emptyReturn -> fetchWith(toFetch));
    }

}
