/*
 * Runs the checkout screen for one basket. onCreate reads the basket, zip code and one-click
 * extras, attaches the injected ReviewPurchasePresenter and starts a review; the presenter answers
 * through the ReviewPurchaseView methods, which swap review, payment or address fragments into the
 * container and update the step image and toolbar title. Actions from fragments and other screens
 * arrive as EventBus events, and most handlers forward them to the presenter or open an edit
 * screen, then remove the sticky event. Completing a purchase checks the CVV and installment
 * through the presenter, sends the request through CompletePurchaseRequester behind a blocking
 * dialog, and the purchase done or error events close that dialog. The isLoading flag, set by
 * showLoadingContent and cleared by hideLoading, keeps edit screens from opening while content
 * loads.
 */
package com.brasanor.mlapp.features.checkout.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.features.checkout.deliverytypes.ui.DeliveryTypeActivity;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.ImmutablePickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.review.infrastructure.VoucherRequester;
import com.brasanor.mlapp.features.checkout.review.presentation.ReviewPurchasePresenter;
import com.brasanor.mlapp.features.checkout.review.presentation.ReviewPurchaseView;
import com.brasanor.mlapp.features.checkout.review.presentation.models.ReviewCheckoutViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.CreditCardPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaymentMethodViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.payment.PaypalPaymentViewModel;
import com.brasanor.mlapp.features.checkout.review.ui.ReviewPurchaseFragment;
import com.brasanor.mlapp.features.checkout.review.ui.VoucherAddDialogFragment;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnAddVoucher;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnAddVoucherClicked;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnDeleteVoucherClicked;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnDeleteVoucherError;
import com.brasanor.mlapp.features.checkout.review.ui.events.OnDeleteVoucherSuccess;
import com.brasanor.mlapp.legacy.bean.OrderReceipt;
import com.brasanor.mlapp.legacy.events.OnAddressEdit;
import com.brasanor.mlapp.legacy.events.OnAddressSelected;
import com.brasanor.mlapp.legacy.events.OnBasketChanged;
import com.brasanor.mlapp.legacy.events.OnBillingAddressAdded;
import com.brasanor.mlapp.legacy.events.OnCompletePurchaseClicked;
import com.brasanor.mlapp.legacy.events.OnDeliveryConventionalSelected;
import com.brasanor.mlapp.legacy.events.OnDeliveryPickupStoreSelected;
import com.brasanor.mlapp.legacy.events.OnDeliveryScheduledSelected;
import com.brasanor.mlapp.legacy.events.OnDeliveryTypeEdit;
import com.brasanor.mlapp.legacy.events.OnInstallmentSelected;
import com.brasanor.mlapp.legacy.events.OnOrderEdit;
import com.brasanor.mlapp.legacy.events.OnPaymentMethodEdit;
import com.brasanor.mlapp.legacy.events.OnPaymentSelected;
import com.brasanor.mlapp.legacy.events.OnPurchaseDone;
import com.brasanor.mlapp.legacy.events.OnPurchaseError;
import com.brasanor.mlapp.legacy.events.OnRecipientEdit;
import com.brasanor.mlapp.legacy.events.OnShowInstallmentsEvent;
import com.brasanor.mlapp.legacy.events.OnStoreEdit;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.activities.AddBillingAddressActivity;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.activities.CompletePurchaseErrorActivity;
import com.brasanor.mlapp.legacy.ui.activities.ConfirmOrderActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreReviewActivity;
import com.brasanor.mlapp.legacy.ui.activities.PopupEditActivity;
import com.brasanor.mlapp.legacy.ui.fragments.AddressListFragment;
import com.brasanor.mlapp.legacy.ui.fragments.CheckoutBaseFragment;
import com.brasanor.mlapp.legacy.ui.fragments.PaymentListFragment;
import com.brasanor.mlapp.legacy.ui.fragments.PlansOptionsDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.requesters.CompletePurchaseRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.List;

import javax.inject.Inject;

import pocketknife.BindExtra;
import pocketknife.NotRequired;
import pocketknife.PocketKnife;

