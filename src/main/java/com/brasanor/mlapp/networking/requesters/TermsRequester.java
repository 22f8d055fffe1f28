/*
 * Fetches either the use terms or the regulation text from LabsMobileAPI; each fetch enqueues its
 * call with a new RequestTermsListener, so both kinds of reply reach the same listener type.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.networking.LabsMobileAPI;
import com.brasanor.mlapp.networking.listeners.RequestTermsListener;
import com.brasanor.mlapp.networking.payloads.TermsPayload;

import retrofit2.Call;

public class TermsRequester {

    private LabsMobileAPI api;

    public TermsRequester(LabsMobileAPI api) {
        this.api = api;
    }

    public void fetchUseTerm() {
        final RequestTermsListener listener = new RequestTermsListener();
        final Call<TermsPayload> call = api.getUseTerm();
        call.enqueue(listener);
    }

    public void fetchRegulation() {
        final RequestTermsListener listener = new RequestTermsListener();
        final Call<TermsPayload> call = api.getRegulationTerm();
        call.enqueue(listener);
    }
}
