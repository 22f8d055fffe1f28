/*
 * Describes one line of an order delivery as deserialized from JSON. With no setters, every field
 * comes from the payload, and absent keys leave null, 0 or false.
 */
package com.brasanor.mlapp.legacy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product of an order delivery, or the extended warranty bought with one.
 */
public class OrderProduct implements Serializable {

    private String id;
    private String title;
    private float price;
    private String url;
    private String image;
    /**
     * Three image sources coexist (image, image_path and complete_image_url), and which of them is
     * filled depends on the payload.
     */
    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("complete_image_url")
    private String completeImageUrl;
    /**
     * When true, this line is the warranty bought with a product rather than the product itself.
     */
    @SerializedName("is_warranty")
    private boolean isWarranty;
    /**
     * Units of this line sold in the order; 0 when the key is missing.
     */
    @SerializedName("sold_quantity")
    private int soldQuantity;
    @SerializedName("marketplace_seller_id")
    private String marketplaceSellerId;
    @SerializedName("marketplace_seller_description")
    private String marketplaceSellerDescription;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getCompleteImageUrl() {
        return completeImageUrl;
    }

    public boolean isWarranty() {
        return isWarranty;
    }

    public int getSoldQuantity() {
        return soldQuantity;
    }

    public String getMarketplaceSellerId() {
        return marketplaceSellerId;
    }

    public String getMarketplaceSellerDescription() {
        return marketplaceSellerDescription;
    }
}