/**
 * Implements ReviewPurchaseView so the presenter attached in onCreate can drive navigation,
 * loading and error display; the view is attached before the first review request and detached in
 * onDestroy.
 */
public class CheckoutActivity extends BaseActivity implements ReviewPurchaseView {

    private static final String EXTRA_BASKET_ID = "extra.basket.id";
    private static final String EXTRA_ZIPCODE = "extra.zipcode";
    private static final String EXTRA_ONE_CLICK_PRODUCT_ID = "extra.product.id";
    private static final String EXTRA_PRODUCT_SELLER_ID = "extra.product.seller.id";
    public static final String EXTRA_STORE = "extra.store";
    /**
     * Request code that startEditActivity passes when it opens the edit popup.
     */
    private static int REQUEST_EDIT = 963;

    @Bind(R.id.checkout_view)
    LinearLayout checkoutView;

    @Bind(R.id.loading)
    SmoothProgressBar progressBar;

    @Bind(R.id.circularLoading)
    ProgressBar circularLoading;

    @Bind(R.id.rainbow)
    ImageView imageRainbow;
    /**
     * Set in setupToolbar; setStepResources writes the title through it, so the toolbar must be
     * set up before any presenter callback switches fragments.
     */
    private ActionBar actionBar;

    @Bind(R.id.image_steps)
    ImageView imageSteps;

    @Bind(R.id.container)
    View viewContainer;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Inject
    ReviewPurchasePresenter reviewPurchasePresenter;

    @BindExtra(EXTRA_BASKET_ID)
    String basketId;

    /**
     * Only launchIntentWithZipcode sets this, so it is null for one-click launches; loadReview and
     * goToAddresses pass it on as is.
     */
    @BindExtra(EXTRA_ZIPCODE)
    @NotRequired
    String zipCode;

    /**
     * A non-empty value switches loadReview to the one-click review and is passed to
     * ReviewPurchaseFragment as a boolean flag.
     */
    @BindExtra(EXTRA_ONE_CLICK_PRODUCT_ID)
    @NotRequired
    String oneClickProductId;

    @BindExtra(EXTRA_PRODUCT_SELLER_ID)
    @NotRequired
    String productSellerId;

    /**
     * Last fragment given to loadFragment; trackGoBackEvent picks the analytics category from its
     * type.
     */
    private CheckoutBaseFragment currentFragment;

    /**
     * First visible list position of the review being replaced, so the rebuilt review reopens at
     * the same scroll point.
     */
    private int reviewPositionState;

    /**
     * True from showLoadingContent until hideLoading; while true the edit handlers ignore taps,
     * and repeated showLoadingContent calls do nothing.
     */
    private boolean isLoading = false;

    /**
     * Holds only the retry snackbar from notifyErrorWithRetry; the snackbars from goToPayments,
     * goToAddresses and showSnackbar are not stored here, so dismissSnackBarIfShown cannot close
     * them.
     */
    private Snackbar snackbar;

