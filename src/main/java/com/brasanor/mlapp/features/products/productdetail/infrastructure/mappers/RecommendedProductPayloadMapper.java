/*
 * Converts a recommended product payload into an immutable RecommendedProduct. mapProduct groups
 * the identity fields into a nested Product, and the price, installment, review, image and seller
 * fields are copied one to one with no conversion or defaults.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers;

import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableRecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Product;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.RecommendedProduct;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.RecommendedProductPayload;

public class RecommendedProductPayloadMapper {

    /**
     * Price fields are passed straight through: oldPrice, cashPrice, price and installmentPrice
     * stay separate values, and none is derived from another.
     */
    public static RecommendedProduct map(final RecommendedProductPayload payload) {
        return ImmutableRecommendedProduct.builder()
                .product(mapProduct(payload))
                .oldPrice(payload.oldPrice)
                .cashPrice(payload.cashPrice)
                .price(payload.price)
                .installmentPrice(payload.installmentPrice)
                .installmentQuantity(payload.installmentQuantity)
                .installmentDescription(payload.installmentDescription)
                .reviewScore(payload.reviewScore)
                .image(payload.image)
                .imagePath(payload.imagePath)
                .marketplaceSellerId(payload.marketplaceSellerId)
                .build();
    }

    /**
     * Builds the same five-field Product that ProductDetailPayloadMapper.mapProduct builds, taking
     * the fields from this payload.
     */
    private static Product mapProduct(final RecommendedProductPayload payload) {
        return ImmutableProduct.builder()
                .brand(payload.brand)
                .id(payload.id)
                .reference(payload.reference)
                .title(payload.title)
                .url(payload.url)
                .build();
    }

}
