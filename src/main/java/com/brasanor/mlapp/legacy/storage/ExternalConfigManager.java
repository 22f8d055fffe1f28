/*
 * Keeps four feature flags (promotion, boleto, pickup store and the SAC product-list option) in
 * Paper's default book through one shared instance. Each flag has a save method and a read method.
 */
package com.brasanor.mlapp.legacy.storage;

import io.paperdb.Paper;

public class ExternalConfigManager {
    private static final String HAS_PROMOTION_ENABLED = "has.promotion.enabled";
    private static final String HAS_BOLETO_ENABLED = "has.boleto.enabled";
    private static final String HAS_PICKUP_STORE_ENABLED = "has.pickup_store.enabled";
    private static final String HAS_SAC_ENABLED = "has.sac.enabled";

    private static final ExternalConfigManager INSTANCE = new ExternalConfigManager();

    public static ExternalConfigManager instance() {
        return INSTANCE;
    }

    public void savePromotionConfig(boolean hasPromotion) {
        Paper.book().write(HAS_PROMOTION_ENABLED, hasPromotion);
    }

    /**
     * Promotion defaults to on when nothing has been saved; the other three flags default to off.
     */
    public boolean hasPromotionEnabled() {
        return Paper.book().read(HAS_PROMOTION_ENABLED, true);
    }

    public boolean hasBoletoEnabled() {
        return Paper.book().read(HAS_BOLETO_ENABLED, false);
    }

    /**
     * Writes under the boleto key, the same one hasBoletoEnabled reads.
     */
    public void saveBankslipConfig(boolean hasBoleto) {
        Paper.book().write(HAS_BOLETO_ENABLED, hasBoleto);
    }

    public void savePickupStoreConfig(boolean pickupStoreEnabled) {
        Paper.book().write(HAS_PICKUP_STORE_ENABLED, pickupStoreEnabled);
    }

    public boolean hasPickupStoreEnabled() {
        return Paper.book().read(HAS_PICKUP_STORE_ENABLED, false);
    }

    /**
     * Stored under the SAC key that hasSacShowListProductsEnabled reads.
     */
    public void saveSacShowListProductsConfig(boolean showListProductsEnabled) {
        Paper.book().write(HAS_SAC_ENABLED, showListProductsEnabled);
    }

    public boolean hasSacShowListProductsEnabled() {
        return Paper.book().read(HAS_SAC_ENABLED, false);
    }

}
