/*
 * Carries the registered Customer given at construction and exposes it through getCustomer, with
 * no way to replace it.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.bean.Customer;

public class OnCustomerRegisterSuccess {

    private Customer customer;

    public OnCustomerRegisterSuccess(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() {
        return customer;
    }
}
