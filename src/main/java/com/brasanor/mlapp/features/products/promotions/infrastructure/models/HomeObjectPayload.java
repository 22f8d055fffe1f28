/*
 * Payload model of one home entry; its type decides which branch is read.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.models;

public class HomeObjectPayload {

    public String type;
    public BannerDisplayPayload banner;
    public ProductsSelectionPayload selection;
}
