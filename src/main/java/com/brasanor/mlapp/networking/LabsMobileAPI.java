/*
 * Declares Retrofit endpoints for static texts and a rules list, resolved against whatever base
 * URL the Retrofit instance is built with. The two terms endpoints return a Call that the caller
 * must execute or enqueue, while the other three return RxJava Observables that send the request
 * when subscribed.
 */
package com.brasanor.mlapp.networking;

import com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models.PreconditionsCancellationObjectPayload;
import com.brasanor.mlapp.features.helpdesk.preconditions.infrastructure.models.PreconditionsExchangeObjectPayload;
import com.brasanor.mlapp.features.rules.infrastructure.model.RulesListPayload;
import com.brasanor.mlapp.networking.payloads.TermsPayload;

import retrofit2.Call;
import retrofit2.http.GET;

import rx.Observable;

public interface LabsMobileAPI {

    @GET("v1/appsite/static-text/terms-of-use.json")
    Call<TermsPayload> getUseTerm();

    @GET("v1/appsite/static-text/regulation.json")
    Call<TermsPayload> getRegulationTerm();

    @GET("v1/appsite/static-text/terms-of-cancellation-mktplace.json")
    Observable<PreconditionsCancellationObjectPayload> getPreconditionsCancellation();

    @GET("v1/appsite/static-text/terms-of-exchange-mktplace.json")
    Observable<PreconditionsExchangeObjectPayload> getPreconditionsExchange();

    @GET("api/rule/list.json")
    Observable<RulesListPayload> fetchRules();
}
