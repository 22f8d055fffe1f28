/*
 * Turns the payment chosen on the checkout review into a payment view model. map picks the branch:
 * a non-null legacy open credit card takes precedence; otherwise the selected method's payment
 * form chooses bank slip, PayPal or stored credit card. Credit-card results carry an installments
 * list that starts with a prompt entry. Bank slip and PayPal carry only the first installment's
 * total, and PayPal also carries its discount texts. All helpers are static and build new
 * immutable models on each call.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.BankslipPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.CreditcardPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.DiscountDescription;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.PaymentInstallment;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.PaypalPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.ReviewedCreditcard;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SelectedPaymentMethod;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.DiscountDescriptionViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.ImmutableBankslipPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.ImmutableCreditCardPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.ImmutableDiscountDescriptionViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.ImmutablePaymentInstallmentsViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.ImmutablePaypalPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentInstallmentsViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.util.CreditcardIconsMapper;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodModelMapper {

    public static PaymentMethodViewModel map(SelectedPaymentMethod selectedPaymentMethod, CreditCard opencreditcard) {
        PaymentMethodViewModel model;
        // A supplied open card overrides the selected method's form: its card details are shown,
        // but id and installments still come from selectedPaymentMethod. selectedPaymentMethod
        // must therefore be non-null on both branches.
        if (opencreditcard != null) {
            model = mapAsOpenCreditcard(selectedPaymentMethod, opencreditcard);
        }
        else {
            // Any form other than BANK_SLIP and PAYPAL is treated as a stored card and cast to
            // CreditcardPaymentMethod, which throws ClassCastException if the runtime type
            // differs. A null form throws NullPointerException at the switch.
            switch (selectedPaymentMethod.paymentForm()){
                case BANK_SLIP:
                    model = mappedBankslip((BankslipPaymentMethod)selectedPaymentMethod);
                    break;
                case PAYPAL:
                    model = mappedPaypal((PaypalPaymentMethod)selectedPaymentMethod);
                    break;
                default:
                    model = mappedCreditCard((CreditcardPaymentMethod)selectedPaymentMethod);
                    break;
            }
        }

        return model;
    }

    private static PaymentMethodViewModel mapAsOpenCreditcard(SelectedPaymentMethod paymentMethod, CreditCard opencreditcard) {
        // A new icon mapper is created on each call, and the icon resource is looked up from the
        // open card's issuer.
        CreditcardIconsMapper iconsMapper = CreditcardIconsMapper.create();

        return ImmutableCreditCardPaymentViewModel.builder()
                .id(paymentMethod.id())
                .idCreditCard("")
                .name(opencreditcard.getOwnerName())
                .cardNumber(opencreditcard.getCardNumber())
                .expirationMonth(opencreditcard.getExpirationMonth())
                .expirationYear(opencreditcard.getExpirationYear())
                .paymentInstallmentsViewModel(mappedListInstallments(paymentMethod.paymentInstallments()))
                .iconResource(iconsMapper.iconForIssuer(opencreditcard.getCardIssuer()))
                .build();
    }

    /**
     * Builds the same model type as the open-card path, but every card field, including the stored
     * card id and the issuer used for the icon, comes from creditcardInformation.
     */
    private static PaymentMethodViewModel mappedCreditCard(SelectedPaymentMethod paymentMethod) {
        CreditcardPaymentMethod creditcard = (CreditcardPaymentMethod) paymentMethod;
        ReviewedCreditcard reviewedCreditcard = creditcard.creditcardInformation();
        CreditcardIconsMapper iconsMapper = CreditcardIconsMapper.create();

        return ImmutableCreditCardPaymentViewModel.builder()
                .id(paymentMethod.id())
                .idCreditCard(reviewedCreditcard.creditcardId())
                .name(reviewedCreditcard.ownerName())
                .cardNumber(reviewedCreditcard.cardNumber())
                .expirationMonth(reviewedCreditcard.expirationMonth())
                .expirationYear(reviewedCreditcard.expirationYear())
                .paymentInstallmentsViewModel(mappedListInstallments(creditcard.paymentInstallments()))
                .iconResource(iconsMapper.iconForIssuer(reviewedCreditcard.issuer()))
                .build();
    }

    private static PaymentMethodViewModel mappedPaypal(SelectedPaymentMethod paymentMethod) {
        PaypalPaymentMethod paypal = (PaypalPaymentMethod) paymentMethod;
        // Only the first installment is read: its planned total becomes value and its discount
        // description becomes the discount list. Example: installments with totals 100 and 105
        // give value 100. With no installments, value is 0 and discountDescription is null rather
        // than an empty list.
        boolean hasPaymentInstallments = Preconditions.notNullOrEmpty(paypal.paymentInstallments());
        return ImmutablePaypalPaymentViewModel.builder()
                .id(paymentMethod.id())
                .value(hasPaymentInstallments ? paypal.paymentInstallments().get(0).totalPlannedAmount() : 0)
                .discountDescription(hasPaymentInstallments ? mappedDiscountDescription(paypal.paymentInstallments().get(0).discountDescription()) : null)
                .build();
    }

    /**
     * Flattens one description into a list: every topic first, tagged viewType 101, then every
     * disclaimer, tagged 102. Example: two topics and one disclaimer give three entries typed 101,
     * 101, 102. A null description gives an empty list, and the result is never null.
     */
    private static List<DiscountDescriptionViewModel> mappedDiscountDescription(DiscountDescription discountDescriptionList){
        List<DiscountDescriptionViewModel> discountDescriptionViewModelList = new ArrayList<>();
        if(discountDescriptionList!=null) {
            if (Preconditions.notNullOrEmpty(discountDescriptionList.listTopics())) {
                for (String topic : discountDescriptionList.listTopics()) {
                    discountDescriptionViewModelList.add(ImmutableDiscountDescriptionViewModel.builder()
                            .promotionText(topic)
                            .viewType(101)
                            .build());
                }
            }

            if (Preconditions.notNullOrEmpty(discountDescriptionList.listDisclaimer())) {
                for (String disclaimer : discountDescriptionList.listDisclaimer()) {
                    discountDescriptionViewModelList.add(ImmutableDiscountDescriptionViewModel.builder()
                            .promotionText(disclaimer)
                            .viewType(102)
                            .build());
                }
            }
        }

        return discountDescriptionViewModelList;
    }

    /**
     * Value is the first installment's planned total, or 0 when Preconditions.notNullOrEmpty
     * rejects the installment list. Later installments are ignored.
     */
    private static PaymentMethodViewModel mappedBankslip(BankslipPaymentMethod bankslip) {
        return  ImmutableBankslipPaymentViewModel.builder()
                .id(bankslip.id())
                .value(Preconditions.notNullOrEmpty(bankslip.paymentInstallments()) ? bankslip.paymentInstallments().get(0).totalPlannedAmount() : 0)
                .build();
    }

    /**
     * Returns one more entry than the input: position 0 is a zero-amount prompt entry, and
     * installment i goes to position i + 1. Example: three installments give four entries at
     * positions 0 to 3. An empty list gives only the prompt, and a null list throws
     * NullPointerException at size().
     */
    private static List<PaymentInstallmentsViewModel> mappedListInstallments(
            List<PaymentInstallment> listInstallments) {

        List<PaymentInstallmentsViewModel> listPaymentInstallments = new ArrayList<>();

        //Add empty PaymentInstallment
        listPaymentInstallments.add(ImmutablePaymentInstallmentsViewModel.builder()
                .position(0)
                .amountPerParcel(0)
                .totalPerInstalment(0)
                .description("Selecione o parcelamento")
                .build());

        //Add PaymentInstallment
        for (int i = 0; i < listInstallments.size(); i++) {
            PaymentInstallment paymentInstallment = listInstallments.get(i);
            // Each entry keeps the input order: amountPerParcel is copied, totalPlannedAmount
            // feeds totalPerInstalment, and providedDescription becomes the label.
            listPaymentInstallments.add(ImmutablePaymentInstallmentsViewModel.builder()
                    .amountPerParcel(paymentInstallment.amountPerParcel())
                    .totalPerInstalment(paymentInstallment.totalPlannedAmount())
                    .description(paymentInstallment.providedDescription())
                    .position(i + 1)
                    .build());
        }

        return listPaymentInstallments;
    }

}
