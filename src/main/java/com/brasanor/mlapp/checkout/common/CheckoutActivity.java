/*
 * Runs a checkout flow inside one activity: it swaps step fragments (address list, payment method,
 * order review) into a single container and sends user actions to an injected presenter, which
 * calls back through the CheckoutView methods. onCreate binds the views, registers on the event
 * bus, reads the intent extras, injects dependencies and attaches to the presenter, then starts an
 * RxJava load; when that load completes, loadOrder picks the presenter load that matches the
 * intent. The @Subscribe handlers send delivery, voucher, payment and edit events either to the
 * presenter or to other activities, and onActivityResult handles some of those results. The
 * isLoading flag, set by showLoadingState, stops the edit and store handlers from opening screens
 * while a load is shown.
 */
package com.brasanor.mlapp.checkout.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.snackbar.Snackbar;
import com.brasanor.checkout.model.BasketProduct;
import com.brasanor.checkout.model.LocalDisclaimerModel;
import com.brasanor.component.toolbar.MlToolbarView;
import com.brasanor.contact.ContactActivity;
// The pickup stores are listed by the app's own screen, the legacy PickupStoreActivity.
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.checkout.pickupstore.ui.activities.PickupStoreReviewActivity;
import com.brasanor.mlapp.checkout.review.ui.CompletePurchaseErrorActivity;
import com.brasanor.mlapp.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.List;

import javax.inject.Inject;

import mz.session.SessionManager;
import mz.address.AddressListFragment;
import mz.tracking.TrackerManager;
import mz.badge.BadgeCounter;
import mz.base.BaseActivity;
import mz.basket.BasketProvider;
import mz.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import mz.checkout.CheckoutPresenter;
import mz.checkout.CheckoutView;
import mz.checkoutdata.CheckoutData;
import mz.checkoutevents.AddressEvent;
import mz.checkoutevents.CouponEvent;
import mz.checkoutevents.DeliveryOptionEvent;
import mz.checkoutevents.EditAddressEvent;
import mz.checkoutevents.EditNameEvent;
import mz.checkoutevents.EditPhoneEvent;
import mz.checkoutevents.FailureEvent;
import mz.checkoutevents.PaymentSelectedEvent;
import mz.checkoutevents.PickupStoreReviewEvent;
import mz.checkoutevents.PickupStoreSelectedEvent;
import mz.checkoutevents.RefreshEvent;
import mz.checkoutevents.ReloadEvent;
import mz.checkoutevents.ScheduleEvent;
import mz.checkoutevents.ShippingOptionEvent;
import mz.checkoutitems.CheckoutItem;
import mz.checkoutitems.DeliveryOption;
import mz.checkoutitems.WarningMessage;
// The resource names of this screen's R: Java sees no Kotlin typealiases (mz.account.IdRes …).
import mz.resources.R;
import mz.checkoutsteps.AddressStore;
import mz.checkoutsteps.CheckoutStepFragment;
import mz.config.AppConfig;
import mz.delivery.DeliveryChoice;
import mz.dialogs.DialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import mz.loading.LoadingDialog;
import mz.context.ContextWrapper2;
import mz.logging.LogUtil;
import mz.navigation.NavigationTarget;
import mz.order.OrderReceipt2;
import mz.payment.PaymentType;
import mz.ordertracking.OrderTracker;
import mz.payment.PaymentInfo;
import mz.payment.PaymentProvider;
import mz.paymentmethod.PaymentMethodFragment;
import mz.pickup.PickupStore;
import mz.pickupevents.StoreSelectEvent;
import mz.pickupview.PickupStoreViewModel;
import mz.purchase.PurchaseTracker;
import mz.reason.ReasonProvider;
import mz.review.OrderReviewFragment;
import mz.review.OutOfStockDialog;
import mz.review.VoucherDialog;
import mz.review.WarningDialog;
import mz.reviewevents.DeliveryChoiceEvent;
import mz.reviewevents.RefreshSummaryEvent;
import mz.reviewevents.VoucherApplyEvent;
import mz.reviewevents.VoucherErrorEvent;
import mz.reviewevents.VoucherEvent;
import mz.reviewevents.VoucherShownEvent;
import mz.router.ScreenRouter;
import mz.service.CheckoutService;
import mz.session.CheckoutSession;
import mz.sessiontracking.SessionTracker;
import mz.settings.OrderSettings;
import mz.shipping.ShippingOption;
import mz.shippingdialog.ShippingDialog;
import mz.snackbar.SnackbarHelper;
import mz.stock.StockInfo;
import mz.store.PickupStoreDetails;
import mz.subscription.Subscribe;
import mz.summary.SummaryItem;
import mz.toolbar.BackNavigationListener;
import mz.toolbar.ToolbarConfig;
import mz.tracking.CheckoutTracker;
import mz.user.UserProvider;
import mz.voucher.VoucherTracker;
import dagger.android.AndroidInjection;
import com.google.gson.Gson;

