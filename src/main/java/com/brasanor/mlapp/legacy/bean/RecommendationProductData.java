/*
 * Gathers the parameters of a product recommendation query: algorithm, customer, prioritize,
 * product, slot, limit, partner and page. Every field starts as null or 0 and is filled through
 * its setter before use. Nothing here validates the values or checks whether they were set.
 */
package com.brasanor.mlapp.legacy.bean;

public class RecommendationProductData {

    private String algorithm;
    private String customerId;
    private String prioritize;
    private String productId;
    private String slot;
    /**
     * limit, partnerId and page stay 0 when their setters are never called, and that 0 is passed
     * on to whatever reads them.
     */
    private int limit;
    private int partnerId;
    private int page;

    /**
     * Creates an empty holder, so each value has to be set through its own setter.
     */
    public RecommendationProductData() {
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPrioritize(String prioritize) {
        this.prioritize = prioritize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getProductId() {
        return productId;
    }

    public String getPrioritize() {
        return prioritize;
    }

    public String getSlot() {
        return slot;
    }

    public int getLimit() {
        return limit;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
