/*
 * Decides whether a home entry can be shown. The entry needs a non-empty type, and that type,
 * ignoring case, picks either the selection check or the banner check.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.validators;

import com.brasanor.mlapp.features.products.promotions.infrastructure.models.HomeObjectPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class HomePromotionsValidator {

    public static boolean validate(HomeObjectPayload payload) {
        return payload != null
                && !Preconditions.isNullOrEmpty(payload.type)
                && validateBannerAndSelection(payload);
    }

    private static boolean validateBannerAndSelection(HomeObjectPayload payload) {
        boolean canDisplay = false;

        // Any other type falls through with canDisplay still false, so unknown entries are
        // dropped.
        switch (payload.type.toLowerCase()) {
            case "selection":
                canDisplay = ProductOfferValidator.validProductsOffer(payload.selection);
                break;
            case "banner":
                canDisplay = BannerValidator.validateBannerPayload(payload.banner);
                break;
        }

        return canDisplay;
    }
}
