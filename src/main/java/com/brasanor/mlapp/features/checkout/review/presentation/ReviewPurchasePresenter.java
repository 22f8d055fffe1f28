/*
 * Drives the checkout review screen by keeping the current review request and rebuilding it from
 * each user choice of address, payment, delivery or voucher, then re-running the review use case
 * through requestReview. Each emitted ReviewedPurchase updates the installment default, checks for
 * a shipping cost change and is added to a fresh mapper. On completion the mapped view models
 * reach the attached view, and on error the error type picks a screen or a message. Callers attach
 * a view, start with startReview or startReviewOneClick before any method that rebuilds
 * parameters, and detach when the screen goes away.
 */
package com.brasanor.mlapp.features.checkout.review.presentation;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.review.domain.ReviewPurchaseMappedError;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ImmutableReviewPurchaseParameters;
import com.brasanor.mlapp.features.checkout.review.domain.entities.PurchaseSummary;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewPurchaseParameters;
import com.brasanor.mlapp.features.checkout.review.domain.entities.ReviewedPurchase;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableDeliveryByConventionalInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableDeliveryByPickupOnStoreInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ImmutableDeliveryBySchedulingInfo;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.payment.SupportedPaymentForm;
import com.brasanor.mlapp.features.checkout.review.domain.entities.products.ImmutableOneClickProduct;
import com.brasanor.mlapp.features.checkout.review.domain.usecases.PerformPurchaseReview;
import com.brasanor.mlapp.features.checkout.review.presentation.mappers.ReviewedPurchaseModelMapper;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.legacy.bean.DeliveryPickupStore;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDate;

import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * One instance is shared, so fields such as previousPurchaseSummary, installmentId and the
 * verification code outlive a single attach and detach; detach clears only the view, parameters,
 * open card and mapper, and cancels the subscription.
 */
@Singleton
public class ReviewPurchasePresenter {

    /**
     * Zero means no installment plan is chosen; hasInstallmentPlanDefined compares against it.
     */
    private static final int NO_INSTALLMENT_SELECTED = 0;

    private ReviewPurchaseView reviewPurchaseView;
    private PerformPurchaseReview performPurchaseReviewUseCase;
    private Subscription subscription;
    /**
     * Replaced by a new immutable copy on every user choice and never changed in place.
     */
    private ReviewPurchaseParameters reviewParameters;

    private ReviewedPurchaseModelMapper mapper;
    /**
     * Card entered without a saved id; it goes to the mapper instead of being sent as a
     * creditcardId.
     */
    private CreditCard openCreditCard;
    /**
     * Summary from the last emitted review, kept to detect a shipping cost change between reviews.
     */
    private PurchaseSummary previousPurchaseSummary;
    private ReviewedPurchase reviewedPurchase;
    private int installmentId = NO_INSTALLMENT_SELECTED;
    private boolean showsVoucherField;
    private String providedVerificationCode;
    /**
     * Stays immediate unless the injected constructor replaces it, so with the one-argument
     * constructor results are observed on the emitting thread.
     */
    private Scheduler uiScheduler = Schedulers.immediate();
    private int paymentPositionInList;

    /**
     * Leaves uiScheduler immediate and showsVoucherField false, since remote config is not read
     * here.
     */
    public ReviewPurchasePresenter(PerformPurchaseReview performPurchaseReviewUseCase) {
        this.performPurchaseReviewUseCase = performPurchaseReviewUseCase;
    }

    /**
     * The voucher flag is read once here, so a later remote config change needs a new instance.
     */
    @Inject
    public ReviewPurchasePresenter(UISchedulerFactory factory, PerformPurchaseReview useCase) {
        this.performPurchaseReviewUseCase = useCase;
        this.uiScheduler = factory.create();
        fetchRemoteConfigForSAC();
    }

    public void attach(ReviewPurchaseView reviewPurchaseView) {
        this.reviewPurchaseView = reviewPurchaseView;
    }

