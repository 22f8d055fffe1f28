/*
 * Shows the order confirmation screen after checkout: it reads an OrderReceipt from the launch
 * intent, sends purchase analytics, and fills in the customer, order number, products, bank-slip
 * barcode and cross-selling suggestions. When the first payment info has a PayPal checkout URL,
 * the receipt views are filled only after the PayPal screen returns through onActivityResult, and
 * its result code picks the success layout or the retry layout. Suggestions arrive later as
 * EventBus events, which reach this activity only between onStart and onStop. Leaving by back or
 * up goes through onGoBack, which may first show a Play review dialog whose buttons decide whether
 * to go home.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.CustomEvents.AdometryPurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.ListEvent;
import com.brasanor.mlapp.analytics.CustomEvents.PurchaseEvent;
import com.brasanor.mlapp.analytics.CustomEvents.TapEvent;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.features.orders.ui.OrdersHistoryActivity;
import com.brasanor.mlapp.features.products.productdetail.ui.activities.ProductDetailSwitchActivity;
import com.brasanor.mlapp.legacy.bean.Bankslip;
import com.brasanor.mlapp.legacy.bean.BasketProduct;
import com.brasanor.mlapp.legacy.bean.OrderPaymentInfo;
import com.brasanor.mlapp.legacy.bean.OrderReceipt;
import com.brasanor.mlapp.legacy.bean.PaymentOption;
import com.brasanor.mlapp.legacy.bean.Product;
import com.brasanor.mlapp.legacy.bean.PurchasedProductInfo;
import com.brasanor.mlapp.legacy.events.OnCrossselingRecommendationSuccess;
import com.brasanor.mlapp.legacy.events.OnCrosssellingRecommendationError;
import com.brasanor.mlapp.legacy.events.OnSuggestionItemClicked;
import com.brasanor.mlapp.legacy.services.BankslipDueDateNotifierService;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.adapters.ImageDetailListAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.SuggestionRecyclerAdapter;
import com.brasanor.mlapp.legacy.ui.fragments.PlayReviewDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.Intents;
import com.brasanor.mlapp.legacy.util.ProductUtils;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.output.UserBoughtBody;
import com.brasanor.mlapp.networking.requesters.OrderRequester;
import com.brasanor.mlapp.networking.requesters.RecommendationsRequester;
import com.brasanor.mlapp.networking.requesters.UserInteractionsRequester;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Intent extra key shared by launchIntent and onCreate; the receipt travels as a Serializable.
     */
    private static final String EXTRA_RECEIPT = "extra.receipt";

    /**
     * Request code for the PayPal screen; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int PAYPAL_REQUEST_ACTIVITY = 777;

    /**
     * Appended to the list name of the impressions event, giving "crossselling+PRODUCT".
     */
    private static final String SLOT = "PRODUCT";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.label_name)
    AppCompatTextView labelName;

    @Bind(R.id.label_order_number)
    AppCompatTextView labelOrderNumber;

    @Bind(R.id.label_email)
    AppCompatTextView labelEmail;

    @Bind(R.id.linear_boleto)
    LinearLayout linearBoleto;

    @Bind(R.id.linear_paypal)
    LinearLayout linearPaypal;

    @Bind(R.id.label_finish_payment)
    AppCompatTextView textFinishPaypal;

    @Bind(R.id.label_boleto_numbers)
    AppCompatTextView labelBoletoNumbers;

    @Bind(R.id.products_list)
    RecyclerView productsList;

    @Bind(R.id.connection_error_view)
    FrameLayout frameConnectionError;

    @Bind(R.id.confirm_view)
    ScrollView confirmView;

    @Bind(R.id.progress_suggestions)
    ProgressBar progressSuggestions;

    @Bind(R.id.product_names)
    AppCompatTextView labelProductNames;

    @Bind(R.id.list_suggestions)
    RecyclerView suggestionsList;

    @Bind(R.id.label_orders)
    AppCompatTextView labelGotoOrders;

    private OrderReceipt receipt;

    private ImageDetailListAdapter adapter;

    private boolean isLoading;

    private ProgressDialogFragment progressDialogFragment;

    private ApplicationUser currentUser;

    /**
     * Backing list owned by the product image adapter; it is refilled in place and followed by
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    private List<String> imageUrls;

    /**
     * Width and height passed as strings to ProductUtils to request 300x150 product images.
     */
    private static final String WIDTH_IMAGE = "300";
    private static final String HEIGHT_IMAGE = "150";

    /**
     * Backing list of the suggestions adapter, replaced in place when a cross-selling success
     * event arrives.
     */
    private List<Product> suggestions;

    private SuggestionRecyclerAdapter suggestionsAdapter;

    UserInteractionsRequester requester;

    OrderRequester orderRequester;

    RecommendationsRequester recommendationRequester;

    private PlayReviewDialogFragment playReviewDialogFragment;

    /**
     * Builds the only intent shape onCreate understands: without the receipt extra, receipt stays
     * null.
     */
    public static Intent launchIntent(Context from, OrderReceipt receipt) {
        Intent intent = new Intent(from, ConfirmOrderActivity.class);
        intent.putExtra(EXTRA_RECEIPT, receipt);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three requesters share the one ApiGee client from the application component.
        ApiGee apigee = MLApplication.get().coreComponent().apigee();
        requester = new UserInteractionsRequester(apigee);
        orderRequester = new OrderRequester(apigee);
        recommendationRequester = new RecommendationsRequester(apigee);

        // Removes the stored basket id as soon as the confirmation screen is created, before
        // either payment path runs.
        ApplicationStore.deleteBasketId(this);

        frameConnectionError.setVisibility(View.GONE);
        currentUser = UserManager.instance().getCurrentUser();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_confirm_order));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            Drawable icon = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(icon);
        }

        // The cast works because the extra was stored with putExtra of a Serializable in
        // launchIntent.
        if (getIntent().hasExtra(EXTRA_RECEIPT))
            receipt = (OrderReceipt) getIntent().getSerializableExtra(EXTRA_RECEIPT);

        // Runs once per creation, before the PayPal choice, so purchase revenue is tracked
        // whichever payment path follows.
        trackPurchase();

        // Both payment sections start hidden; loadBankslipInfo or the PayPal result handlers
        // reveal the one that applies.
        linearBoleto.setVisibility(View.GONE);
        linearPaypal.setVisibility(View.GONE);

        imageUrls = new ArrayList<>();

        adapter = new ImageDetailListAdapter(this, this.imageUrls);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productsList.setAdapter(adapter);
        productsList.setLayoutManager(manager);

        // Opens the order history and closes this screen, so it skips the Play review check in
        // onGoBack.
        labelGotoOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ConfirmOrderActivity.this, OrdersHistoryActivity.class);
                startActivity(intent);
                finish();
            }
        });

        suggestions = new ArrayList<>();
        suggestionsAdapter = new SuggestionRecyclerAdapter(this, suggestions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suggestionsList.setAdapter(suggestionsAdapter);
        suggestionsList.setLayoutManager(layoutManager);

        // Only the first payment info decides the flow: a PayPal checkout URL sends the user to
        // PayPal now and delays the receipt views until the result returns.
        if (receipt.getPaymentInfos().get(0).getPaypalCheckoutURL() != null) {
            OrderPaymentInfo info = receipt.getPaymentInfos().get(0);
            goToPaypal(info);
        } else {
            loadReceiptViews();
        }

        TrackerManager.getInstance().trackScreen(this, "Pedido concluido");
    }

    @OnClick(R.id.label_copy_numbers)
    void onCopyNumbersClick(View v) {
        String value = labelBoletoNumbers.getText().toString();

        // An empty barcode label (no bank slip) makes the copy button do nothing.
        if (!Preconditions.isNullOrEmpty(value)) {
            TrackerManager.getInstance().trackEvent(this, "Checkout_Revisão do Pedido",
                    "Copiar código de barras", "Ok");

            ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The barcode text serves as both the clip label and its content.
            ClipData clip = ClipData.newPlainText(value, value);
            manager.setPrimaryClip(clip);
            Toast.makeText(this, R.string.confirm_copy, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fills every receipt view, sends the user-bought request, and starts the suggestions request;
     * each call repeats that request, so a PayPal retry that ends in success runs it again.
     */
    private void loadReceiptViews() {
        if (receipt != null) {
            OrderPaymentInfo info = receipt.getPaymentInfos().get(0);

            trackPurchaseInteraction();

            labelOrderNumber.setText(receipt.getOrderId());

            String customerName = receipt.getCustomerName();
            if (!Preconditions.isNullOrEmpty(customerName)) {
                // With a PayPal URL the name line gets the PayPal notice; loadPaypalSuccessInfo
                // runs after this method and overwrites it with the congratulations text.
                if (!Preconditions.isNullOrEmpty(receipt.getPaymentInfos().get(0).getPaypalCheckoutURL())) {
                    labelName.setText(customerName + "\n" + getResources().getString(R.string.confirm_label_paypal));
                } else {
                    labelName.setText(customerName + "\n" + getResources().getString(R.string.confirm_order_congrats));
                }

                labelEmail.setText(receipt.getCustomerEmail());
            }

            loadBankslipInfo(info.getBankslip());

            loadProductsInfo();

            loadRecommendations();
        }
    }

    /**
     * A bank slip schedules its due-date alarm, shows the boleto section and prints the barcode;
     * without one the section is hidden and the label emptied, which also disables copying.
     */
    private void loadBankslipInfo(Bankslip bankslip) {
        if (bankslip != null) {
            setBankslipAlarm(bankslip);
            linearBoleto.setVisibility(View.VISIBLE);
            labelBoletoNumbers.setText(bankslip.getBarcodeNumber());
        } else {
            linearBoleto.setVisibility(View.GONE);
            labelBoletoNumbers.setText("");
        }
    }

    /**
     * Shows the PayPal section with the finish-payment label, whose click starts PayPal again
     * through onCompletePaypalClicked.
     */
    private void loadPaypalErrorInfo() {
        linearPaypal.setVisibility(View.VISIBLE);
        textFinishPaypal.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the finish-payment label and replaces the PayPal notice set by loadReceiptViews with
     * the congratulations text.
     */
    private void loadPaypalSuccessInfo() {
        linearPaypal.setVisibility(View.VISIBLE);
        textFinishPaypal.setVisibility(View.GONE);

        String customerName = receipt.getCustomerName();

        labelName.setText(customerName + "\n" + getResources().getString(R.string.confirm_order_congrats));
    }

    /**
     * Clearing first keeps repeated calls (after each PayPal return) from stacking duplicate
     * images; names and images stay in receipt order.
     */
    private void loadProductsInfo() {
        List<String> names = new ArrayList<>();

        imageUrls.clear();
        for (BasketProduct p: receipt.getProducts()) {
            names.add(p.getBasicInformation().getName());

            String imageURL = ProductUtils.getCompleteImageUrlWithDimensions(
                    p.getBasicInformation().getCompleteImageUrl(),
                    WIDTH_IMAGE,HEIGHT_IMAGE);

            imageUrls.add(imageURL);
        }

        labelProductNames.setText(TextUtils.join("\n", names));

        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for cross-selling based on the most expensive product. The strict comparison starting
     * at 0 keeps the first of equal prices: prices 10, 25, 25 pick the second item. If every price
     * is 0 or below, highValue stays null and no request is made, so the progress bar never
     * appears.
     */
    private void loadRecommendations() {
        List<BasketProduct> products = receipt.getProducts();
        if (Preconditions.notNullOrEmpty(products)) {
            float price = 0f;
            BasketProduct highValue = null;
            for (BasketProduct p : products) {
                if (p.getPrice() > price) {
                    price = p.getPrice();
                    highValue = p;
                }
            }
            if (highValue != null) {
                loadSuggestions(highValue.getId());
            }
        }
    }

    /**
     * Schedules a wake-up alarm on the due date. The "yyyy-MM-dd" string parses to local midnight,
     * so setting HOUR (the 12-hour field, still AM) to 10 gives 10:00 AM that day.
     */
    private void setBankslipAlarm(Bankslip bankslip) {
        try {
            PendingIntent pintent = BankslipDueDateNotifierService.registerIntent(this, bankslip);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            Date date = dateFormat.parse(bankslip.getDueDate());
            cal.setTime(date);
            cal.set(Calendar.HOUR, 10);

            AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            alarm.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pintent);
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    /**
     * Reports the purchase to the user-interactions service with each product id and quantity, the
     * total parsed from its string form, the order id, the installment count of the first payment
     * and the payment option name mapped from its method id.
     */
    private void trackPurchaseInteraction() {
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();

        List<PurchasedProductInfo> productInfos = new ArrayList<>();
        for (BasketProduct product : receipt.getProducts()) {
            PurchasedProductInfo info = new PurchasedProductInfo(product.getId(), product.getQuantity());
            productInfos.add(info);
        }

        String paymentMethodId = receipt.getPaymentInfos().get(0).getPaymentMethodId();
        UserBoughtBody body = UserBoughtBody.newBuilder()
                .basketTotalPrice(Double.parseDouble(receipt.getTotalProductsAmmount()))
                .customerId(customer.getId())
                .orderId(receipt.getOrderId())
                .parcels(receipt.getPaymentInfos().get(0).getNumberOfInstallments())
                .paymentMethodId(PaymentOption.fromPaymentMethodId(paymentMethodId).toString())
                .productsInfo(productInfos)
                .build();

        requester.trackUserBought(body);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up and back share onGoBack; super still runs afterwards with the same item.
        if (item.getItemId() == android.R.id.home) {
            onGoBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onGoBack();
    }

    /**
     * While the stored flag is set, leaving shows the review dialog and the dialog buttons decide
     * whether to go home; otherwise the user goes home straight away.
     */
    private void onGoBack() {
        if (ApplicationStore.getMustShowPlayDialog(this))
            showPlayReviewDialog();
        else
            goHome();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is tied to onStart/onStop, so recommendation results that arrive while the
        // activity is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The event position indexes the suggestions adapter; the chosen product opens its detail page
     * under the "product" extra, and this screen closes.
     */
    public void onEvent(OnSuggestionItemClicked event) {
        Product product = suggestionsAdapter.getItem(event.getPosition());
        Intent intent = new Intent(this, ProductDetailSwitchActivity.class);
        intent.putExtra("product", product);
        startActivity(intent);
        trackTap(product);
        finish();
    }

    /**
     * Replaces the shown suggestions with the new result, hides the progress bar and reports the
     * list as impressions.
     */
    public void onEvent(OnCrossselingRecommendationSuccess event) {
        suggestions.clear();
        suggestions.addAll(event.getProducts());
        suggestionsAdapter.notifyDataSetChanged();
        progressSuggestions.setVisibility(View.GONE);
        trackEcommImpressions(event.getProducts());
    }

    /**
     * On failure the progress bar is hidden and an impressions event is still sent, with a null
     * product list.
     */
    public void onEvent(OnCrosssellingRecommendationError event) {
        progressSuggestions.setVisibility(View.GONE);
        trackEcommImpressions(null);
    }

    /**
     * Only swaps the error view back for the confirmation view; it does not repeat any request.
     */
    @OnClick(R.id.try_again)
    void onTryAgain(View v) {
        frameConnectionError.setVisibility(View.GONE);
        confirmView.setVisibility(View.VISIBLE);
    }

    private void loadSuggestions(String productId) {
        progressSuggestions.setVisibility(View.VISIBLE);
        // Uses the user read in onCreate; the result comes back as one of the two recommendation
        // events handled above.
        recommendationRequester.getCrossselling(currentUser.getCustomer().getId(), productId);
    }



    private void trackEcommImpressions(List<Product> list) {
        ListEvent ecommEvent = new ListEvent();
        ecommEvent.setProducts(list);
        ecommEvent.setListName("crossselling+" + SLOT);
        ecommEvent.setScreenView("Confirmação de Pedido");
        TrackerManager.getInstance().trackCustom(this, ecommEvent);
    }

    private void trackTap(Product p) {
        TapEvent event = new TapEvent();
        event.setScreenView("Confirmação de Pedido");
        event.addProduct(p);
        TrackerManager.getInstance().trackCustom(this, event);
    }

    /**
     * Both amount strings must be present before they are parsed as floats; if either is null,
     * neither the purchase event nor the Adometry event is sent.
     */
    private void trackPurchase() {
        if (receipt != null) {
            String purchaseAmmount = receipt.getTotalProductsAmmount();
            String shippingAmmount = receipt.getTotalShippingAmmount();
            if (receipt.getTotalProductsAmmount() != null && receipt.getTotalShippingAmmount() != null) {
                trackEcommEvent(Float.parseFloat(purchaseAmmount), Float.parseFloat(shippingAmmount));
                trackAdometryPurchase(receipt.getOrderId());
            }
        }
    }

    private void trackAdometryPurchase(String receiptId) {
        AdometryPurchaseEvent event = new AdometryPurchaseEvent();
        event.setReceiptId(receiptId);
        event.setScreenView("Confirmação de Pedido");
        TrackerManager.getInstance().trackCustom(this, event);
    }

    /**
     * Takes doubles but stores floats, so revenue and shipping carry float precision; the basket
     * products come straight from the receipt.
     */
    private void trackEcommEvent(double total, double shipmentPrice) {
        PurchaseEvent event = new PurchaseEvent();
        event.setAffiliation("App_Magazine");
        event.setTransactionId(receipt.getOrderId());
        event.setRevenue((float) total);
        event.setShipping((float) shipmentPrice);
        event.setBasketProducts(receipt.getProducts());
        event.setScreenView("Confirmação de Pedido");
        TrackerManager.getInstance().trackCustom(this, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 1, including a cancel, counts as a failed PayPal payment.
        if (requestCode == PAYPAL_REQUEST_ACTIVITY) {
            // The PayPal screen reports a completed payment with result code 1
            if (resultCode == 1) {
                onPaypalSuccess();
            } else {
                onPaypalError();
            }
        }
    }

    /**
     * Order matters: loadReceiptViews first writes the name label, then the success layout
     * overwrites it.
     */
    public void onPaypalSuccess() {
        loadReceiptViews();
        loadPaypalSuccessInfo();
    }

    public void onPaypalError() {
        loadReceiptViews();
        loadPaypalErrorInfo();
    }

    /**
     * Restarts PayPal from the retry link shown after a failed payment, using the same first
     * payment info.
     */
    @OnClick(R.id.label_finish_payment)
    void onCompletePaypalClicked() {
        if (receipt.getPaymentInfos().get(0).getPaypalCheckoutURL() != null) {
            OrderPaymentInfo info = receipt.getPaymentInfos().get(0);
            goToPaypal(info);
        }
    }

    /**
     * The checkout, success and cancel URLs all come from the order's payment info; the result
     * comes back to onActivityResult under PAYPAL_REQUEST_ACTIVITY.
     */
    private void goToPaypal(OrderPaymentInfo info) {
        Intent paypalIntent = PaypalActivity.launchFrom(this,
                info.getPaypalCheckoutURL(),
                info.getPaypalCallbackSuccessURL(),
                info.getPaypalCallbackCancelURL());
        startActivityForResult(paypalIntent, PAYPAL_REQUEST_ACTIVITY);
    }

    private void showPlayReviewDialog() {
        playReviewDialogFragment = PlayReviewDialogFragment.newInstance(onDialogClickListener());
        playReviewDialogFragment.show(getSupportFragmentManager(), PlayReviewDialogFragment.TAG_CONFIRM);
    }

    private void goToFeedback() {
        startActivity(Intents.feedbackOnGooglePlay(this));
    }

    /**
     * Positive clears the flag and opens Play feedback but leaves this screen open; neutral keeps
     * the flag so the dialog returns on the next exit, then goes home; negative clears the flag
     * and goes home.
     */
    private DialogInterface.OnClickListener onDialogClickListener() {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ApplicationStore.setMustShowPlayDialog(ConfirmOrderActivity.this, false);
                        TrackerManager.getInstance().trackEvent(ConfirmOrderActivity.this, "Pedido Concluído", "Avalie no Google Play", "sim");
                        goToFeedback();
                        playReviewDialogFragment.dismissAllowingStateLoss();
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        TrackerManager.getInstance().trackEvent(ConfirmOrderActivity.this, "Pedido Concluído", "Avalie no Google Play", "lembrar mais tarde");
                        playReviewDialogFragment.dismissAllowingStateLoss();
                        goHome();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        ApplicationStore.setMustShowPlayDialog(ConfirmOrderActivity.this, false);
                        TrackerManager.getInstance().trackEvent(ConfirmOrderActivity.this, "Pedido Concluído", "Avalie no Google Play", "não");
                        playReviewDialogFragment.dismissAllowingStateLoss();
                        goHome();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Finishing removes the confirmation screen from the back stack after opening home.
     */
    private void goHome() {
        startActivity(HomeActivity.returnToHomeIntent(ConfirmOrderActivity.this));
        finish();
    }

}
