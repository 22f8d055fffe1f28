/*
 * Event object holding three strings: product id, origin and product seller id.
 */
package com.brasanor.mlapp.legacy.events;

public class OneTouchClicked {

    private String productId;
    private String origin;
    private String productSellerId;

    public String getOrigin() {
        return origin;
    }

    /**
     * Only origin can change after construction; both ids keep their constructed values.
     */
    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getProductSellerId() {
        return productSellerId;
    }

    public String getProductId() {
        return this.productId;
    }


    /**
     * This form leaves all three fields null; only origin can be set afterwards.
     */
    public OneTouchClicked() {
    }

    public OneTouchClicked(String productId, String origin, String productSellerId) {
        this.productId = productId;
        this.origin = origin;
        this.productSellerId = productSellerId;
    }
}
