/*
 * Gates a purchase review payload by chaining the basket check, the payment method id check and
 * the installment-plan check, and hands the first and last to BasketValidator and
 * PaymentInstallmentValidator. The chain short-circuits from left to right, so the payload null
 * check protects every field read and the first failing part ends the check.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.validators;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.BasketPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ReviewPurchasePayload;
import com.brasanor.mlapp.utils.Preconditions;

public class ReviewPurchaseValidator {

    public static boolean validate(ReviewPurchasePayload payload) {
        return payload != null &&
                validBasket(payload.basket) &&
                validPaymentMethodId(payload.paymentMethodId) &&
                validInstallments(payload);
    }

    private static boolean validInstallments(ReviewPurchasePayload payload) {
        return PaymentInstallmentValidator.validPaymentInstallments(payload.installmentPlan);
    }

    private static boolean validBasket(BasketPayload basket) {
        return BasketValidator.validate(basket);
    }

    private static boolean validPaymentMethodId(String paymentMethodId) {
        return !Preconditions.isNullOrEmpty(paymentMethodId);
    }
}
