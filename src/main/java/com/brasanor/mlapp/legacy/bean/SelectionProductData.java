/*
 * Holds the parameters of a product selection query: limit, partner, sort order and direction,
 * category, subcategory, facet, selection id, product id and page. Each field has a plain getter
 * and setter and starts as null, 0 or false. Nothing here checks ranges or combinations of values.
 */
package com.brasanor.mlapp.legacy.bean;

public class SelectionProductData {
    /**
     * limit and partnerId stay 0 if their setters are never called.
     */
    private int limit;
    private int partnerId;
    /**
     * Holds the sort key as text, kept apart from its direction in orderAsc.
     */
    private String order;
    private String category;
    private String subcategory;
    private String facet;
    private String selectionId;
    private String productId;
    /**
     * Stays false until setOrderAsc(true) is called.
     */
    private boolean orderAsc;
    private int page;


    public String getProductId() {
        return productId;
    }

    public String getSelectionId() { return selectionId; }

    public String getFacet() {
        return facet;
    }

    public String getCategory() {
        return category;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getOrder() {
        return order;
    }

    public int getLimit() {
        return limit;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSelectionId(String selectionId) { this.selectionId = selectionId; }

    public void setFacet(String facet) {
        this.facet = facet;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public void setOrderAsc(boolean asc) {
        orderAsc = asc;
    }

    public boolean isOrderAsc() {
        return orderAsc;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
