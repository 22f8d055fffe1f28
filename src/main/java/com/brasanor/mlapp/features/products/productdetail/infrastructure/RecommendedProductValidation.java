/*
 * Accepts a recommended product only when each text field it reads is non-empty and each price,
 * stock and installment field is non-null. The && chain stops at the first missing value and
 * returns false.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure;

import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.RecommendedProductPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class RecommendedProductValidation {

    public static boolean validate(RecommendedProductPayload source) {
        // Values are checked only for presence, so a zero price or quantity passes.
        return source != null &&
                !Preconditions.isNullOrEmpty(source.id) &&
                !Preconditions.isNullOrEmpty(source.title) &&
                !Preconditions.isNullOrEmpty(source.image) &&
                !Preconditions.isNullOrEmpty(source.brand) &&
                !Preconditions.isNullOrEmpty(source.reference) &&
                !Preconditions.isNullOrEmpty(source.imagePath) &&
                !Preconditions.isNullOrEmpty(source.installmentDescription) &&
                source.stockStatus != null &&
                source.oldPrice != null &&
                source.cashPrice != null &&
                source.price != null &&
                source.installmentPrice != null &&
                source.installmentQuantity != null &&
                source.installmentDescription != null;
    }
}
