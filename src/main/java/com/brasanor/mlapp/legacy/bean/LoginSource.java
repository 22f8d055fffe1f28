/*
 * Records where a login request came from, plus an optional object and product seller id; all
 * values are fixed at construction and only read back through getters.
 */
package com.brasanor.mlapp.legacy.bean;

import com.brasanor.mlapp.legacy.ui.LoginOrigin;

import java.io.Serializable;

public class LoginSource implements Serializable {

    private LoginOrigin origin;
    private String object;
    private String productSellerId;

    public LoginSource(LoginOrigin origin, String object, String productSellerId) {
        this.origin = origin;
        this.object = object;
        this.productSellerId = productSellerId;
    }

    /**
     * Leaves object and productSellerId null, so callers of getObject and getProductSellerId must
     * handle null.
     */
    public LoginSource(LoginOrigin origin) {
        this.origin = origin;
    }

    public LoginOrigin getOrigin() {
        return origin;
    }

    public String getObject() {
        return object;
    }

    public String getProductSellerId() {
        return productSellerId;
    }
}
