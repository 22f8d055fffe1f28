package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.ApplicationUser;
import com.brasanor.mlapp.features.search.domain.ClearCachedSearchResults;
import com.brasanor.mlapp.legacy.bean.LoginSource;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.LoginOrigin;
import com.brasanor.mlapp.legacy.util.Utils;

import javax.inject.Inject;

import mz.home.HomeEvents;

/**
 * "Seu Espaço": the customer's account. Each entry needs a logged-in customer; a guest goes
 * through LoginActivity first, and the entry opens when the login comes back. Logging out forgets
 * the customer and the searched terms.
 */
public class MyAccountActivity extends BaseActivity {

    private static final int LOGIN_REQUEST = 741;

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.account_name) TextView textName;
    @Bind(R.id.account_email) TextView textEmail;
    @Bind(R.id.account_logout) View buttonLogout;

    @Inject ClearCachedSearchResults clearCachedSearchResults;

    public static Intent launchFrom(Context context) {
        return new Intent(context, MyAccountActivity.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MLApplication.get().coreComponent().inject(this);
        TrackerManager.getInstance().trackScreen(this, "Seu Espaço");

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_my_account);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            mToolbar.setNavigationIcon(Utils.changeIconColor(this, iconNavigation, android.R.color.white));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showUser();
    }

    private void showUser() {
        ApplicationUser user = UserManager.instance().getCurrentUser();
        if (isRegistered()) {
            textName.setText(user.getCustomer().getName());
            textEmail.setText(user.getCustomer().getEmail());
            textEmail.setVisibility(View.VISIBLE);
            buttonLogout.setVisibility(View.VISIBLE);
        } else {
            textName.setText(R.string.account_guest);
            textEmail.setVisibility(View.GONE);
            buttonLogout.setVisibility(View.GONE);
        }
    }

    private boolean isRegistered() {
        return UserManager.instance().getCurrentUser().getStatus() == ApplicationUser.Status.REGISTRED;
    }

    @OnClick({
            R.id.account_personal_data,
            R.id.account_password,
            R.id.account_creditcards,
            R.id.account_addresses,
            R.id.account_notifications,
            R.id.account_orders })
    void onEntryClicked(View v) {
        LoginOrigin origin;
        switch (v.getId()) {
            case R.id.account_personal_data:
                origin = LoginOrigin.ACCOUNT_DATA;
                break;
            case R.id.account_password:
                origin = LoginOrigin.ACCOUNT_CHANGE_PASSWORD;
                break;
            case R.id.account_creditcards:
                origin = LoginOrigin.ACCOUNT_CREDITCARDS;
                break;
            case R.id.account_addresses:
                origin = LoginOrigin.ACCOUNT_ADDRESS;
                break;
            case R.id.account_notifications:
                origin = LoginOrigin.ACCOUNT_NOTIFICATIONS;
                break;
            default:
                origin = LoginOrigin.ACCOUNT_ORDERS;
                break;
        }

        if (isRegistered()) {
            open(origin);
        } else {
            startActivityForResult(LoginActivity.launchWithRedirectInfo(this, new LoginSource(origin)), LOGIN_REQUEST);
        }
    }

    private void open(LoginOrigin origin) {
        switch (origin) {
            case ACCOUNT_DATA:
                startActivity(new Intent(this, MyPersonalDataActivity.class));
                break;
            case ACCOUNT_CHANGE_PASSWORD:
                startActivity(ChangePasswordActivity.launchFrom(this));
                break;
            case ACCOUNT_CREDITCARDS:
                startActivity(new Intent(this, MyCreditcardsActivity.class));
                break;
            case ACCOUNT_ADDRESS:
                startActivity(MyAddressesActivity.launchFrom(this));
                break;
            case ACCOUNT_NOTIFICATIONS:
                startActivity(new Intent(this, MyNotificationConfigActivity.class));
                break;
            default:
                startActivity(new Intent(this, OrdersActivity.class));
                break;
        }
    }

    @OnClick(R.id.account_terms)
    void onTermsClicked() {
        startActivity(LegalTermsActivity.launchFrom(this, LegalTermsActivity.LEGAL_TYPE.TERMS));
    }

    @OnClick(R.id.account_logout)
    void onLogoutClicked() {
        TrackerManager.getInstance().trackEvent(this, "Seu Espaço", "tap", "Sair");
        UserManager.instance().destroyApplicationUser();
        clearCachedSearchResults.clearAll();
        HomeEvents.INSTANCE.sessionEnded();
        showUser();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            LoginSource source = (LoginSource) data.getSerializableExtra(LoginActivity.EXTRA_LOGIN_SOURCE);
            if (source != null) {
                open(source.getOrigin());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
