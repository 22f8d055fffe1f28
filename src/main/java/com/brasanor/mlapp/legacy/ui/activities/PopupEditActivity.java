/*
 * Hosts one of three screens in fragment_container, the address list, the payment list for a
 * basket or the cart, chosen by the type extra, and titles the toolbar to match. It is a sticky
 * EventBus subscriber between onStart and onStop and finishes when an OnAddressSelected or
 * OnPaymentSelected event arrives, including one already posted sticky. For the cart type, leaving
 * by toolbar or back posts a sticky OnBasketChanged.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.legacy.events.OnAddressSelected;
import com.brasanor.mlapp.legacy.events.OnBasketChanged;
import com.brasanor.mlapp.legacy.events.OnPaymentSelected;
import com.brasanor.mlapp.legacy.ui.fragments.AddressListFragment;
import com.brasanor.mlapp.legacy.ui.fragments.BasketFragment;
import com.brasanor.mlapp.legacy.ui.fragments.PaymentListFragment;

import de.greenrobot.event.EventBus;

/**
 * Popup que apresenta a lista de endereços, a lista de pagamentos ou o carrinho,
 * conforme o tipo informado (ADDRESS, PAYMENT ou PRODUCT).
 */
public class PopupEditActivity extends BaseActivity {

    /**
     * These values travel in the type extra; a missing extra leaves mEditType at 0, so ADDRESS is
     * the default.
     */
    public static final int ADDRESS = 0;
    public static final int PAYMENT = 1;
    public static final int PRODUCT = 2;

    private static final String BASKET_ARG = "basket.arg";
    private static final String TYPE_ARG = "type.arg";

    @Bind(R.id.toolbar) Toolbar mToolbar;

    private int mEditType;
    private String basketId;
    //
    // Static Methods
    //

    public static Intent launchWith(Context context, String basketId, int type) {
        // Only basket id and type are put here; a preselected address is read from a separate
        // "address" extra the caller has to add itself.
        final Intent intent = new Intent(context, PopupEditActivity.class);
        intent.putExtra(BASKET_ARG, basketId);
        intent.putExtra(TYPE_ARG, type);
        return intent;
    }
    //
    // Activity Methods
    //

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_popup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().hasExtra(TYPE_ARG)) {
            mEditType = getIntent().getIntExtra(TYPE_ARG, 0);
        }

        if (getIntent().hasExtra(BASKET_ARG)) {
            basketId = getIntent().getStringExtra(BASKET_ARG);
        }

        // Binding has to come before setSupportActionBar, which needs mToolbar set.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);

        final FragmentManager manager = getSupportFragmentManager();

        // A type outside 0 to 2 adds no fragment and leaves the title empty.
        switch (mEditType) {
            case ADDRESS: {
                Address mSelectedAddress = null;
                // Without the address extra the list opens with no address selected.
                if(getIntent().hasExtra("address")) {
                    mSelectedAddress = (Address) getIntent().getSerializableExtra("address");
                }
                manager.beginTransaction()
                        .replace(R.id.fragment_container,
                                AddressListFragment.newInstance(null, false, mSelectedAddress))
                        .commit();

                getSupportActionBar().setTitle(R.string.address_frag_title);
                break;
            }
            case PAYMENT: {
                // basketId is null when the basket extra was absent.
                manager.beginTransaction()
                        .replace(R.id.fragment_container,
                                PaymentListFragment.newInstance(this.basketId, true))
                        .commit();

                getSupportActionBar().setTitle(R.string.payment_types_frag_title);

                break;
            }
            case PRODUCT: {
                manager.beginTransaction()
                        .replace(R.id.fragment_container,
                                BasketFragment.newInstance())
                        .commit();
                getSupportActionBar().setTitle(R.string.cart_menu);

                break;
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar close posts a sticky OnBasketChanged only for the cart, and tracks the back
        // action only for the address list.
        if (item.getItemId() == android.R.id.home || item.getItemId() == android.R.id.closeButton) {
            if(mEditType == PRODUCT) {
                EventBus.getDefault().postSticky(new OnBasketChanged());
            }
            if(mEditType == ADDRESS){
                TrackerManager.getInstance().trackEvent(this, "Lista de endereços","Header","Voltar");
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guard avoids registering twice, which EventBus rejects with an exception;
        // registerSticky also delivers any sticky OnAddressSelected or OnPaymentSelected at once,
        // finishing the screen immediately.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super already finishes the activity, and the tracking and cart event still run after it;
        // unlike the toolbar path, the back press is tracked for every type.
        super.onBackPressed();

        TrackerManager.getInstance().trackEvent(this, "Lista de endereços","Header","Voltar dipositivo");
        if(mEditType == PRODUCT) {
            EventBus.getDefault().postSticky(new OnBasketChanged());
        }
    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with registration in onStart, so a stopped screen receives no
        // events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The selection reaches other subscribers through the event itself; this screen only closes,
     * with no setResult.
     */
    public void onEvent(OnAddressSelected onAddressSelected) {
        finish();
    }

    public void onEvent(OnPaymentSelected event) {
        finish();
    }
}
