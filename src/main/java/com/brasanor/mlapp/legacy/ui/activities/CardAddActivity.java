package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.events.OnCreditcardAdded;
import com.brasanor.mlapp.legacy.ui.fragments.CardAddFragment;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.requesters.CreditcardRequester;

import de.greenrobot.event.EventBus;

/**
 * Hosts CardAddFragment. Extras: "save_card" (the card is always saved, account flow) and
 * "wellcome" (started by the welcome flow, which waits for result code 1). The added card comes
 * back to the caller in the extras "card" and "payment_type".
 */
public class CardAddActivity extends BaseActivity {

    public static final String EXTRA_SAVE_CARD = "save_card";
    public static final String EXTRA_WELLCOME = "wellcome";
    public static final String RESULT_CARD = "card";
    public static final String RESULT_PAYMENT_TYPE = "payment_type";

    @Bind(R.id.toolbar) Toolbar mToolbar;

    private ProgressDialogFragment progressDialogFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_card_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_card_add);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            mToolbar.setNavigationIcon(Utils.changeIconColor(this, iconNavigation, android.R.color.white));
        }

        progressDialogFragment = ProgressDialogFragment.newInstance(getString(R.string.loading_customer));

        // The card's brand is checked against the payment methods; a path that loaded none loads them here.
        if (MLApplication.getPaymentMethods() == null || MLApplication.getPaymentMethods().isEmpty()) {
            new CreditcardRequester(MLApplication.get().coreComponent().apigee()).getPaymentTypes();
        }

        if (savedInstanceState == null) {
            boolean mustSaveCard = getIntent().getBooleanExtra(EXTRA_SAVE_CARD, false);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CardAddFragment.newInstance(mustSaveCard), CardAddFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void showProgress() {
        if (!progressDialogFragment.isAdded()) {
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    public void hideProgress() {
        if (progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    public void onEvent(OnCreditcardAdded event) {
        Intent data = new Intent();
        data.putExtra(RESULT_CARD, event.getCreditCard());
        data.putExtra(RESULT_PAYMENT_TYPE, event.getPaymentMethod());
        setResult(getIntent().getBooleanExtra(EXTRA_WELLCOME, false) ? RESULT_FIRST_USER : RESULT_OK, data);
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
