/*
 * Validates the installment options that come with a purchase review: the list must be non-null
 * and non-empty, and then its plans are checked one by one with validatePaymentPlanPayload.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.validators;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PaymentPlanPayload;
import com.brasanor.mlapp.utils.Preconditions;

import ix.Ix;

import java.util.List;

public class PaymentInstallmentValidator {

    public static boolean validPaymentInstallments(List<PaymentPlanPayload> installmentPlans) {
        return Preconditions.notNullOrEmpty(installmentPlans) && validateEachPlan(installmentPlans);
    }

    private static boolean validateEachPlan(List<PaymentPlanPayload> plansPayload) {
        // Keeps only the plans that pass, gathers them into one list and negates its emptiness, so
        // the check succeeds when at least one plan is valid; for three plans with one valid, the
        // result is true.
        return !Ix.from(plansPayload)
                .filter(plan -> validatePaymentPlanPayload(plan))
                .collectToList()
                .single()
                .isEmpty();
    }

    static boolean validatePaymentPlanPayload(PaymentPlanPayload payload) {
        return  payload != null &&
                payload.quantity > 0 &&
                Preconditions.isFloatConvertableFromString(payload.totalValue) &&
                Preconditions.isFloatConvertableFromString(payload.totalPerInstalment) &&
                !Preconditions.isNullOrEmpty(payload.description);
    }

}
