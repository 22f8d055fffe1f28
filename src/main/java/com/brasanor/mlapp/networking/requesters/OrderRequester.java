/*
 * Fetches a customer's order list and single order details from ApiGee and reports results as
 * EventBus events. The list goes through a Retrofit callback. The detail zips two RxJava requests
 * so the order and the payment methods arrive together. The payment methods are stored globally
 * before success or failure is posted.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.legacy.events.OnOrderDetailError;
import com.brasanor.mlapp.legacy.events.OnOrderDetailSuccess;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.OrdersListener;
import com.brasanor.mlapp.networking.payloads.OrderZipResult;
import com.brasanor.mlapp.networking.payloads.OrdersPayload;
import com.brasanor.mlapp.networking.rx.OrderResultZipper;
import com.brasanor.mlapp.networking.rx.RxUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import retrofit2.Call;

import rx.Observable;

/**
 * The customer's orders. Results reach the screens as EventBus events.
 */
public class OrderRequester {

    /**
     * Passed as the limit of the orders request.
     */
    private static final int ORDERS_LIMIT = 20;

    private ApiGee apiGee;

    public OrderRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void getOrders(String customerId) {
        Call<OrdersPayload> call = apiGee.getOrders(customerId, ORDERS_LIMIT);
        call.enqueue(new OrdersListener());
    }

    /**
     * The order comes with the payment methods, which the detail needs to show the card issuer;
     * they are stored globally when they arrive. Without the order an error is posted.
     */
    public void getOrderDetail(String customerId, int orderId) {
        // zip emits only after both requests emit, so a slow payment-methods call also delays the
        // detail. Any error that reaches the subscriber posts OnOrderDetailError.
        Observable.zip(
                apiGee.getOrderDetail(customerId, orderId).compose(RxUtils.applyErrorHandler()),
                apiGee.getPaymentMethods(new HashMap<String, Object>()).compose(RxUtils.applyErrorHandler()),
                new OrderResultZipper())
                .compose(RxUtils.<OrderZipResult>applySchedulers())
                .subscribe(this::onOrderDetail, error -> EventBus.getDefault().post(new OnOrderDetailError()));
    }

    private void onOrderDetail(OrderZipResult result) {
        // Payment methods are stored even when the order is missing, and before any event is
        // posted, so subscribers that read them find them set.
        if (result.getPaymentMethodPayload() != null) {
            MLApplication.setPaymentMethods(result.getPaymentMethodPayload().getObjects());
        }
        // A payload without an order counts as failure. For example, a response whose order is
        // null posts OnOrderDetailError even though the request itself succeeded.
        if (result.getOrderDetailPayload() != null && result.getOrderDetailPayload().getOrder() != null) {
            EventBus.getDefault().post(new OnOrderDetailSuccess(result.getOrderDetailPayload().getOrder()));
        } else {
            EventBus.getDefault().post(new OnOrderDetailError());
        }
    }
}
