/*
 * Accepts a product selection when its list is non-empty and at least one entry passes the
 * per-product check. That check needs a non-null entry, a non-empty id and title, and non-null
 * price and installment values.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.validators;

import com.brasanor.mlapp.features.products.promotions.infrastructure.models.ProductOfferPayload;
import com.brasanor.mlapp.features.products.promotions.infrastructure.models.ProductsSelectionPayload;
import com.brasanor.mlapp.utils.Preconditions;

import ix.Ix;

import java.util.List;

public class ProductOfferValidator {

    public static boolean validProductsOffer(ProductsSelectionPayload productsSelectionPayload) {
        return productsSelectionPayload != null
                && Preconditions.notNullOrEmpty(productsSelectionPayload.objects)
                && validateEachProductOffer(productsSelectionPayload.objects);
    }

    private static boolean validateEachProductOffer(List<ProductOfferPayload> productsOfferPayload) {
        // Ix collects the entries that pass, and only whether that list is empty is used. For
        // example, a selection of three products in which only one has a price still passes.
        return !Ix.from(productsOfferPayload)
                .filter(ProductOfferValidator::validateProductOfferPayload)
                .toList().isEmpty();
    }

    static boolean validateProductOfferPayload(ProductOfferPayload payload) {
        return payload != null
                && !Preconditions.isNullOrEmpty(payload.id)
                && !Preconditions.isNullOrEmpty(payload.title)
                && payload.price != null
                && payload.installmentQuantity != null
                && payload.installmentPrice != null;
    }
}
