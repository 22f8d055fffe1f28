/*
 * Carries the Receipt response given at construction, exposes it through getResponse and never
 * replaces it afterward.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.legacy.bean.Receipt;

public class OnConfirmOrderSuccess {

    private Receipt response;

    public OnConfirmOrderSuccess(Receipt response) {
        this.response = response;
    }

    public Receipt getResponse() {
        return response;
    }
}