    /**
     * Nulling reviewParameters lets the next start call build fresh parameters from its arguments.
     */
    public void detach() {
        this.reviewPurchaseView = null;
        this.reviewParameters = null;
        this.openCreditCard = null;
        this.mapper = null;

        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * The arguments are used only when no parameters exist yet; otherwise earlier choices are kept
     * and the review simply repeats.
     */
    public void startReview(String basketId, String customerId, String zipcode) {
        if (reviewParameters == null) {
            reviewParameters = buildReviewParameters(basketId, customerId, zipcode);
        }

        requestReview();
    }

    public void startReviewOneClick(String basketId, String customerId, String productId, String sellerId) {
        if (reviewParameters == null) {
            reviewParameters = buildReviewParametersOneClick(basketId, customerId, productId, sellerId);
        }

        requestReview();
    }

    /**
     * Each call starts with a new mapper, so models from an earlier review are discarded; several
     * purchases may be added before completion publishes them.
     */
    public void requestReview() {
        mapper = ReviewedPurchaseModelMapper.create();
        if (reviewPurchaseView != null) {
            reviewPurchaseView.showLoadingContent();
        }

        // A review still under way is cancelled, so its result does not land in this request's
        // mapper.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Results are observed on uiScheduler, so the view callbacks run there.
        subscription = performPurchaseReviewUseCase.execute(reviewParameters)
                .observeOn(uiScheduler)
                .subscribe(reviewedPurchase -> addReviewedPurchase(reviewedPurchase),
                        throwable -> notifyError(throwable),
                        () -> notifyResults());
    }

    /**
     * Order matters: the installment default and shipping check use the new purchase before the
     * mapper receives it with the open card and voucher flag.
     */
    private void addReviewedPurchase(ReviewedPurchase reviewedPurchase) {
        this.reviewedPurchase = reviewedPurchase;
        defineInstallmentsPlan();
        mapper.add(reviewedPurchase, openCreditCard, showsVoucherField);
    }

    /**
     * The payment position is stored even with no view attached; a null or empty model list shows
     * the empty state instead of navigating.
     */
    private void notifyResults() {
        paymentPositionInList = mapper.getPaymentPositionInList();
        if (reviewPurchaseView != null) {
            List<ReviewCheckoutViewModel> checkout = mapper.getViewModels();
            if (Preconditions.notNullOrEmpty(checkout)) {
                reviewPurchaseView.goToReviewCheckout(checkout);
            } else {
                reviewPurchaseView.showEmptyState();
            }

            reviewPurchaseView.hideLoading();
        }
    }

    private void defineInstallmentsPlan() {
        // Only credit card payments leave the installment plan for the user to choose
        boolean isNotCreditCardOnly = reviewedPurchase.currentPaymentMethod().paymentForm() != SupportedPaymentForm.CREDITCARD;
        // A non-credit-card form sets 1, so hasInstallmentPlanDefined is true with no user input;
        // CREDITCARD resets it to 0 on every review, so an earlier userChoosedParcels choice must
        // be made again.
        installmentId = isNotCreditCardOnly ? 1 : 0;

        final PurchaseSummary summary = reviewedPurchase.summary();
        // The first review has no previous summary, so no notice is raised. Example: previous cost
        // 10.0 and current 12.5 give a nonzero Float.compare and the view is told; 10.0 against
        // 10.0 gives 0 and nothing happens.
        if(previousPurchaseSummary != null) {
            float previousShippingCost = previousPurchaseSummary.shippingCost();
            float currentShippingCost = summary.shippingCost();

            final int compared = Float.compare(previousShippingCost, currentShippingCost);
            if(compared != 0) {
                reviewPurchaseView.notifyShippingCostChanged();
            }
        }
        previousPurchaseSummary = summary;

    }

    /**
     * Only ReviewPurchaseMappedError picks a screen or message; any other throwable just ends
     * loading, and with no view attached the error is dropped.
     */
    private void notifyError(Throwable throwable) {
        if (reviewPurchaseView != null) {
            if (throwable instanceof ReviewPurchaseMappedError) {
                ReviewPurchaseMappedError reviewError = (ReviewPurchaseMappedError) throwable;

                switch (reviewError.type()) {
                    case MISSING_BILLING_ADDRESS:
                        reviewPurchaseView.goToBillingAddress();
                        break;
                    case MISSING_SHIPPING_ADDRESS:
                        reviewPurchaseView.goToAddresses();
                        break;
                    case MISSING_CREDITCARD:
                        // Passes -1 instead of a string resource id for this case.
                        reviewPurchaseView.goToPayments(-1);
                        break;
                    // This case and the next two share the marketplace payment message.
                    case PAYMENT_METHOD_NOT_ACCEPTED_MARKETPLACE:
                        reviewPurchaseView.goToPayments(R.string.error_invalid_payment_method_marketplace);
                        break;
                    case INVALID_PAYMENT_METHOD:
                        reviewPurchaseView.goToPayments(R.string.error_invalid_payment_method_marketplace);
                        break;
                    case INVALID_PAYMENT_METHOD_MARKETPLACKE:
                        reviewPurchaseView.goToPayments(R.string.error_invalid_payment_method_marketplace);
                        break;
                    case PRODUCT_NOT_AVAILABLE_ON_REGION:
                        reviewPurchaseView.notifyProductUnavailable();
                        break;
                    // Both package errors fall back to the generic retry message, as does the
                    // default branch.
                    case INVALID_SHIPPING_PACKAGE:
                        reviewPurchaseView.notifyErrorWithRetry(R.string.unknown_error);
                        break;
                    case INVALID_DELIVERY_TYPE_FOR_PACKAGE:
                        reviewPurchaseView.notifyErrorWithRetry(R.string.unknown_error);
                        break;
                    case NETWORKING_TIMETOUT:
                        reviewPurchaseView.notifyErrorWithRetry(R.string.error_timeout);
                        break;
                    case NETWORK_UNAVAILABLE:
                        reviewPurchaseView.notifyErrorWithRetry(R.string.error_network_unavailable);
                        break;
                    case INVALID_PROMOCODE:
                        reviewPurchaseView.notifyInvalidPromocode();
                        break;
                    // An empty cart closes checkout rather than offering a retry.
                    case CART_EMPTY:
                        reviewPurchaseView.closeCheckout();
                        break;
                    default:
                        reviewPurchaseView.notifyErrorWithRetry(R.string.unknown_error);
                        break;
                }
            }

            // Runs for every error while a view is attached, mapped or not.
            reviewPurchaseView.hideLoading();

        }
    }

    /**
     * Plain basket review with no payment, delivery or voucher set yet.
     */
    private ReviewPurchaseParameters buildReviewParameters(String basketId, String customerId, String zipcode) {
        return ImmutableReviewPurchaseParameters.builder()
                .basketId(basketId)
                .customerId(customerId)
                .zipcode(zipcode)
                .build();
    }

    /**
     * One-click review names a single product and seller instead of a zipcode.
     */
    private ReviewPurchaseParameters buildReviewParametersOneClick(String basketId,
                                                                   String customerId,
                                                                   String productId,
                                                                   String sellerId) {
        return ImmutableReviewPurchaseParameters.builder()
                .basketId(basketId)
                .customerId(customerId)
                .oneClickProduct(ImmutableOneClickProduct.builder()
                        .productId(productId).sellerId(sellerId).build())
                .build();
    }

    /**
     * A new address invalidates the delivery options, zipcode and voucher tied to the old one, so
     * all are cleared. Like every builder().from(reviewParameters) method here, it needs
     * parameters built by a start call first.
     */
    public void userChoseAddress(String addressId) {
        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .shippingAddressId(addressId)
                .conventionalDeliveryInfo(null)
                .pickupStoreDeliveryInfo(null)
                .scheduledDeliveryInfo(null)
                .zipcode(null)
                .promocode(null)
                .build();
        requestReview();
    }

    /**
     * A card whose id is null or empty counts as open: it is kept in openCreditCard and
     * creditcardId is sent as null. A saved card sends its id and drops any open card, and a null
     * card clears both. The voucher is cleared in every case.
     */
    public void userChosePayment(String paymentMethodId, CreditCard creditCard) {
        String creditCardId = null;
        if (creditCard != null) {
            boolean isOpenCreditCard = Preconditions.isNullOrEmpty(creditCard.getId());

            if (isOpenCreditCard) {
                openCreditCard = creditCard;
            } else {
                creditCardId = creditCard.getId();
                openCreditCard = null;
            }
        } else {
            openCreditCard = null;
        }

        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .paymentMethodId(paymentMethodId)
                .creditcardId(creditCardId)
                .promocode(null)
                .build();
        requestReview();
    }

    /**
     * Replaces any earlier voucher; an invalid one comes back as INVALID_PROMOCODE through
     * notifyError.
     */
    public void userAddedVoucher(String voucher) {
        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .promocode(voucher)
                .build();
        requestReview();
    }

    /**
     * Clears only the voucher and keeps every other choice.
     */
    public void requestViewWithoutPromocode() {
        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .promocode(null)
                .build();
        requestReview();
    }

    /**
     * Stored locally without a new review, and the next review overwrites it in
     * defineInstallmentsPlan.
     */
    public void userChoosedParcels(int parcels) {
        this.installmentId = parcels;
    }

    /**
     * Kept in memory for hasVerificationCodeIfCreditcard only; it is never added to the request
     * parameters.
     */
    public void userProvidedVerificationCode(String cvv) {
        providedVerificationCode = cvv;
    }

    public int selectedInstallmentId() {
        return installmentId;
    }

    /**
     * Re-runs the review with the current parameters unchanged.
     */
    public void userAddedBillingAddress() {
        requestReview();
    }

    public void basketChanged() {
        requestReview();
    }

    /**
     * Each delivery choice clears oneClickProduct, the other two delivery kinds and the voucher,
     * so a request carries at most one delivery kind.
     */
    public void userChoseConventionalDelivery(int packageId) {
        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .oneClickProduct(null)
                .pickupStoreDeliveryInfo(null)
                .scheduledDeliveryInfo(null)
                .promocode(null)
                .conventionalDeliveryInfo(ImmutableDeliveryByConventionalInfo.builder()
                        .packageId(packageId).build())
                .build();

        requestReview();
    }

    /**
     * The date is sent as LocalDate.toString, an ISO-8601 text, and the period as given.
     */
    public void userChoseScheduledDelivery(int packageId, LocalDate date, SchedulePeriod period) {
        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .oneClickProduct(null)
                .conventionalDeliveryInfo(null)
                .pickupStoreDeliveryInfo(null)
                .promocode(null)
                .scheduledDeliveryInfo(ImmutableDeliveryBySchedulingInfo.builder()
                        .packageId(packageId)
                        .selectedDate(date.toString())
                        .selectedPeriod(period).build())
                .build();

        requestReview();
    }

    /**
     * Copies the store fields one for one, so pickupStore must not be null.
     */
    public void userChosePickupStoreDelivery(DeliveryPickupStore pickupStore) {
        this.reviewParameters = ImmutableReviewPurchaseParameters.builder().from(reviewParameters)
                .oneClickProduct(null)
                .scheduledDeliveryInfo(null)
                .conventionalDeliveryInfo(null)
                .promocode(null)
                .pickupStoreDeliveryInfo(ImmutableDeliveryByPickupOnStoreInfo.builder()
                        .packageId(pickupStore.packageId())
                        .storeId(pickupStore.storeId())
                        .recipientName(pickupStore.recipientName())
                        .recipientDocumentNumber(pickupStore.recipientDocumentNumber())
                        .phoneAreaCode(pickupStore.phoneAreCode())
                        .phoneNumber(pickupStore.phoneNumber())
                        .deliveryTime(pickupStore.deliveryTime())
                        .build())
                .build();

        requestReview();
    }

    public CreditCard getOpenCreditCard() {
        return openCreditCard;
    }

    /**
     * Needs at least one emitted review, since reviewedPurchase is read directly; returns an empty
     * string when the purchase has no shipping address information.
     */
    public String getZipcode() {
        return reviewedPurchase.shippingAddressInformation() != null ? reviewedPurchase.shippingAddressInformation().zipcode() : "";
    }

    /**
     * True for any non-credit-card form; for CREDITCARD only once a non-empty code was provided.
     * Like getZipcode, it reads the last reviewed purchase.
     */
    public boolean hasVerificationCodeIfCreditcard() {
        boolean isCreditCard = reviewedPurchase.currentPaymentMethod().paymentForm() == SupportedPaymentForm.CREDITCARD;

        return !isCreditCard || !Preconditions.isNullOrEmpty(providedVerificationCode);
    }

    /**
     * False while installmentId is 0, for example after a credit card review and before
     * userChoosedParcels.
     */
    public boolean hasInstallmentPlanDefined() {
        return installmentId != NO_INSTALLMENT_SELECTED;
    }

    /**
     * activateFetched applies values from an earlier fetch before the read; no fetch starts here,
     * so the flag reflects values already fetched or the default.
     */
    private void fetchRemoteConfigForSAC() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.activateFetched();
        showsVoucherField = remoteConfig.getBoolean("voucher_checkout_enabled");
    }

    public boolean isShowsVoucherField() {
        return showsVoucherField;
    }

    /**
     * Taken from the mapper when the last review completed; 0 before any completion.
     */
    public int getPaymentPositionInList() {
        return paymentPositionInList;
    }
}
