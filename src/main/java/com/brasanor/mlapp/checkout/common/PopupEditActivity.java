/*
 * Hosts one of three checkout screens inside a modal popup, chosen by the integer page type in the
 * launching intent: 0 shows the address fragment, 1 the payment types fragment and 2 the cart
 * fragment. The static factory methods build those intents, and onCreate copies their extras into
 * fields and into the injected AmountHelper before it swaps the matching fragment into the
 * container and sets the toolbar title. The activity stays registered on the EventBus from
 * onCreate to onDestroy, and it closes itself when an AddressEvent or a GooglePayEvent arrives. A
 * Google Pay result that comes back through onActivityResult is posted again as a GooglePayEvent.
 */
package com.brasanor.mlapp.checkout.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.wallet.PaymentData;
import com.brasanor.checkout.model.LocalDisclaimerModel;
import com.brasanor.component.toolbar.MlToolbarView;
import com.brasanor.user.data.Address;

import mz.address.AddressFragment;
import mz.amount.AmountHelper;
import mz.base.BaseActivity;
import mz.cart.CartFactory;
import mz.checkoutevents.AddressEvent;
import mz.checkoutevents.CloseCartEvent;
import mz.checkoutevents.GooglePayEvent;
// The resource names of this screen's R: Java sees no Kotlin typealiases (mz.checkoutres.CheckoutIds …).
import mz.resources.R;
// Java sees no Kotlin typealias (mz.contextwrap.AppContextWrapper names this class).
import mz.context.ContextWrapper2;
import mz.eventbus.EventBus;
import mz.eventannotations.Subscribe;
import mz.payment.PaymentType;
import mz.paymenttypes.PaymentTypesFragment;
import mz.toolbar.BackNavigationListener;
import mz.toolbar.ToolbarConfig;
import mz.toolbar.ToolbarIcon;
import mz.toolbar.ToolbarStyle;
import mz.tracking.TrackerManager;

import javax.inject.Inject;

public class PopupEditActivity extends BaseActivity implements BackNavigationListener {

    /**
     * Public key for the parcelable disclaimer, which onCreate reads back and hands to the payment
     * types fragment.
     */
    public static final String EXTRA_LOCAL_DISCLAIMER = "extra.local_disclaimer";
    private static final String EXTRA_AMOUNT = "amount.arg";
    private static final String EXTRA_BASKET_ID = "basket.arg";
    private static final String EXTRA_TYPE = "type.arg";
    private static final String EXTRA_IS_FROM_MINIAPP = "from.miniapp.arg";
    /**
     * Key under which the chosen address, serialized to a JSON string, goes back to the caller
     * when the popup was opened from the mini app.
     */
    private static final String MINIAPP_NAVIGATION_ADDRESS_LIST_EXTRA = "miniapp.navigation.address.list.extra";


    @Inject
    AmountHelper helper;
    /**
     * Read from the intent only when the page type is 0, so on every other page it stays false and
     * onEvent(AddressEvent) returns no result.
     */
    boolean fromMiniApp = false;
    @Inject
    TrackerManager tracker;
    /**
     * Stays 0 when the intent has no EXTRA_TYPE, so such an intent opens the address page.
     */
    private int pageType;
    private String basketId;
    private LocalDisclaimerModel localDisclaimer;
    private String miniAppSlug;

    public PopupEditActivity() {
        // activity_popup is the legacy PopupEditActivity's (a support toolbar): this one has its own layout.
        super(R.layout.activity_popup_newer);
    }


    /**
     * Carries only the flag and the page type, with no basket id, amount or slug; onCreate reads
     * the flag only when pageType is 0.
     */
    public static Intent createMiniAppIntent(Context context, Boolean fromMiniApp, int pageType) {
        Intent intent = new Intent(context, PopupEditActivity.class);
        intent.putExtra(EXTRA_IS_FROM_MINIAPP, fromMiniApp);
        intent.putExtra(EXTRA_TYPE, pageType);
        return intent;
    }

    /**
     * The amount is passed as a float and pushed into AmountHelper in onCreate; the "miniapp.slug"
     * literal must match the key onCreate reads.
     */
    public static Intent createDisclaimerIntent(Context context, String basketId, int pageType, float amount,
                                                LocalDisclaimerModel localDisclaimer, String miniAppSlug) {
        Intent intent = new Intent(context, PopupEditActivity.class);
        intent.putExtra(EXTRA_BASKET_ID, basketId);
        intent.putExtra(EXTRA_TYPE, pageType);
        intent.putExtra(EXTRA_AMOUNT, amount);
        intent.putExtra(EXTRA_LOCAL_DISCLAIMER, localDisclaimer);
        intent.putExtra("miniapp.slug", miniAppSlug);
        return intent;
    }

    /**
     * Same as createDisclaimerIntent without amount or disclaimer, so for page 1 the payment types
     * fragment gets a null disclaimer.
     */
    public static Intent createBasketIntent(Context context, String basketId, int pageType, String miniAppSlug) {
        Intent intent = new Intent(context, PopupEditActivity.class);
        intent.putExtra(EXTRA_BASKET_ID, basketId);
        intent.putExtra(EXTRA_TYPE, pageType);
        intent.putExtra("miniapp.slug", miniAppSlug);
        return intent;
    }


