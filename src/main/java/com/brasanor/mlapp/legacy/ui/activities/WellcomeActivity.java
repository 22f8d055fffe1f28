/*
 * Welcome screen that offers sign-up paths, a terms link, a skip button and login, and marks
 * itself as seen on creation. After a login result under code 741 it asks for the user's cards,
 * and the EventBus card events, received only while started, lead either to the success screen or
 * to card entry under code 222.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardError;
import com.brasanor.mlapp.legacy.events.OnGetCreditcardSuccess;
import com.brasanor.mlapp.legacy.events.OnLoginSuccess;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.networking.requesters.CreditcardRequester;

import de.greenrobot.event.EventBus;

public class WellcomeActivity extends BaseActivity {

    @Override protected int getLayoutResource() { return  R.layout.activity_wellcome; }

    /**
     * Built in onCreate from the shared API client, and used only to request the current user's
     * cards.
     */
    CreditcardRequester creditcardRequester;

    /**
     * Guards showLoading so the dialog is shown at most once until hideLoadingIfNeeded resets the
     * flag.
     */
    private boolean isLoading;
    private ProgressDialogFragment progressDialogFragment;
    public static Intent launchFrom(Context context){
        return new Intent(context, WellcomeActivity.class);
    }

    @Override  protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The seen flag is saved before any choice, so the screen counts as viewed even if the
        // user leaves at once.
        ApplicationStore.setWellcomeViwed(this, true);
        creditcardRequester = new CreditcardRequester(MLApplication.get().coreComponent().apigee());
        initProgressDialogFragment();
    }

    @OnClick(R.id.rules_text) void onRulesClick(View v) {
        startActivity(LegalTermsActivity.launchFrom(this, LegalTermsActivity.LEGAL_TYPE.REGULATION));
    }

    /**
     * The three sign-up handlers differ only in their analytics label and the letter passed to
     * RegisterActivity. Each one finishes, so back from registration does not return here.
     */
    @OnClick(R.id.facebook_button) void onFacebookClick(View v) {
        TrackerManager.getInstance().trackEvent(this, "Promo 1o acesso", "tap", "facebook" );
        startActivity(RegisterActivity.launchFrom(this, true, "F"));
        finish();
    }
    @OnClick(R.id.google_button) void onGoogleClick(View v) {
        TrackerManager.getInstance().trackEvent(this, "Promo 1o acesso", "tap", "google" );
        startActivity(RegisterActivity.launchFrom(this, true, "G"));
        finish();
    }
    @OnClick(R.id.email_button) void onEmailClick(View v) {
        TrackerManager.getInstance().trackEvent(this, "Promo 1o acesso", "tap", "cadastrar com email" );
        startActivity(RegisterActivity.launchFrom(this, true, "E"));
        finish();
    }
    @OnClick(R.id.no_register_button) void onCancelWellcome(View v) {
        TrackerManager.getInstance().trackEvent(this, "Promo 1o acesso", "tap", "Não, obrigado" );
        finish();
    }

    /**
     * Login keeps this screen open, because its result comes back to onActivityResult under
     * request code 741.
     */
    @OnClick(R.id.login_customer_button) void onLoginClick(View v) {
        TrackerManager.getInstance().trackEvent(this, "Promo 1o acesso", "tap", "Já é cliente? Entre aqui" );
        startActivityForResult(LoginActivity.launchFrom(this),741);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login reads the current user and its customer without null checks.
        if (requestCode == 741 && resultCode == RESULT_OK) {
            ApplicationUser user = UserManager.instance().getCurrentUser();
            requestPayments(user.getCustomer().getId());
        }else if(requestCode == 222 && resultCode == 1){
            startActivity(WellcomeSuccessActivity.launchFrom(this));
        }
    }

    /**
     * Shows the loading dialog first. The cards are asked for only for a registered user, with the
     * current basket id or null when there is no basket.
     */
    private void requestPayments(String customerId){
        showLoading();
        ApplicationUser user = UserManager.instance().getCurrentUser();
        String basketId = MLApplication.getBasket()!=null ? MLApplication.getBasket().getId():null;
        if(user != null && user.getStatus() == ApplicationUser.Status.REGISTRED)
           creditcardRequester.getCreditcards(user.getCustomer().getId(),basketId);
    }

    /**
     * A card lookup error is handled the same way as an empty card list: ask for a new card.
     */
    public void onEvent(OnGetCreditcardError event) {
        askForNewCreditCard();
        hideLoadingIfNeeded();
    }

    /**
     * Sends the current customer and three flags to the card-add screen and waits under code 222,
     * so its result reaches onActivityResult.
     */
    private void askForNewCreditCard() {
        Customer customer = UserManager.instance().getCurrentUser().getCustomer();
        Intent intent = new Intent(this, CardAddActivity.class);
        intent.putExtra("customer", customer);
        intent.putExtra("save_card", true);
        intent.putExtra("wellcome", true);
        startActivityForResult(intent, 222);
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * A non-empty card list finishes and goes to the success screen. A null or empty list asks for
     * a new card and hides the loading dialog.
     */
    public void onEvent(OnGetCreditcardSuccess event) {
        if (event.getCreditCards() != null && event.getCreditCards().size() > 0) {
            hideLoadingIfNeeded();
            // Finishing first means back from the success screen does not return to this one.
            finish();
            startActivity(WellcomeSuccessActivity.launchFrom(this));
        } else {
            askForNewCreditCard();
            hideLoadingIfNeeded();
        }

    }

    public void onEvent(OnLoginSuccess event) {
    }

    /**
     * Creates the dialog fragment once, and every later show and hide reuses it.
     */
    private void initProgressDialogFragment() {
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    private void showLoading() {
        if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    /**
     * Acts only while the fragment is attached, so a call with no dialog showing does nothing.
     * Allowing state loss lets the dismissal go through after the activity's state has been saved.
     */
    private void hideLoadingIfNeeded() {
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
            isLoading = false;
        }
    }

    /**
     * Registration lasts from onStart to onStop, so events posted while the screen is stopped are
     * not delivered to these handlers.
     */
    @Override protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
