/*
 * Screen shown when a purchase fails, tied to one basket whose id arrives as an intent extra.
 * onCreate reads that extra and sets up a toolbar with a close icon. Ok and the toolbar's home
 * item just close the screen; the payment methods area opens the popup edit screen for the same
 * basket and then closes this one.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.R;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;

public class CompletePurchaseErrorActivity extends BaseActivity {

    /**
     * Key shared by launchIntent and the generated intent adapter, which reads the extra back
     * under it.
     */
    public static final String BASKET_ID = "basketId";

    @BindExtra(BASKET_ID) String basketId;

    @Bind(R.id.toolbar) Toolbar toolbar;

    /**
     * The only launch path shown that puts the required basket id extra on the intent.
     */
    public static Intent launchIntent(Context from, String basketId) {
        final Intent intent = new Intent(from, CompletePurchaseErrorActivity.class);
        intent.putExtra(BASKET_ID, basketId);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_complete_purchase_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws IllegalStateException if the intent lacks the basket id, so launch through
        // launchIntent.
        PocketKnife.bindExtras(this);

        setupToolbar();
    }

    private void setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);

        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.payment_error);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDefaultDisplayHomeAsUpEnabled(true);
    }

    @OnClick(R.id.button_ok)
    public void onClickOk() {
        finish();
    }

    @OnClick(R.id.view_payment_methods)
    public void onClickEditPaymentMethod() {
        // Finishing after starting the edit screen keeps back navigation from returning to this
        // error screen.
        startActivity(PopupEditActivity.launchWith(this, basketId, 1));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
