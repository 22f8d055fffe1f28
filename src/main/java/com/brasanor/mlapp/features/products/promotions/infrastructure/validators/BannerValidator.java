/*
 * Accepts a banner only when it is non-null and its type, value, image and size are all non-empty;
 * the title is not checked.
 */
package com.brasanor.mlapp.features.products.promotions.infrastructure.validators;

import com.brasanor.mlapp.features.products.promotions.infrastructure.models.BannerDisplayPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class BannerValidator {

    public static boolean validateBannerPayload(BannerDisplayPayload payload) {

        return payload != null
                && !Preconditions.isNullOrEmpty(payload.type)
                && !Preconditions.isNullOrEmpty(payload.value)
                && !Preconditions.isNullOrEmpty(payload.image)
                && !Preconditions.isNullOrEmpty(payload.size);
    }

}
