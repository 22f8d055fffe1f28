/*
 * Turns the result of an add-credit-card request into EventBus events: success carries the saved
 * card from the body, a transport failure posts OnNetworkError, and an error response posts
 * OnAddCreditcardError with a string resource. Only a 409 response is inspected further, parsing
 * its JSON body to tell the already-saved case from other errors.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseErrorPayload;
import com.brasanor.mlapp.legacy.events.OnAddCreditcardError;
import com.brasanor.mlapp.legacy.events.OnAddCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.networking.payloads.AddCreditcardPayload;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCreditcardLitener implements Callback<AddCreditcardPayload> {

    private static final int HTTP_CODE_CONFLICT = 409;
    /**
     * First content code of a 409 body that selects the add_card_error_already_saved message.
     */
    private static final int ERROR_CREDITCARD_ALREADY_SAVED = 1;

    private void networkError() {
        EventBus.getDefault().post(new OnNetworkError());
    }

    @Override
    public void onResponse(Call<AddCreditcardPayload> call, Response<AddCreditcardPayload> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnAddCreditcardSuccess(response.body().getCreditCard()));
        } else {
            if (response.code() == HTTP_CODE_CONFLICT) {
                try {
                    // errorBody().string() consumes the body, so it is read once here and parsed
                    // into the error payload.
                    ReviewPurchaseErrorPayload payload = buildErrorPayload(response.errorBody().string());
                    // Example: a 409 whose first content entry has code 1 posts the already-saved
                    // message and returns; code 2, an empty list or a null payload (Gson returns
                    // null for empty input) fall through to the generic error.
                    if (payload != null && Preconditions.notNullOrEmpty(payload.content) && payload.content.get(0).code == ERROR_CREDITCARD_ALREADY_SAVED) {
                        EventBus.getDefault().post(new OnAddCreditcardError(R.string.add_card_error_already_saved));
                        return;
                    }
                } catch (IOException | JsonParseException e) {
                    // Unreadable or malformed bodies are only printed, then fall through to the
                    // generic error.
                    e.printStackTrace();
                }
            }
            // Reached for every non-409 error and for any 409 not matched above.
            EventBus.getDefault().post(new OnAddCreditcardError(R.string.add_card_error));
        }
    }

    @Override
    public void onFailure(Call<AddCreditcardPayload> call, Throwable t) {
        networkError();
    }

    private static ReviewPurchaseErrorPayload buildErrorPayload(String errorJson) throws IOException {
        return new Gson().fromJson(errorJson, ReviewPurchaseErrorPayload.class);
    }
}
