package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.bean.Customer;

/**
 * Sent when getting customer information has success
 */
public class OnGetCustomerSuccess {
    /**
     * Customer data as returned by the fetch.
     */
    private Customer customer;

    public OnGetCustomerSuccess(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }
}
