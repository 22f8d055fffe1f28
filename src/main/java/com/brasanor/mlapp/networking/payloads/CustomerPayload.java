package com.brasanor.mlapp.networking.payloads;

import com.brasanor.mlapp.bean.Customer;

/**
 * A container for a customer whenever some customer info is returned in a api call.
 *
 */
public class CustomerPayload {

    /**
     * Read from the "customer" key.
     */
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

}
