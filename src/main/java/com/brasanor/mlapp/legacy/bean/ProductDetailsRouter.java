/*
 * A deep-link router whose route is always PRODUCT_DETAIL and whose data is the
 * DeepLinkProductInfo given at construction.
 */
package com.brasanor.mlapp.legacy.bean;

public class ProductDetailsRouter implements DeepLinkRouter {

    private DeepLinkProductInfo info;

    public ProductDetailsRouter(DeepLinkProductInfo info) {
        this.info = info;
    }

    @Override
    public DeepLinkProductInfo getData() {
        return info;
    }

    @Override
    public DeepLinkingRoute getRoute() {
        return DeepLinkingRoute.PRODUCT_DETAIL;
    }
}