    /**
     * Takes a string resource id and configures a modal toolbar with both icons hidden.
     */
    private void setToolbarTitle(int title) {
        MlToolbarView toolbarView = findViewById(R.id.toolbar);
        toolbarView.configure(new ToolbarConfig(getString(title), null, true, ToolbarIcon.HIDDEN,
                ToolbarIcon.HIDDEN, ToolbarStyle.MODAL));
    }


    /**
     * On toolbar back, page 2 posts CloseCartEvent so cart listeners can react, page 0 records a
     * tracking event, and every page then finishes.
     */
    @Override
    public void onBackNavigation() {
        if (pageType == 2) {
            EventBus.post(new CloseCartEvent());
        }
        if (pageType == 0) {
            tracker.trackEvent("Lista de endereços", "Header", "Voltar");
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google Pay payment data request
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            PaymentData paymentData = PaymentData.getFromIntent(data);
            String token = paymentData.getPaymentMethodToken().getToken();

            PaymentMethodModel.GooglePayModel googlePayModelGooglePay = new PaymentMethodModel.GooglePayModel(PaymentType.GOOGLE_PAY.getValue(), token, paymentData.getCardInfo().getCardNetwork());
            // This activity subscribes to GooglePayEvent below and finishes when it receives one.
            EventBus.post(new GooglePayEvent(googlePayModelGooglePay));
        }
    }

    /**
     * super runs first and then the tracking event is sent whatever the page type; CloseCartEvent
     * is posted only for page 2.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        tracker.trackEvent("Lista de endereços", "Header", "Voltar dipositivo");
        if (pageType == 2) {
            EventBus.post(new CloseCartEvent());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before helper and tracker are used below, and registration follows
        // so that event handlers run with the fields already set.
        dagger.android.AndroidInjection.inject(this);
        EventBus.register(this);

        // Each extra is read only when present, so missing ones leave the field defaults (0, null)
        // untouched.
        if (getIntent().hasExtra(EXTRA_TYPE)) {
            pageType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        }
        if (getIntent().hasExtra(EXTRA_BASKET_ID)) {
            basketId = getIntent().getStringExtra(EXTRA_BASKET_ID);
        }
        if (getIntent().hasExtra(EXTRA_AMOUNT)) {
            helper.setAmount(getIntent().getFloatExtra(EXTRA_AMOUNT, 0f));
        }
        if (getIntent().hasExtra(EXTRA_LOCAL_DISCLAIMER)) {
            localDisclaimer = getIntent().getParcelableExtra(EXTRA_LOCAL_DISCLAIMER);
        }
        if (getIntent().hasExtra("miniapp.slug")) {
            miniAppSlug = getIntent().getStringExtra("miniapp.slug");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // An unknown page type hits default, which leaves the container empty and the toolbar
        // untitled.
        switch (pageType) {
            case 0:
                Address address = null;
                // The "address" extra is a Serializable Address; when it is absent, null is passed
                // to the fragment as is.
                if (getIntent().hasExtra("address")) {
                    address = (Address) getIntent().getSerializableExtra("address");
                }
                if (getIntent().hasExtra(EXTRA_IS_FROM_MINIAPP)) {
                    fromMiniApp = getIntent().getBooleanExtra(EXTRA_IS_FROM_MINIAPP, false);
                }
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container,
                                AddressFragment.newInstance(false, address, null, fromMiniApp))
                        .commit();
                setToolbarTitle(R.string.address_frag_title);
                break;
            case 1:
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container,
                                PaymentTypesFragment.newInstance(basketId, true, localDisclaimer, miniAppSlug))
                        .commit();
                setToolbarTitle(R.string.payment_types_frag_title);
                break;
            case 2:
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, CartFactory.createCartFragment())
                        .commit();
                setToolbarTitle(R.string.cart_menu);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps bus events from reaching the activity while
        // it is torn down.
        EventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so resource lookups go through
        // ContextWrapper2.
        super.attachBaseContext(new ContextWrapper2(newBase, null));
    }

    /**
     * From the mini app, the event's address is turned into JSON with Gson and set as the result
     * under result code 309408. Otherwise the activity finishes without setting a result, so the
     * caller gets Android's default RESULT_CANCELED.
     */
    @Subscribe
    public void onEvent(AddressEvent event) {
        if(fromMiniApp) {
            com.google.gson.Gson converter = new com.google.gson.Gson();
            String addressSerialized = converter.toJson(event.getAddress());

            Intent resultIntent = new Intent().putExtra(MINIAPP_NAVIGATION_ADDRESS_LIST_EXTRA, addressSerialized);
            this.setResult(309408, resultIntent);
        }
        finish();
    }

    /**
     * Closes the popup once Google Pay data has been posted on the bus.
     */
    @Subscribe
    public void onEvent(GooglePayEvent event) {
        finish();
    }

}
