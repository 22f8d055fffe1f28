/*
 * Request body for adding items to a basket: a list of items, each with a sku, a quantity and a
 * seller_id, plus a partner_id sent as a string.
 */
package com.brasanor.mlapp.networking.payloads.output;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BasketAddProductBody {

    @SuppressWarnings("MismatchedReadAndWriteOfArray")
    private List<Item> items;

    @SerializedName("partner_id")
    String partnerId;

    /**
     * Converts the numeric partner id to its decimal string, so 42 becomes "42". The items list is
     * stored by reference as passed, not copied.
     */
    public BasketAddProductBody(List<Item> items, int partnerId) {
        this.items = items;
        this.partnerId = String.valueOf(partnerId);
    }

    @SuppressWarnings("unused")
    public static class Item {
        @SuppressWarnings("FieldCanBeLocal")
        private int quantity;
        private String sku;

        @SerializedName("seller_id") String sellerId;

        public Item(String sku, int quantity, String sellerId) {
            this.quantity = quantity;
            this.sku = sku;
            this.sellerId = sellerId;
        }

        /**
         * The only item field that can change after construction; sku and quantity are fixed once
         * the item is created.
         */
        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }
    }
}