public class CheckoutActivity extends BaseActivity implements CheckoutView, BackNavigationListener {

    /**
     * Request code for the billing-address screen opened by showAddBillingAddress;
     * onActivityResult finishes checkout under this code only on RESULT_OK with a pickup store
     * present.
     */
    public static int addressRequestCode = 200;

    /**
     * Request code for the edit popup opened by openPopupEdit; onActivityResult has no branch for
     * it, so nothing here reacts to its result.
     */
    private static int popupRequestCode = 963;

    /**
     * Local UI flag, separate from the presenter's loading flag: showLoadingState sets it,
     * hideLoadingState clears it, and the edit and store handlers do nothing while it is true.
     */
    private boolean isLoading = false;

    @Inject
    CheckoutPresenter presenter;

    @Inject
    TrackerManager helper;

    @Inject
    PurchaseTracker purchaseTracker;

    @Inject
    CheckoutSession sessionData;

    @Inject
    UserProvider userProvider;

    @Inject
    PaymentProvider paymentProvider;

    @Inject
    OrderSettings orderSettings;

    @Inject
    SessionManager sessionManager;

    @Inject
    AppConfig appConfig;

    @Inject
    BadgeCounter badgeCounter;

    @Inject
    ScreenRouter navigationRouter;

    @Inject
    CheckoutService checkoutService;

    @Inject
    ReasonProvider reasonProvider;

    @Inject
    BasketProvider basketProvider;

    @Inject
    SessionTracker sessionTracker;

    @Inject
    VoucherTracker voucherTracker;

    @Inject
    AddressStore addressStore;

    private View container;

    private MlToolbarView toolbarView;

    private LinearLayout checkoutView;

    private ImageView stepsImage, rainbowView;

    private SmoothProgressBar loadingBar;

    private FrameLayout circularLoading;

    /**
     * The fragment last passed to showFragment; trackBackNavigation picks its tracking labels from
     * this fragment's type.
     */
    private CheckoutStepFragment currentStep;

    /**
     * Null until the first onCheckoutLoaded. After that, each load replaces it and copies the old
     * fragment's state first. The DeliveryOptionEvent and ScheduleEvent handlers dereference it,
     * so they expect the review to have been shown.
     */
    private OrderReviewFragment orderReviewFragment;

    private ShippingDialog shippingDialog;

    private VoucherDialog voucherDialog;

    private LoadingDialog loadingCustomerDialog;

    /**
     * Holds the last snackbar from the message methods, so dismissSnackbar can hide it when a new
     * checkout load arrives.
     */
    private Snackbar snackbar;

    /**
     * Holds the checkout load subscription; loadCheckout clears it before subscribing again and
     * onDestroy disposes it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Filled from intent extras; a non-empty productId selects the single-product path in
     * loadOrder and onCheckoutLoaded.
     */
    private String sellerId, zipcode, productId, basketId, miniappSlug;

    /**
     * quantity defaults to 1 when the extra is absent. orderReviewState carries the previous
     * review fragment's state into the next one. checkoutState is copied from the presenter on
     * each load and reused by the ScheduleEvent handler.
     */
    private int quantity, orderReviewState, checkoutState;

    private CheckoutTracker checkoutTracker;

    private LocalDisclaimerModel localDisclaimer;

    private boolean fromMiniapp;

