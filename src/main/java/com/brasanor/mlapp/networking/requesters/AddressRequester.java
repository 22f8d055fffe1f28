/*
 * Wraps the address endpoints of the ApiGee service. Each method builds one Retrofit call from its
 * arguments and enqueues it at once with a fresh listener. The method therefore returns before the
 * request ends, and any result or failure reaches the rest of the app only through that listener.
 * The class keeps no state beyond the injected ApiGee, so calls can be made in any order and may
 * overlap.
 */
package com.brasanor.mlapp.networking.requesters;

import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.listeners.DeleteAddressLitener;
import com.brasanor.mlapp.networking.listeners.GetAddressesListener;
import com.brasanor.mlapp.networking.listeners.GetZipcodeListener;
import com.brasanor.mlapp.networking.listeners.SaveAddressListener;
import com.brasanor.mlapp.networking.listeners.SaveBillingAddressListener;
import com.brasanor.mlapp.networking.listeners.SetDefaultAddressListener;
import com.brasanor.mlapp.networking.payloads.AddressPayload;
import com.brasanor.mlapp.networking.payloads.AddressesPayload;
import com.brasanor.mlapp.networking.payloads.ZipcodePayload;
import com.brasanor.mlapp.networking.payloads.output.AddressBody;
import com.brasanor.mlapp.networking.payloads.output.BillingAddressBody;

import retrofit2.Call;

public class AddressRequester {
    private ApiGee apiGee;

    public AddressRequester(ApiGee apiGee) {
        this.apiGee = apiGee;
    }

    public void getZipcodeInfo(String zipcode) {
        Call<ZipcodePayload> call = apiGee.getZipcode(zipcode);
        call.enqueue(new GetZipcodeListener());
    }

    public void updateBilling(String customerId, BillingAddressBody body) {
        Call<Void> call = apiGee.updateBillingAddress(customerId, body);
        call.enqueue(new SaveBillingAddressListener());
    }

    /**
     * Shares SaveAddressListener with createAddress, so the outcome of an edit and of a create
     * arrive through the same listener type. Only the endpoint differs, and this method also needs
     * the id of the existing address.
     */
    public void updateAddress(String customerId, String addressId, AddressBody body) {
        Call<AddressPayload> call = apiGee.updateAddress(customerId, addressId, body);
        call.enqueue(new SaveAddressListener());
    }

    public void createAddress(String customerId, AddressBody body) {
        Call<AddressPayload> call = apiGee.createAddress(customerId, body);
        call.enqueue(new SaveAddressListener());
    }

    public void deleteAddress(String customerId, String addressId) {
        Call<Void> call = apiGee.deleteAddress(customerId, addressId);
        call.enqueue(new DeleteAddressLitener());
    }

    public void getAddresses(String customerId) {
        Call<AddressesPayload> call = apiGee.getAddresses(customerId);
        call.enqueue(new GetAddressesListener());
    }

    public void setDefault(String customerId, String addressId) {
        Call<Void> call = apiGee.setDefault(customerId, addressId);
        call.enqueue(new SetDefaultAddressListener());
    }
}
