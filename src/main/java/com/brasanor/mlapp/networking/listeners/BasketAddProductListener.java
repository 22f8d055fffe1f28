/*
 * Reports an add-to-basket request on EventBus: a 2xx response posts OnBasketAddProductSuccess,
 * while an error response posts OnBasketAddProductError carrying BasketErrorInfo parsed from the
 * JSON error body. Transport failures and unreadable bodies share the UNAVALIABLE error info, so
 * subscribers see the same event type for every failure.
 */
package com.brasanor.mlapp.networking.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductError;
import com.brasanor.mlapp.legacy.events.OnBasketAddProductSuccess;
import com.brasanor.mlapp.networking.payloads.BasketErrorInfo;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasketAddProductListener implements Callback<Void> {
    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new OnBasketAddProductSuccess());
        } else {
            ResponseBody body = response.errorBody();
            BasketErrorInfo errorInfo;
            try {
                // string() reads the whole error body at once and can be called only once on it.
                String errorContent = body.string();
                Gson gson = new Gson();
                // Gson maps the JSON fields onto BasketErrorInfo; malformed JSON throws
                // JsonParseException, handled by the catch below.
                errorInfo = gson.fromJson(errorContent, BasketErrorInfo.class);
                EventBus.getDefault().post(new OnBasketAddProductError(errorInfo));
            } catch (IOException | JsonParseException e) {
                // If the body cannot be read or parsed, the UNAVALIABLE constant is sent so subscribers
                // still get one error event.
                EventBus.getDefault().post(new OnBasketAddProductError(BasketErrorInfo.UNAVALIABLE));
            }
        }
    }

    /**
     * A transport failure posts the UNAVALIABLE error event.
     */
    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getDefault().post(new OnBasketAddProductError(BasketErrorInfo.UNAVALIABLE));
    }
}
