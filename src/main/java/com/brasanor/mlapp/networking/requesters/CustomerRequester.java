/*
 * Sends customer fetch, update, registration and social registration requests to the ApiGee
 * service. Each method pairs one Retrofit call with its own listener type, enqueues it and returns
 * at once, so results arrive only through the listener. The class holds nothing but the injected
 * ApiGee, so calls may overlap.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.GetCustomerListener;
import com.brasanor.mlapp.networking.listeners.RegisterCustomerListener;
import com.brasanor.mlapp.networking.listeners.SocialRegisterCustomerListener;
import com.brasanor.mlapp.networking.listeners.UpdateCustomerListener;
import com.brasanor.mlapp.networking.payloads.CustomerPayload;
import com.brasanor.mlapp.networking.payloads.output.CreateCustomerBody;
import com.brasanor.mlapp.networking.payloads.output.CreateSocialCustomerBody;
import com.brasanor.mlapp.networking.payloads.output.UpdateCustomerBody;

import retrofit2.Call;
import retrofit2.Callback;

public class CustomerRequester {
    private ApiGee apiGee;

    public CustomerRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void getCustomer(String customerId) {
        Call<CustomerPayload> call = apiGee.getCustomer(customerId);
        Callback<CustomerPayload> listener = new GetCustomerListener();
        call.enqueue(listener);
    }

    public void updateCustomer(String customerId, UpdateCustomerBody data) {
        Call<CustomerPayload> call = apiGee.updateCustomer(customerId, data);
        Callback<CustomerPayload> listener = new UpdateCustomerListener();
        call.enqueue(listener);
    }

    public void createCustomer(CreateCustomerBody data) {
        Call<CustomerPayload> call = apiGee.createCustomer(data);
        Callback<CustomerPayload> listener = new RegisterCustomerListener();
        call.enqueue(listener);
    }

    /**
     * Unlike plain registration, the caller supplies a path argument that is passed unchanged to
     * ApiGee.createSocialCustomer alongside the body.
     */
    public void createSocialCustomer(String path, CreateSocialCustomerBody data) {
        Call<CustomerPayload> call = apiGee.createSocialCustomer(path, data);
        Callback<CustomerPayload> listener = new SocialRegisterCustomerListener();
        call.enqueue(listener);
    }
}
