/*
 * Reads feature switches from the config object and exposes each one as a boolean. The outer
 * getters dereference the nested Config directly, so the reply must contain the config key before
 * any of them is called.
 */
package com.brasanor.mlapp.networking.payloads;

import com.google.gson.annotations.SerializedName;

public class ConfigPayload {

    Config config;

    public boolean hasPromotionEnabled(){
        return config.isPromotionEnabled();
    }

    public boolean hasBankslipEnabled(){
        return config.isBankslipEnabled();
    }

    public boolean hasPickupStoreEnabled(){
        return config.isPickupStoreEnabled();
    }

    public boolean hasListProductSacEnabled(){
        return config.isListProductsSacEnabled();
    }

    /**
     * Any switch whose key is missing keeps its default of false.
     */
    static class Config {

        @SerializedName("free_freight_promotion_enabled")
        boolean promotionEnabled;

        @SerializedName("bankslip_payment_enabled")
        boolean bankslipEnabled;

        @SerializedName("temp_pickup_store")
        boolean pickupStoreEnabled;

        /**
         * Read through isListProductsSacEnabled and hasListProductSacEnabled, whose spellings
         * differ from this field's name.
         */
        @SerializedName("temp_sac")
        boolean listProductsSacEnable;

        public boolean isPromotionEnabled(){
            return promotionEnabled;
        }

        public boolean isBankslipEnabled(){
            return bankslipEnabled;
        }

        public boolean isPickupStoreEnabled(){
            return pickupStoreEnabled;
        }

        public boolean isListProductsSacEnabled() {
            return listProductsSacEnable;
        }
    }
}
