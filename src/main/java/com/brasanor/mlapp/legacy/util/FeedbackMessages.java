/*
 * Picks the string resource shown after a failed basket update from the server's error payload: a
 * region message for one code, otherwise the generic message.
 */
package com.brasanor.mlapp.legacy.util;

import android.support.annotation.StringRes;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchaseErrorPayload;

/**
 * The message shown when the basket could not be updated, chosen by the error code the server
 * sent (the codes of ReviewErrorsMapper).
 */
public final class FeedbackMessages {

    /**
     * The server code meaning the product cannot be sold in the customer's region.
     */
    private static final int ERROR_PRODUCT_NOT_AVAILABLE_ON_REGION = 4;

    private FeedbackMessages() {
    }

    @StringRes
    public static int messageForBasketUpdateError(ReviewPurchaseErrorPayload info) {
        // Only the first error entry is read. A null payload, null or empty content, or any other
        // code gives the generic message.
        if (info != null && info.content != null && !info.content.isEmpty()
                && info.content.get(0).code == ERROR_PRODUCT_NOT_AVAILABLE_ON_REGION) {
            return R.string.basket_update_error_region;
        }
        return R.string.basket_update_error;
    }
}
