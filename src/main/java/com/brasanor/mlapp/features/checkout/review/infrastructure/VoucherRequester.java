/*
 * Asks ApiGee to remove the promo code from a basket's review, sending the request asynchronously
 * with a VoucherListener as callback; the method itself returns nothing.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure;

import com.brasanor.mlapp.networking.ApiGee;

import retrofit2.Call;

public class VoucherRequester {
    ApiGee apiGee;

    public VoucherRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void removePromocodeFromReview(String basketId) {
        Call<Void> call = apiGee.removePromocodeFromReview(basketId);

        //Disparar requisição
        call.enqueue(new VoucherListener());
    }
}
