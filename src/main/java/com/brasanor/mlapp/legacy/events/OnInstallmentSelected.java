/*
 * Wraps one installment view model and exposes it either whole or as just its description.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel;

/**
 * Sent when an installment is selected by the user during checkout.
 */
public class OnInstallmentSelected {

    private PaymentInstallmentsViewModel installment;

    public OnInstallmentSelected(PaymentInstallmentsViewModel installment) {
        this.installment = installment;
    }

    public PaymentInstallmentsViewModel getInstallment() {
        return installment;
    }

    /**
     * Delegates to the view model, so a null installment makes this throw NullPointerException.
     */
    public String installmentDescription() {
        return installment.description();
    }
}