    /**
     * Kept in fields so later events can close them: the installment dialog is created by
     * OnShowInstallmentsEvent and dismissed by OnInstallmentSelected, so that order is required.
     */
    private PlansOptionsDialogFragment installmentDialog;
    private VoucherAddDialogFragment voucherDialog;
    private ProgressDialogFragment purchaseDialogFragment;
    /**
     * Both requesters are built in onCreate from the same ApiGee instance, before the event bus
     * registration that lets handlers use them.
     */
    VoucherRequester voucherRequester;
    CompletePurchaseRequester purchaseRequester;
    /**
     * Newest review fragment, null until the first goToReviewCheckout; the CVV, error and purchase
     * code reads from it.
     */
    private ReviewPurchaseFragment reviewPurchaseFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_checkout;
    }

    /**
     * Basket flow: sets no one-click extras, so loadReview takes the standard review with this zip
     * code.
     */
    public static Intent launchIntentWithZipcode(Context from, String basketId,
                                                 String zipCode) {
        Intent i = new Intent(from, CheckoutActivity.class);
        i.putExtra(EXTRA_BASKET_ID, basketId);
        i.putExtra(EXTRA_ZIPCODE, zipCode);
        return i;
    }

    /**
     * One-click flow without a zip code. If productId is non-empty but productSellerId is empty,
     * loadReview closes the screen; if productId is empty, the standard basket review runs.
     */
    public static Intent launchIntent(Context from, String basketId,
                                      String productId, String productSellerId) {
        Intent i = new Intent(from, CheckoutActivity.class);
        i.putExtra(EXTRA_BASKET_ID, basketId);
        i.putExtra(EXTRA_ONE_CLICK_PRODUCT_ID, productId);
        i.putExtra(EXTRA_PRODUCT_SELLER_ID, productSellerId);
        return i;
    }

    /**
     * Unregisters before detaching so no event can reach the presenter after detach.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        reviewPurchasePresenter.detach();
        super.onDestroy();
    }

    /**
     * Order matters: extras are bound before injection, the presenter is attached before
     * loadReview because the review may call back into this view, and setupToolbar runs first
     * because those callbacks set the toolbar title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PocketKnife.bindExtras(this);
        MLApplication.get().coreComponent().inject(this);
        reviewPurchasePresenter.attach(this);
        // The ApiGee instance comes from the same core component that injected the presenter.
        final ApiGee apigee = MLApplication.get().coreComponent().apigee();
        purchaseRequester = new CompletePurchaseRequester(apigee);
        voucherRequester = new VoucherRequester(apigee);

        setupToolbar();
        loadReview();
        // Registered last and as sticky, so a selection made in another screen before this activity
        // existed is delivered once its handler can use the presenter, the requesters, the extras
        // and the review that loadReview started; every handler that consumes one removes it so it
        // is not replayed on the next sticky registration. A basket change posted before then is
        // already in that review, so it is dropped instead of asking for the review again.
        EventBus.getDefault().removeStickyEvent(OnBasketChanged.class);
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void goToReviewCheckout(List<ReviewCheckoutViewModel> listReviewCheckoutViewModel) {
        dismissSnackBarIfShown();

        if (reviewPurchaseFragment != null) {
            reviewPositionState = reviewPurchaseFragment.saveFirstVisiblePosition();
        }

        saveProvidedCVVIfAvailable();

        // The second flag is true only for one-click purchases, that is, when oneClickProductId is
        // non-empty.
        reviewPurchaseFragment =
                ReviewPurchaseFragment
                        .newInstance(reviewPurchasePresenter.isShowsVoucherField(),
                                !Preconditions.isNullOrEmpty(oneClickProductId));
        loadFragment(reviewPurchaseFragment );
        reviewPurchaseFragment.setReviewCheckoutAndInitialize(reviewPositionState, listReviewCheckoutViewModel);

        setStepResources(R.string.step_order_review, R.drawable.step_revisao);

        // Any voucher dialog still open, such as one waiting on userAddedVoucher, is closed once a
        // fresh review arrives.
        if (voucherDialog != null && voucherDialog.isAdded()) {
            voucherDialog.dismiss();
        }
    }

    /**
     * No-op before the first review exists; afterwards it always overwrites the presenter's CVV
     * with the field's current content.
     */
    private void saveProvidedCVVIfAvailable() {
        if (reviewPurchaseFragment != null) {
            String cvv = reviewPurchaseFragment.providedVerificationCode();
            reviewPurchasePresenter.userProvidedVerificationCode(cvv);
        }
    }

    private void dismissDialogIfShown() {
        if (voucherDialog != null && voucherDialog.isAdded()) {
            voucherDialog.dismiss();
        }
    }

    private void dismissSnackBarIfShown() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * The label tells the device back button (true) from the toolbar arrow (false); a null current
     * fragment or any other fragment type sends no event.
     */
    private void trackGoBackEvent(boolean isBackPressed) {
        if (currentFragment != null) {
            String label;
            if (isBackPressed) {
                label = "Voltar dipositivo";
            } else {
                label = "Voltar";
            }
            if (currentFragment instanceof AddressListFragment) {
                TrackerManager.getInstance().trackEvent(this, "Lista de endereços", "Header", label);
            } else if (currentFragment instanceof PaymentListFragment) {
                TrackerManager.getInstance().trackEvent(this, "Pagamento", "Selecionar forma de pagamento", label);
            } else if (currentFragment instanceof ReviewPurchaseFragment) {
                TrackerManager.getInstance().trackEvent(this, "Checkout_Revisão do Pedido", "Preenchimento", label);
            }
        }
    }

    @Override
    public void goToPayments(int messageResId) {
        if (messageResId != -1) {
            Snackbar.make(viewContainer, messageResId, Snackbar.LENGTH_LONG).show();
        }

        setStepResources(R.string.step_payment, R.drawable.step_pagamento);
        loadFragment(PaymentListFragment.newInstance(basketId, false));
    }

    @Override
    public void goToAddresses() {
        Snackbar.make(viewContainer, R.string.error_missing_shipping_address, Snackbar.LENGTH_LONG).show();
        TrackerManager.getInstance().trackScreen(this, "Endereços");
        currentFragment = AddressListFragment.newInstance(zipCode, false, null);
        setStepResources(R.string.step_address, R.drawable.step_entrega);
        loadFragment(AddressListFragment.newInstance(zipCode, false, null));
    }

    @Override
    public void goToBillingAddress() {
        Snackbar.make(viewContainer, R.string.error_missing_billing_address, Snackbar.LENGTH_LONG).show();
        Intent intent = new Intent(this, AddBillingAddressActivity.class);
        // Needs a current user with a customer, as loadReview does.
        intent.putExtra("customer", UserManager.instance().getCurrentUser().getCustomer().getId());
        startActivity(intent);
    }

    @Override
    public void notifyProductUnavailable() {
        Toast.makeText(this, R.string.error_product_unavailable_in_region, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void notifyErrorWithRetry(int messageResId) {
        dismissDialogIfShown();

        snackbar = Snackbar.make(viewContainer, messageResId, Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(ContextCompat.getColor(this, android.R.color.white));
        snackbar.setAction(R.string.try_again, view -> {
            snackbar.dismiss();
            loadReview();
        });
        snackbar.show();
    }

    @Override
    public void notifyShippingCostChanged() {
        Snackbar.make(viewContainer,
                "Frete alterado. Verificar valores e parcelamento", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void notifyInvalidPromocode() {
        if (voucherDialog != null && voucherDialog.isAdded()) {
            voucherDialog.hideProgress();
            voucherDialog.showErrorVoucher();
        }
    }

    @Override
    public void closeCheckout() {
        Toast.makeText(this, R.string.empty_bag, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showEmptyState() {
        checkoutView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyState() {
        checkoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadingContent() {
        if (!isLoading) {
            isLoading = true;
            imageRainbow.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        isLoading = false;
        circularLoading.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        imageRainbow.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.trackGoBackEvent(false);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.trackGoBackEvent(true);
    }

    /**
     * A new dialog is created on every click; notifyInvalidPromocode and goToReviewCheckout act on
     * whichever instance is stored last.
     */
    public void onEvent(final OnAddVoucherClicked event) {
        voucherDialog = new VoucherAddDialogFragment();
        voucherDialog.show(getSupportFragmentManager(), "voucher");
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnAddressSelected event) {
        reviewPurchasePresenter.userChoseAddress(event.getAddress().getId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnBillingAddressAdded event) {
        reviewPurchasePresenter.userAddedBillingAddress();
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnAddVoucher event) {
        reviewPurchasePresenter.userAddedVoucher(event.getVoucher());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Removal goes through the voucher requester, not the presenter; the success handler below
     * then asks the presenter for a review without the promocode, and the error handler shows a
     * toast.
     */
    public void onEvent(final OnDeleteVoucherClicked event) {
        voucherRequester.removePromocodeFromReview(basketId);
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnDeleteVoucherSuccess event) {
        reviewPurchasePresenter.requestViewWithoutPromocode();
    }

    public void onEvent(final OnDeleteVoucherError event) {
        Toast.makeText(this, R.string.error_remove_voucher, Toast.LENGTH_LONG).show();
    }

    public void onEvent(final OnBasketChanged event) {
        // Guards against the event arriving while the presenter is not injected.
        if (reviewPurchasePresenter != null) {
            reviewPurchasePresenter.basketChanged();
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnPaymentSelected event) {
        reviewPurchasePresenter.userChosePayment(event.getPaymentMethodId(), event.getCreditCard());
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnDeliveryConventionalSelected event) {
        reviewPurchasePresenter.userChoseConventionalDelivery(event.getPackageId());
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnDeliveryScheduledSelected event) {
        reviewPurchasePresenter.userChoseScheduledDelivery(
                event.getPackageId(),
                event.getSelectedDate(),
                event.getSchedulePeriod());
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnDeliveryPickupStoreSelected event) {
        reviewPurchasePresenter.userChosePickupStoreDelivery(event.getPickupStore());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The numbers passed to startEditActivity are the edit types of these handlers: 0 for address,
     * 1 for payment method, 2 for order.
     */
    public void onEvent(final OnPaymentMethodEdit event) {
        if (!isLoading) {
            startEditActivity(1);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnOrderEdit event) {
        if (!isLoading) {
            startEditActivity(2);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Uses the presenter's current zip code rather than the zipCode extra, which is null for
     * one-click launches.
     */
    public void onEvent(final OnDeliveryTypeEdit event) {
        if (!isLoading) {
            startActivity(
                    DeliveryTypeActivity.launchFrom(this, basketId,
                            reviewPurchasePresenter.getZipcode(), event.getPackageViewModel()));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnAddressEdit event) {
        if (!isLoading) {
            startEditActivity(0);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    public void onEvent(final OnStoreEdit event) {
        if (!isLoading) {
            startActivity(
                    PickupStoreActivity.launchWith(
                            this, basketId, reviewPurchasePresenter.getZipcode(),
                            event.getPackageId()));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Copies the address view model into a pickup store view model, with village mapped to area,
     * so the store review screen can show the delivery point with the recipient's name and
     * document.
     */
    public void onEvent(final OnRecipientEdit event) {
        if (!isLoading) {
            final PickupStoreViewModel pickupStoreViewModel = ImmutablePickupStoreViewModel
                    .builder()
                    .longitude(event.getAddressViewModel().longitude())
                    .latitude(event.getAddressViewModel().latitude())
                    .shippingTime(event.getAddressViewModel().shippingTime())
                    .state(event.getAddressViewModel().state())
                    .street(event.getAddressViewModel().street())
                    .area(event.getAddressViewModel().village())
                    .city(event.getAddressViewModel().city())
                    .id(event.getAddressViewModel().id())
                    .zipcode(event.getAddressViewModel().zipCode())
                    .number(event.getAddressViewModel().number())
                    .scheduleItems(event.getAddressViewModel().schedules()).build();
            startActivity(PickupStoreReviewActivity.launchWithRecipient(this,
                    event.getAddressViewModel().getPackageId(),
                    pickupStoreViewModel,
                    event.getAddressViewModel().recipient().name(),
                    event.getAddressViewModel().recipient().identifierDocument()));
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Stores the dialog in installmentDialog, which the OnInstallmentSelected handler later
     * dismisses.
     */
    public void onEvent(final OnShowInstallmentsEvent event) {
        showPlansOptions(event.getCreditCard());
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The installment's list position serves as its id; the fragment's adapter is updated directly
     * with the chosen installment, so the row changes without a new review, and the description is
     * sent to analytics.
     */
    public void onEvent(final OnInstallmentSelected event) {
        installmentDialog.dismiss();
        int installmentId = event.getInstallment().position();
        reviewPurchasePresenter.userChoosedParcels(installmentId);
        reviewPurchaseFragment.notifyAdapterDataSetChanged(event.getInstallment());
        TrackerManager.getInstance().trackEvent(this, "Checkout_Revisão do Pedido",
                "Alterar forma de pagamento", event.installmentDescription());
    }

    /**
     * The CVV is saved first so the presenter checks the latest typed value. Both checks always
     * run, so both errors can show at once. Example: empty CVV with an installment chosen shows
     * the CVV error, hides the installment error and scrolls with false; a CVV present but no
     * installment scrolls with true. The purchase is requested only when both checks pass.
     */
    public void onEvent(final OnCompletePurchaseClicked event) {
        saveProvidedCVVIfAvailable();

        boolean isNotEmptyCVV = false;
        boolean isNotEmptyPaymentMethod = false;

        if (!reviewPurchasePresenter.hasVerificationCodeIfCreditcard()) {
            reviewPurchaseFragment.notifyErrorEmptyCVV();
        } else {
            reviewPurchaseFragment.hideErrorEmptyCVV();
            isNotEmptyCVV = true;
        }

        if (!reviewPurchasePresenter.hasInstallmentPlanDefined()) {
            reviewPurchaseFragment.notifyErrorEmptyInstallments(isNotEmptyCVV);
        } else {
            reviewPurchaseFragment.hideErrorEmptyInstallments();
            isNotEmptyPaymentMethod = true;
        }

        if (isNotEmptyCVV && isNotEmptyPaymentMethod) {
            requestCompletePurchase(event.getPaymentMethod());
        } else {
            reviewPurchaseFragment.scrollToErrorPosition(
                    reviewPurchasePresenter.getPaymentPositionInList(),
                    isNotEmptyCVV && !isNotEmptyPaymentMethod);
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The basket selections and stored count are cleared before leaving. finish only schedules the
     * close, so startActivity still runs from this activity.
     */
    public void onEvent(final OnPurchaseDone event) {
        hideBlockingDialogIfNeeded();
        MLApplication.clearBasketSelections();
        ApplicationStore.saveBasketCount(0, this);

        finish();

        OrderReceipt receipt = event.getOrderReceipt();
        startActivity(ConfirmOrderActivity.launchIntent(this, receipt));
    }

    /**
     * Each error type has its own message or screen, and in every case the continue button is
     * enabled again so the user can retry.
     */
    public void onEvent(final OnPurchaseError event) {
        hideBlockingDialogIfNeeded();

        switch (event.getError()) {
            case UNAUTHORIZED_TRANSACTION:
                showErrorUnauthorizedTransaction();
                break;
            case INVALID_VOUCHER:
                reportInvalidVoucher();
                break;
            case OUT_OF_STOCK:
                reportOutOfStockError();
                break;
            default:
                reportDefaultPurchaseError();
                break;
        }

        reviewPurchaseFragment.enableContinueButton(true);
    }

    private void reportInvalidVoucher() {
        showSnackbar(R.string.error_voucher_not_accepted);
    }

    private void reportDefaultPurchaseError() {
        showSnackbar(R.string.complete_purchase_error);
    }

    private void reportOutOfStockError() {
        showSnackbar(R.string.product_not_enough_stock);
    }

    private void showErrorUnauthorizedTransaction() {
        startActivity(CompletePurchaseErrorActivity.launchIntent(this, basketId));
    }

    /**
     * The snackbar is local and not stored in the field, so dismissSnackBarIfShown leaves it open
     * until the user taps its action.
     */
    private void showSnackbar(int stringResource) {
        Snackbar snackbar = Snackbar.make(viewContainer, stringResource, Snackbar.LENGTH_INDEFINITE);
        // The action only lets the user close the snackbar
        snackbar.setAction("ENTENDI", v -> {
        });
        snackbar.show();
    }

    /**
     * Hides the soft keyboard, for example after CVV input, only when a focused window exists,
     * then shows the installment options of the given card.
     */
    private void showPlansOptions(final CreditCardPaymentViewModel creditCard) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindow() != null && getWindow().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
        }
        installmentDialog = PlansOptionsDialogFragment
                .newInstance(creditCard.paymentInstallmentsViewModel());
        installmentDialog.show(getSupportFragmentManager(), PlansOptionsDialogFragment.TAG);
    }

    /**
     * The result comes back under REQUEST_EDIT; the type selects what the popup edits.
     */
    private void startEditActivity(int type) {
        startActivityForResult(PopupEditActivity.launchWith(this, basketId, type), REQUEST_EDIT);
    }

    /**
     * Both arguments are resource ids; this needs actionBar, which setupToolbar sets.
     */
    private void setStepResources(int title, int imageRes) {
        imageSteps.setImageResource(imageRes);
        actionBar.setTitle(title);
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_action_navigation_arrow_back);
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.setTitle(getResources().getString(R.string.title_activity_checkout));
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Three cases: no one-click product starts the basket review with the zip code; a product with
     * no seller id closes the screen with an error; a product and seller start the one-click
     * review. Example: productId set, sellerId empty leads to reportUnableToProceed.
     */
    private void loadReview() {
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();
        String customerId = customer.getId();
        if (Preconditions.isNullOrEmpty(oneClickProductId)) {
            reviewPurchasePresenter.startReview(basketId, customerId, zipCode);
        } else if (Preconditions.isNullOrEmpty(productSellerId)) {
            reportUnableToProceed();
        } else {
            reviewPurchasePresenter.startReviewOneClick(
                    basketId, customerId, oneClickProductId, productSellerId);
        }
    }

    private void reportUnableToProceed() {
        Toast.makeText(this,
                R.string.error_checkout_missing_seller_id,
                Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Does nothing while finishing, for example after closeCheckout. Pending transactions are run
     * first so the replace applies on top of any earlier one. commitAllowingStateLoss lets
     * presenter callbacks that arrive after state saving still swap fragments without throwing.
     * The fragment's toString is its tag.
     */
    private void loadFragment(CheckoutBaseFragment fragment) {
        if (!isFinishing()) {
            currentFragment = fragment;
            if (currentFragment != null) {
                FragmentManager manager = getSupportFragmentManager();
                manager.executePendingTransactions();
                currentFragment.setloadingView(this);
                manager.beginTransaction()
                        .replace(R.id.checkout_container, currentFragment, currentFragment.toString())
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * A credit card with no stored card id is paid as an open card with the typed card data; one
     * with an id uses the pre-saved card; PayPal has its own call; every other payment type goes
     * as a bank slip. All of them use the presenter's selected installment and the basket id.
     */
    private void requestCompletePurchase(final PaymentMethodViewModel paymentMethod) {
        int installmentId = reviewPurchasePresenter.selectedInstallmentId();
        if (paymentMethod instanceof CreditCardPaymentViewModel) {
            CreditCardPaymentViewModel creditCardPaymentMethod =
                    (CreditCardPaymentViewModel) paymentMethod;
            if (Preconditions.isNullOrEmpty(creditCardPaymentMethod.idCreditCard())) {
                purchaseRequester.performPurchaseWithOpenCard(
                        basketId,
                        (CreditCardPaymentViewModel) paymentMethod,
                        reviewPurchaseFragment.getCvv(),
                        paymentMethod.id(), installmentId);
            } else {
                purchaseRequester.purchaseWithPreSavedCard(
                        basketId,
                        ((CreditCardPaymentViewModel) paymentMethod).idCreditCard(),
                        reviewPurchaseFragment.getCvv(),
                        paymentMethod.id(), installmentId);
            }
        } else if (paymentMethod instanceof PaypalPaymentViewModel) {
            purchaseRequester.purchaseWithPaypal(basketId, paymentMethod.id(), installmentId);
        } else {
            purchaseRequester.purchaseWithBankslip(basketId, paymentMethod.id(), installmentId);
        }
        // The blocking dialog stays until the done or error handler calls
        // hideBlockingDialogIfNeeded.
        showBlockingDialog();
    }

    private void showBlockingDialog() {
        purchaseDialogFragment = ProgressDialogFragment.asBlocking(getString(R.string.loading_customer));
        purchaseDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
    }

    /**
     * dismissAllowingStateLoss lets the result close the dialog even if it arrives after the
     * activity saved its state.
     */
    private void hideBlockingDialogIfNeeded() {
        if (purchaseDialogFragment != null && purchaseDialogFragment.isAdded()) {
            purchaseDialogFragment.dismissAllowingStateLoss();
        }
    }
}
