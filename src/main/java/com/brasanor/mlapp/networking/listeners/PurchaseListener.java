/*
 * Maps the purchase response onto OnPurchaseDone or OnPurchaseError events, with a 2xx body's
 * receipt going out on success. For 400 and 409 answers it reads the JSON error body, takes the
 * code of the first content entry, and maps codes 1, 2 and 3 to specific CompletPurchaseError
 * values. Every other case ends in CompletPurchaseError.UNKNOWN, including other statuses,
 * unmatched codes and unreadable bodies.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseErrorPayload;
import com.brasanor.mlapp.legacy.events.CompletPurchaseError;
import com.brasanor.mlapp.legacy.events.OnPurchaseDone;
import com.brasanor.mlapp.legacy.events.OnPurchaseError;
import com.brasanor.mlapp.networking.payloads.OrderReceiptPayload;

import de.greenrobot.event.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Listen to the purchase call backs.
 */

public class PurchaseListener implements Callback<OrderReceiptPayload> {

    /**
     * These are the server reason codes read from the first error content entry; only this one is
     * public.
     */
    public static final int ERROR_UNAUTHORIZED_TRANSACTION = 1;
    private static final int ERROR_UNAUTHORIZED_INVALID_VOUCHER = 2;
    private static final int ERROR_ITEM_OUT_OF_STOCK_PRODUCT = 3;

    @Override
    public void onResponse(Call<OrderReceiptPayload> call, Response<OrderReceiptPayload> response) {

        if (response.isSuccessful()) {
            OrderReceiptPayload payload = response.body();

            EventBus.getDefault().post(new OnPurchaseDone(payload.getOrderReceipt()));
        } else {
            // Example: a 409 whose first content entry has code 2 posts INVALID_VOUCHER and
            // returns. A 500 skips parsing and posts UNKNOWN below.
            if (response.code() == 400 || response.code() == 409) {
                try {
                    String error = response.errorBody().string();

                    Gson gson = new Gson();
                    ReviewPurchaseErrorPayload payload = gson.fromJson(error,
                                    ReviewPurchaseErrorPayload.class);

                    // An empty content list or a null parse result throws here and is caught
                    // below, which leads to UNKNOWN.
                    int reason = payload.content.get(0).code;
                    if (reason == ERROR_UNAUTHORIZED_TRANSACTION) {
                        EventBus.getDefault().
                                post(new OnPurchaseError(CompletPurchaseError.UNAUTHORIZED_TRANSACTION));
                        // Each match returns, so the UNKNOWN fallback after this block is not
                        // posted as well.
                        return;
                    }
                    if (reason == ERROR_UNAUTHORIZED_INVALID_VOUCHER) {
                        EventBus.getDefault().
                                post(new OnPurchaseError(CompletPurchaseError.INVALID_VOUCHER));
                        return;
                    }
                    if (reason == ERROR_ITEM_OUT_OF_STOCK_PRODUCT) {
                        EventBus.getDefault().
                                post(new OnPurchaseError(CompletPurchaseError.OUT_OF_STOCK));
                        return;
                    }
                } catch (Exception e) {
                    Timber.e(e.getMessage());
                }
            }

            // Reached for statuses other than 400 and 409, for unmatched reason codes, and after
            // any exception while parsing.
            EventBus.getDefault().post(new OnPurchaseError(CompletPurchaseError.UNKNOWN));
        }

    }

    @Override
    public void onFailure(Call<OrderReceiptPayload> call, Throwable t) {
        // Transport failures post UNKNOWN here instead of the shared network error event.
        EventBus.getDefault().post(new OnPurchaseError(CompletPurchaseError.UNKNOWN));
    }



}
