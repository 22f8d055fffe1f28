/*
 * An abstract value type for the Immutables processor, which generates an immutable implementation
 * holding an order's seller, customer and product fields; jdkOnly limits the generated code to JDK
 * classes.
 */
package com.brasanor.mlapp.legacy.bean;

import android.support.annotation.Nullable;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class OrderInfoCustomerService implements Serializable {

    public abstract String orderId();
    public abstract String sellerName();
    public abstract String sellerId();
    public abstract String customerId();
    public abstract String sku();
    public abstract String productDescription();
    public abstract String productImage();
    /**
     * This is the only attribute marked nullable, so a builder may leave it unset, while every
     * other attribute must be set before building.
     */
    @Nullable public abstract Integer productPosition();
}
