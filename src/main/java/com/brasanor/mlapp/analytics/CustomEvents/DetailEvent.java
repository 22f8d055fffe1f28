/*
 * Describes a viewed product for the DETAIL tracker. The constructor sets the inherited tracking
 * type, and the setters carry the product's id, title, price and the list it was reached from. The
 * category is not stored; it is read from the first product in the inherited list.
 */
package com.brasanor.mlapp.analytics.CustomEvents;

import com.brasanor.mlapp.analytics.TrackingType;

/**
 * Tracked as DETAIL when a product's page is seen: the product itself goes in the products list,
 * with its id, description (title) and price; the category is that of the product.
 */
public class DetailEvent extends BaseEvent {

    private String listName;
    private String productId;
    private String description;
    private float price;

    public DetailEvent() {
        trackingType = TrackingType.DETAIL;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    /**
     * Returns null when the product list was never set or is empty. Only index 0 is read, so when
     * there are several products the first one's category wins.
     */
    public String getCategory() {
        return products == null || products.isEmpty() ? null : products.get(0).getCategoryName();
    }
}
