/*
 * Combines a scheduled-shipping response with a basket payload. The basket is always set as the
 * conventional basket, and the schedules are set only when the response succeeded. The response
 * must be non-null, because isSuccessful is called on it directly.
 */
package com.brasanor.mlapp.networking.rx;

import com.brasanor.mlapp.networking.payloads.BasketPayload;
import com.brasanor.mlapp.networking.payloads.ScheduledShippingPayload;
import com.brasanor.mlapp.networking.payloads.ShippingPayload;

import retrofit2.Response;

import rx.functions.Func2;

public class ShippingResultsZipper implements Func2<Response<ScheduledShippingPayload>, BasketPayload, ShippingPayload> {
    @Override
    public ShippingPayload call(Response<ScheduledShippingPayload> scheduledShippingPayload, BasketPayload basketPayload) {

        ShippingPayload shippingPayload = new ShippingPayload();
        shippingPayload.setConventionalBasket(basketPayload);

        if (scheduledShippingPayload.isSuccessful()) {
            shippingPayload.setSchedules(scheduledShippingPayload.body());
        }

        return shippingPayload;
    }
}