    /**
     * Clears the presenter's loading flag, then runs checkoutService.load on the io scheduler and
     * delivers results on the main thread. Clearing the disposables first drops any earlier load,
     * so only one stream reports back. Emitted values go to setLoading, errors to onLoadError, and
     * completion to loadOrder(true). It returns early only if injection has not set the service.
     */
    private void loadCheckout() {
        presenter.setLoading(false);

        if (checkoutService == null) {
            return;
        }

        disposables.clear();
        disposables.add(checkoutService.load()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoadSuccess, this::onLoadFailure, this::onRetryLoad));
    }

    /**
     * Passes each emitted flag straight to the presenter's loading state.
     */
    private void onLoadSuccess(Boolean isFinish) {
        setLoading(isFinish);
    }

    private void onLoadFailure(Throwable throwable) {
        onLoadError(throwable);
    }

    /**
     * Completion handler of the load stream, so the order itself is requested only after
     * checkoutService.load finishes, and always as a retry.
     */
    private void onRetryLoad() {
        loadOrder(true);
    }

    /**
     * Runs after a completed purchase: order settings are reset and the badge is set to zero, so a
     * later checkout starts empty.
     */
    private void resetCheckoutState() {
        orderSettings.reset();
        badgeCounter.setCount(0);
    }

    /**
     * Action of the retry snackbar; it reloads with isRetry false, a flag that only the zipcode
     * path passes on to the presenter.
     */
    private void onTryAgainClicked(View v) {
        loadOrder(false);
    }

    private void onPurchaseCloseClicked(View v) {
        closeCheckout(null);
    }

    /**
     * Both OK actions finish the activity with RESULT_OK, returning the activity's zipcode field,
     * not the message that was shown.
     */
    private void onOkClicked(View v) {
        finishWithZipcode(zipcode);
    }

    private void onUnavailableOkClicked(View v) {
        finishWithZipcode(zipcode);
    }

    private void setLoading(boolean isLoading) {
        presenter.setLoading(isLoading);
    }

    private void dismissVoucherDialog() {
        if (voucherDialog != null && voucherDialog.isAdded())
            voucherDialog.dismiss();
    }

    private void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Action for showInfo's snackbar; this method itself does nothing.
     */
    private static void ignoreClick(View v) {
    }

    /**
     * Set only when the intent carries extra.review.store. When non-null it selects the pickup
     * path in loadOrder, makes onActivityResult finish after a billing address is added, and adds
     * the pickupStoreOneClick extra in showAddBillingAddress.
     */
    private PickupStore pickupStore;

    /**
     * Chooses the load from the intent data. Example: productId "5" with a blank sellerId shows
     * the error and finishes; productId absent with an incomplete pickupStore does the same; with
     * neither, it loads by zipcode. The session customer and the user are read without null
     * checks, so both must exist.
     */
    private void loadOrder(boolean isRetry) {
        final String customerId = sessionManager.getSession().getCustomer().getId();
        final String userId = String.valueOf(userProvider.getUser().getId());
        final PaymentInfo paymentInfo = paymentProvider.getPaymentInfo();

        if (productId != null && !productId.isEmpty()) {
            if (sellerId == null || sellerId.isEmpty()) {
                showMissingSellerError();
                return;
            }
            presenter.loadBySku(basketId, userId, customerId, productId, sellerId, paymentInfo, zipcode, quantity, miniappSlug);
        } else if (pickupStore != null) {
            if (isReviewIncomplete()) {
                showMissingSellerError();
                return;
            }
            presenter.loadByPickupStore(basketId, userId, customerId, pickupStore, paymentInfo);
        } else {
            // The zipcode path sends no user id or payment info, only basket, customer, zipcode
            // and the retry flag.
            presenter.loadByZipcode(basketId, customerId, zipcode, isRetry);
        }
    }

    /**
     * True when any required store field is missing: a null or empty name or address, seller id 0,
     * a null zipcode (an empty zipcode passes), or store id 0. getSeller must not return null.
     */
    private boolean isReviewIncomplete() {
        return pickupStore.getName() == null || pickupStore.getName().isEmpty() ||
                pickupStore.getAddress() == null || pickupStore.getAddress().isEmpty() ||
                pickupStore.getSeller().getId() == 0 ||
                pickupStore.getZipcode() == null ||
                pickupStore.getStoreId() == 0;
    }

    /**
     * Drops the loading flag and still requests the order as a retry, so a failed checkout load
     * falls back to loading the order directly; the error is only logged.
     */
    private void onLoadError(Throwable throwable) {
        presenter.setLoading(false);
        loadOrder(true);

        LogUtil.logError(throwable, "Samsung status check error");
    }

    /**
     * Shared by the missing-seller and incomplete-store cases. finish runs without setResult, so
     * the caller receives the default RESULT_CANCELED.
     */
    private void showMissingSellerError() {
        Toast.makeText(this, R.string.error_checkout_missing_seller_id, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The layout id is passed to BaseActivity; bindViews in onCreate runs after super.onCreate and
     * expects these views to be present by then.
     */
    public CheckoutActivity() {
        // activity_checkout is features.checkout.common.CheckoutActivity's: this one has its own layout.
        super(R.layout.activity_checkout_newer);
    }

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    private void readIntentExtras() {
        Intent intent = getIntent();
        // pickupStore changes only when the extra exists. The string extras become null when
        // absent, quantity falls back to 1 and fromMiniapp to false.
        if (intent.hasExtra("extra.review.store")) {
            pickupStore = (PickupStore) intent.getSerializableExtra("extra.review.store");
        }
        sellerId = intent.getStringExtra("extra.product.seller.id");
        zipcode = intent.getStringExtra("extra.zipcode");
        productId = intent.getStringExtra("extra.product.id");
        basketId = intent.getStringExtra("extra.basket.id");
        quantity = intent.getIntExtra("extra.product.quantity", 1);
        localDisclaimer = intent.getParcelableExtra("extra.local_disclaimer");
        fromMiniapp = intent.getBooleanExtra("extra.from.miniapp", false);
        miniappSlug = intent.getStringExtra("extra.from.miniapp.slug");
    }

    /**
     * Returns the first item of type 7 that is also a SummaryItem, or null if there is none; the
     * result is passed unchanged to the presenter's summary loaders.
     */
    private SummaryItem findCheckoutStep(List<CheckoutItem> checkoutSteps) {
        SummaryItem summaryItem = null;
        for (CheckoutItem step : checkoutSteps) {
            // type 7 is the order summary item
            if (step.getType() == 7 && step instanceof SummaryItem) {
                summaryItem = (SummaryItem) step;
                break;
            }
        }

        return summaryItem;
    }

    /**
     * True only when the presenter has checkout data carrying a local disclaimer; it feeds the
     * purchase tracking call in onOrderComplete.
     */
    private boolean hasLocalDisclaimer() {
        if (presenter != null) {
            CheckoutData checkoutData = presenter.getCheckoutData();
            if (checkoutData != null && checkoutData.getLocalDisclaimer() != null)
                return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before anything touches them; extras are read and
        // injection is done before attachView and loadCheckout, which use both. Registration on
        // the bus comes before injection, which is why the ReloadEvent handler checks presenter
        // for null.
        super.onCreate(savedInstanceState);

        bindViews();
        EventBus.register(this);
        readIntentExtras();
        AndroidInjection.inject(this);
        presenter.attachView(this);
        checkoutTracker = new CheckoutTracker(sessionData);

        setToolbarTitle();
        loadCheckout();
        sessionTracker.start(this);
    }

    private void setToolbarTitle() {
        toolbarView.configure(new ToolbarConfig(this.getResources().getString(R.string.title_activity_checkout)));
    }

    /**
     * The optional message shows as a long snackbar; then the header switches to the payment step
     * and the payment fragment replaces the current step.
     */
    @Override
    public void showPaymentStep(String message) {
        if (message != null)
            snackbar = SnackbarHelper.showInfo(container, message, Snackbar.LENGTH_LONG);

        setStep(R.string.step_payment, R.drawable.img_step_pagamento);
        showFragment(PaymentMethodFragment.newInstance(basketId, false, localDisclaimer, miniappSlug));
    }

    /**
     * The result is always RESULT_OK; the zipcode extra is added only when the value is non-empty,
     * so a null or "" zipcode returns an Intent with no extras.
     */
    private void finishWithZipcode(String zipcode) {
        Intent data = new Intent();
        if (zipcode != null && !zipcode.isEmpty()) {
            data.putExtra("extra.zipcode", zipcode);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    private void bindViews() {
        container = findViewById(R.id.container);
        stepsImage = findViewById(R.id.image_steps);
        toolbarView = findViewById(R.id.toolbar);
        checkoutView = findViewById(R.id.checkout_view);
        loadingBar = findViewById(R.id.loading);
        circularLoading = findViewById(R.id.circularLoading);
        // rainbow is looked up inside the toolbar view, so the toolbar must be bound first.
        rainbowView = toolbarView.findViewById(R.id.rainbow);
    }

    /**
     * Skipped once the activity is finishing. Pending transactions are run first, so an earlier
     * replace completes before the callback is set and the new replace is queued. The fragment's
     * toString is its tag. commitAllowingStateLoss lets presenter callbacks swap steps after state
     * is saved, at the cost of losing that change if the state is restored.
     */
    private void showFragment(CheckoutStepFragment fragment) {
        if (isFinishing())
            return;

        currentStep = fragment;
        if (currentStep != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.executePendingTransactions(); // Finalize any pending fragment transactions
            currentStep.setCallback(this);

            fragmentManager
                    .beginTransaction()
                    .replace(R.id.checkout_container, currentStep, currentStep.toString())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showAddressStep(String message) {
        helper.trackScreen("Endereços");
        AddressListFragment addressListFragment =
                AddressListFragment.newInstance(false, null, message, false);
        setStep(R.string.step_address, R.drawable.img_step_entrega);
        showFragment(addressListFragment);
    }

    private void setStep(int title, int stepImage) {
        stepsImage.setImageResource(stepImage);
        toolbarView.setTitle(getResources().getString(title));
    }

    /**
     * Hides the soft keyboard from the focused view, if there is one, so it does not cover the
     * bottom dialog. The new dialog replaces the field that DeliveryOptionEvent later dismisses.
     */
    private void showShippingDialog(List<ShippingOption> shippingOptions, ShippingOption stateOption) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null)
            if (getWindow() != null && getWindow().getCurrentFocus() != null)
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);

        shippingDialog = ShippingDialog.newInstance(shippingOptions, stateOption);
        shippingDialog.show(getSupportFragmentManager(), ShippingDialog.TAG);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Every resource and service lookup of this activity goes through ContextWrapper2 around
        // the base context.
        super.attachBaseContext(new ContextWrapper2(context, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three request codes are handled. For 10, RESULT_OK builds a Google Pay payment model
        // from the token and card network and posts it as a PaymentSelectedEvent, which this
        // activity's own handler stores before reloading; RESULT_ERROR shows a toast; a cancel
        // does nothing. addressRequestCode finishes only on OK with a pickup store. 300, from
        // onAddAddressClicked, reloads on OK and otherwise closes checkout.
        super.onActivityResult(requestCode, resultCode, data);
        // 10: Google Pay result
        if (requestCode == 10) {
            switch (resultCode) {
                case RESULT_OK:
                    PaymentData paymentData = PaymentData.getFromIntent(data);
                    String cardToken = paymentData.getPaymentMethodToken().getToken();
                    PaymentMethodModel.GooglePayModel paymentMethod = new PaymentMethodModel.GooglePayModel(PaymentType.GOOGLE_PAY.getValue(), cardToken, paymentData.getCardInfo().getCardNetwork());
                    EventBus.post(new PaymentSelectedEvent(paymentMethod));
                    break;
                case AutoResolveHelper.RESULT_ERROR:
                    Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_LONG).show();
                    break;
            }
        } else if (resultCode == RESULT_OK && requestCode == addressRequestCode && pickupStore != null) {
            finish();
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                loadOrder(true);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Tracking runs after the default back handling with the device label, using whatever step
        // was current.
        super.onBackPressed();

        trackBackNavigation(true);
    }

    @Override
    protected void onDestroy() {
        // The load stream is disposed and the bus unregistered before the presenter detaches, so
        // no callback reaches a detached view.
        disposables.dispose();
        EventBus.unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onCheckoutLoaded(List<CheckoutItem> checkoutSteps) {
        // The presenter's order and its address must be non-null here, or this first line fails.
        checkoutService.setAddressState(presenter.getOrder().getAddress().getState());

        dismissSnackbar();
        checkoutState = presenter.getCheckoutState();

        final boolean isSingle;
        // On the first load, with no review fragment yet, the basket is tracked once; on later
        // loads the old fragment's state is saved so the new fragment can continue from it.
        if (orderReviewFragment == null) {
            OrderTracker.forSession(sessionManager).trackBasket(basketProvider.getBasket());
        } else {
            orderReviewState = orderReviewFragment.getState();
        }

        syncCustomerId();

        // Single mode covers both the product path and the pickup-store path; the zipcode path is
        // the basket mode.
        isSingle = (productId != null && !productId.isEmpty()) || pickupStore != null;

        // A new review fragment replaces the old one on every load.
        orderReviewFragment = OrderReviewFragment.newInstance(isSingle);
        showFragment(orderReviewFragment);

        SummaryItem summaryStep = findCheckoutStep(checkoutSteps);

        if (isSingle) {
            // In single mode the basket's products are copied into order settings.
            final List<BasketProduct> basketProducts = basketProvider.getBasket().getProducts();
            orderSettings.setProducts(basketProducts);
        }

        orderReviewFragment.setItems(orderReviewState, checkoutSteps);

        orderSettings.setSingleProduct(isSingle);
        orderSettings.setMiniappSlug(miniappSlug);

        orderReviewFragment.setItems(orderReviewState, checkoutSteps);

        setStep(R.string.step_order_review, R.drawable.img_step_revisao);

        // Only single-product and pickup loads request a summary, using the item found above,
        // which may be null; the zipcode path loads none.
        if (productId != null && !productId.isEmpty()) {
            presenter.loadOrderSummaryBySku(summaryStep);
        } else if (pickupStore != null) {
            presenter.loadOrderSummaryByPickup(summaryStep);
        }

        // A finished load closes any open voucher dialog.
        dismissVoucherDialog();
    }

    @Subscribe
    public void onEvent(VoucherEvent event) {
        // Each event creates a new dialog, and the field then points to it, which is the one
        // updateVoucherDialog and dismissVoucherDialog act on.
        voucherDialog = VoucherDialog.newInstance(event.getVoucher());
        voucherDialog.show(getSupportFragmentManager(), "voucher");
    }

    @Override
    public void updateVoucherDialog(String message) {
        // Ignored when the dialog is gone or not yet added, so a late presenter response cannot
        // touch a detached dialog.
        if (voucherDialog != null && voucherDialog.isAdded()) {
            voucherDialog.hideLoading();
            voucherDialog.showError(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session tracker starts in onCreate, resumes with the basket id here and stops in
        // onStop.
        sessionTracker.resume(basketId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sessionTracker.stop();
    }

    @Override
    public void showOutOfStock(StockInfo message) {
        OutOfStockDialog
                .newInstance(message)
                .show(getSupportFragmentManager(), "notifyProductOutOfStock");
    }

    @Override
    public void openCompletePurchaseError() {
        // Opens the error screen without finishing, so checkout stays below it in the back stack.
        startActivity(CompletePurchaseErrorActivity.createIntent(this, basketId, reasonProvider.invoke(), miniappSlug));
    }

    @Override
    public void showInfo(String message) {
        SnackbarHelper.showAction(container, message, R.string.got_it, Snackbar.LENGTH_INDEFINITE, CheckoutActivity::ignoreClick);
    }

    @Override
    public void showLoadingCustomer() {
        // Each call creates a new dialog; dismissLoadingCustomer only dismisses the last one
        // created.
        loadingCustomerDialog = LoadingDialog.newInstance(getString(R.string.loading_customer));
        loadingCustomerDialog.show(getSupportFragmentManager(), LoadingDialog.TAG);
    }

    @Override
    public void dismissLoadingCustomer() {
        if (loadingCustomerDialog != null && loadingCustomerDialog.isAdded()) {
            // dismissAllowingStateLoss lets this run even after instance state is saved.
            loadingCustomerDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showContactSupport(String message) {
        DialogHelper.showConfirmDialog(this, message, this::onContactSupportClicked);
    }

    @Override
    public void showAddAddressDialog(String message) {
        DialogHelper.showConfirmDialog(this, message, this::onAddAddressClicked);
    }

    @Override
    public void showPurchaseFailure(String message) {
        dismissVoucherDialog();
        // The close action calls closeCheckout(null), so the presenter decides how to close with
        // no message.
        snackbar = SnackbarHelper.showAction(container, message, R.string.error_purchase_btn_close, Snackbar.LENGTH_INDEFINITE, this::onPurchaseCloseClicked);
    }

    @Override
    public void onOrderComplete(OrderReceipt2 order) {
        OrderTracker.forSession(sessionManager).trackOrder(order);
        purchaseTracker.trackPurchase(order, basketProvider.getBasket(), presenter.getPaymentMethod(), hasLocalDisclaimer(), miniappSlug);
        resetCheckoutState();
        if (fromMiniapp) {
            final String orderReceipt = new Gson().toJson(order);
            setResult(309410, new Intent().putExtra("miniapp.navigation.checkout.extra", orderReceipt));
        } else {
            startActivity(navigationRouter.orders().createIntent(this, order));
        }
        finish();
    }

    @Override
    public void hideCheckoutView() {
        checkoutView.setVisibility(View.GONE);
    }

    @Override
    public void showFatalError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClose() {
        // Closing from the step uses the non-device back label, then finishes.
        trackBackNavigation(false);
        finish();
    }

    @Override
    public void showRetryError(String message) {
        dismissVoucherDialog();
        // An indefinite snackbar whose action reloads the order; any voucher dialog is closed
        // first so the message stays visible.
        snackbar = SnackbarHelper.showAction(container, message, R.string.try_again, Snackbar.LENGTH_INDEFINITE, this::onTryAgainClicked);
    }

    @Override
    public void showUnknownError() {
        showRetryError(getString(R.string.unknown_error));
    }

    @Override
    public void closeCheckout(String message) {
        presenter.handleClose(message);
    }

    @Override
    public void showInfoMessage(String message) {
        snackbar = SnackbarHelper.showInfo(container, message, Snackbar.LENGTH_SHORT);
    }

    @Override
    public void showAddBillingAddress(String zipcode) {
        snackbar = SnackbarHelper.showInfo(container, zipcode, Snackbar.LENGTH_LONG);
        final Intent intent = navigationRouter.newIntent(this, NavigationTarget.CHECKOUT_ADD_BILLING_ADDRESS, null);
        if (intent != null) {
            intent.putExtra("customer", sessionManager.getSession().getCustomer().getId());
            if (pickupStore != null)
                intent.putExtra("pickupStoreOneClick", true);
            startActivityForResult(intent, addressRequestCode);
        }
    }

    @Subscribe
    public void onEvent(AddressEvent event) {
        // Only the address id reaches the presenter.
        presenter.onAddressSelected(event.getAddress().getId());
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        presenter.refresh();
    }

    @Subscribe
    public void onEvent(VoucherApplyEvent event) {
        presenter.applyVoucher(event.getVoucher());
    }

    @Subscribe
    public void onEvent(VoucherShownEvent event) {
        checkoutTracker.track(basketId);
    }

    @Subscribe
    public void onEvent(RefreshSummaryEvent event) {
        presenter.refreshSummary();
    }

    @Subscribe
    public void onEvent(DeliveryChoiceEvent event) {
        final DeliveryChoice deliveryChoice = event.getDelivery();
        final DeliveryOption deliveryOption = deliveryChoice.getOption();
        switch (deliveryChoice.getKind().getType()) {
            case 2: {
                startActivityForResult(PickupStoreActivity.launchWith(this, basketId, presenter.getPickupStoreData(), deliveryOption.getId()), 998);
                break;
            }
            case 3: {
                startActivityForResult(ScheduledDeliveryActivity.createIntent(this, basketId, presenter.getScheduledDeliveryData(), deliveryOption.getId()), 999);
                break;
            }
            case 4: {
                presenter.selectDeliveryWithStore(deliveryOption.getId());
                break;
            }
            default:
                presenter.selectDelivery(deliveryOption.getId());
        }
    }

    @Subscribe
    public void onEvent(VoucherErrorEvent event) {
        Toast.makeText(this, R.string.error_remove_voucher, Toast.LENGTH_LONG).show();
    }

    @Subscribe
    public void onEvent(ReloadEvent event) {
        // Registration happens before injection, so an event that arrives that early is ignored
        // rather than reaching a null presenter.
        if (presenter != null) {
            loadOrder(true);
        }
    }

    @Subscribe
    public void onEvent(PaymentSelectedEvent event) {
        // The method is stored before the reload, so the reloaded checkout can read the new
        // payment method.
        addressStore.setPaymentMethod(event.getPaymentMethod());
        presenter.reloadCheckout();
    }

    @Subscribe
    public void onEvent(FailureEvent event) {
        throw null;
    }

    @Subscribe
    public void onEvent(CouponEvent event) {
        presenter.applyCoupon(event.getCoupon(), event.getCode(), event.getValue());
    }

    @Subscribe
    public void onEvent(PickupStoreSelectedEvent event) {
        presenter.selectPickupStore(event.getStore());
    }

    @Subscribe
    public void onEvent(EditAddressEvent event) {
        // The three edit events open the same popup with 0 for name, 1 for address and 2 for
        // phone, and each does nothing while loading.
        if (!isLoading)
            openPopupEdit(1);
    }

    @Subscribe
    public void onEvent(EditPhoneEvent event) {
        if (!isLoading)
            openPopupEdit(2);
    }

    @Subscribe
    public void onEvent(EditNameEvent event) {
        if (!isLoading)
            openPopupEdit(0);
    }

    @Subscribe
    public void onEvent(StoreSelectEvent event) {
        // Unlike kind 2 in the delivery choice handler, this opens the store list without
        // requesting a result.
        if (!isLoading)
            startActivity(PickupStoreActivity.launchWith(this, basketId, presenter.getPickupStoreData(), event.getId()));
    }

    @Subscribe
    public void onEvent(PickupStoreReviewEvent event) {
        if (!isLoading) {
            final PickupStoreDetails store = event.getStore();

            // Builds a view model from the event's store and passes its converted form, with
            // quantity and recipient name and document, to the review screen; the recipient must
            // not be null.
            final PickupStoreViewModel viewModel = new PickupStoreViewModel(
                    Integer.valueOf(store.getStoreId()),
                    store.getName(),
                    store.getAddress(),
                    Integer.valueOf(store.getNumber()),
                    store.getDistrict(),
                    store.getCity(),
                    store.getState(),
                    store.getZipcode(),
                    store.getComplement(),
                    store.getReference(),
                    store.getLatitude(),
                    store.getLongitude(),
                    store.getPhone(),
                    store.getOpeningHours(),
                    store.getDeliveryTime(),
                    store.getDistance()
            );

            // The review screen takes its own view model of the store.
            startActivity(PickupStoreReviewActivity.newRecipientIntent(this, store.getQuantity(), viewModel.toStoreViewModel(), store.getRecipient().getName(), store.getRecipient().getDocument()));
        }
    }

    @Subscribe
    public void onEvent(ShippingOptionEvent event) {
        // Options come from addressStore; the event's option is handed to the dialog together with
        // them.
        showShippingDialog(addressStore.getShippingOptions(), event.option);
    }

    @Subscribe
    public void onEvent(DeliveryOptionEvent event) {
        // Closes the shipping dialog, then updates the presenter and the review fragment with the
        // chosen option and tracks its name and amount; orderReviewFragment must exist by this
        // point.
        if (shippingDialog != null)
            shippingDialog.dismiss();

        final int shippingId = event.getOption().getId();

        presenter.selectShippingOption(shippingId);
        orderReviewFragment.selectShippingOption(event.getOption());
        voucherTracker.track(event.getName(), event.getAmount());
    }

    @Subscribe
    public void onEvent(ScheduleEvent event) {
        // Copies the fragment's customer id into the presenter before any reads.
        syncCustomerId();

        boolean showQuantity = presenter.shouldShowQuantity();
        boolean showFields = false;
        boolean scheduledDelivery = false;

        if (!showQuantity) {
            orderReviewFragment.hideQuantity();
        } else {
            orderReviewFragment.showQuantity();
            showFields = true;
        }

        if (!presenter.isScheduledDelivery()) {
            if (presenter.isPickupStoreDelivery()) {
                orderReviewFragment.showPickupStoreDelivery();
            } else if (presenter.isPickupFromStoreDelivery()) {
                orderReviewFragment.showPickupFromStoreDelivery();
            } else {
                orderReviewFragment.showCommonDelivery(showQuantity);
            }
        } else {
            orderReviewFragment.showScheduledDelivery();
            scheduledDelivery = true;
        }

        // updateState runs unless quantity is shown and delivery is scheduled. Example: quantity
        // shown and scheduled means the fragment's selected period is saved; quantity hidden and
        // scheduled means updateState(checkoutState, false).
        if (!showFields || !scheduledDelivery) {
            orderReviewFragment.updateState(checkoutState, showFields);
        } else {
            presenter.saveSelectedPeriod(orderReviewFragment.getSelectedPeriod());
        }
    }

    /**
     * Does nothing before the review exists or when the fragment has no customer id, so the
     * presenter keeps its previous value.
     */
    private void syncCustomerId() {
        if (orderReviewFragment != null) {
            final String customerId = orderReviewFragment.getCustomerId();
            if (customerId != null) {
                presenter.setCustomerId(customerId);
            }
        }
    }

    /**
     * Opens support and closes checkout.
     */
    private void onContactSupportClicked(DialogInterface dialog, int i) {
        startActivity(ContactActivity.createIntent(this));
        finish();
        dialog.dismiss();
    }

    /**
     * Request code 300 brings the result back to onActivityResult, which reloads the order on OK
     * and otherwise finishes.
     */
    private void onAddAddressClicked(DialogInterface dialog, int i) {
        startActivityForResult(navigationRouter.addresses().createIntent(this), 300);
        dialog.dismiss();
    }

    /**
     * Needs the presenter's order with an address, for its state.
     */
    private void openPopupEdit(int popupType) {
        Intent intent = PopupEditActivity.createDisclaimerIntent(
                this,
                basketId,
                popupType,
                presenter.getOrder().getAddress().getState(),
                localDisclaimer,
                miniappSlug);
        startActivityForResult(intent, popupRequestCode);
    }

    /**
     * Repeated calls do nothing while already loading; the toolbar rainbow is swapped for the bar
     * and circular loaders.
     */
    @Override
    public void showLoadingState() {
        if (!isLoading) {
            isLoading = true;
            rainbowView.setVisibility(View.GONE);
            circularLoading.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs unconditionally, so it also resets the views when no loading was shown.
     */
    @Override
    public void hideLoadingState() {
        isLoading = false;
        rainbowView.setVisibility(View.VISIBLE);
        circularLoading.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showWarning(WarningMessage message) {
        WarningDialog
                .newInstance(message.getTitle(), message.getMessage())
                .show(getSupportFragmentManager(), "warning");
    }

    @Override
    public void showProductUnavailable(String productName) {
        // The region message is formatted with the product name; its OK action returns the zipcode
        // to the caller.
        snackbar = SnackbarHelper.showAction(container, getString(R.string.error_product_unavailable_in_region, productName), R.string.ok_tutorial, Snackbar.LENGTH_INDEFINITE, this::onUnavailableOkClicked);
    }

    @Override
    public void showShippingChanged() {
        snackbar = SnackbarHelper.showMessage(container, R.string.shipping_changed_check_values, Snackbar.LENGTH_LONG);
    }

    @Override
    public void showShippingUnavailable(String zipcode) {
        // The argument is shown as the message text, while the OK action returns the activity's
        // zipcode field.
        snackbar = SnackbarHelper.showAction(container, zipcode, R.string.ok_tutorial, Snackbar.LENGTH_INDEFINITE, this::onOkClicked);
    }

    /**
     * The device back button and the toolbar close use different labels; steps other than the
     * three listed types, and a null step, send no event.
     */
    private void trackBackNavigation(boolean fromDevice) {
        if (currentStep != null) {
            final String clickLabel = fromDevice ? "Voltar dipositivo" : "Voltar";
            if (currentStep instanceof AddressListFragment) {
                helper.trackEvent("Lista de endereços", "Header", clickLabel);
            } else if (currentStep instanceof PaymentMethodFragment) {
                helper.trackEvent("Pagamento", "Selecionar forma de pagamento", clickLabel);
            } else if (currentStep instanceof OrderReviewFragment) {
                helper.trackEvent("Revisao do pedido", "Preenchimento", clickLabel);
            }
        }
    }
}
