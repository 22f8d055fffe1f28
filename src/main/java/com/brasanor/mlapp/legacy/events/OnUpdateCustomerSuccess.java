/*
 * Event object carrying the Customer passed to its constructor, read back through getCustomer
 * only.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.bean.Customer;

public class OnUpdateCustomerSuccess {

    private Customer customer;

    public OnUpdateCustomerSuccess(Customer customer) {
        this.customer = customer;
    }

    public Customer getCustomer() { return customer; }
}
