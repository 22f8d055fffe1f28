/*
 * Lets the signed-in customer view and change three push-notification preferences. onCreate builds
 * a PushNotificationRequester and at once asks for the stored subscription. Results come back as
 * EventBus events, and the onEvent methods use them to fill the switches or show a toast. Saving
 * sends the current switch states together with the stored push token. One ProgressDialogFragment
 * is shown by showLoading and dismissed by hideLoadingIfNeeded, and isLoading keeps it from being
 * shown twice.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.legacy.events.OnGetNotificationError;
import com.brasanor.mlapp.legacy.events.OnGetNotificationSuccess;
import com.brasanor.mlapp.legacy.events.OnSaveNotificationError;
import com.brasanor.mlapp.legacy.events.OnSaveNotificationSuccess;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.ui.fragments.ProgressDialogFragment;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.networking.ApiGee;
import com.brasanor.mlapp.networking.payloads.PushSubscriptionPayload;
import com.brasanor.mlapp.networking.requesters.PushNotificationRequester;

import de.greenrobot.event.EventBus;

import timber.log.Timber;

public class MyNotificationConfigActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.daily_offers_switch)
    Switch switchDaily;

    @Bind(R.id.status_order_switch)
    Switch switchStatus;

    @Bind(R.id.personalized_recommendation_switch)
    Switch switchRecommendation;

    @Bind(R.id.button_save)
    AppCompatButton buttonSave;

    /**
     * Created once in onCreate and reused for every load and save.
     */
    private ProgressDialogFragment progressDialogFragment;
    /**
     * True from showLoading until any result event resets it.
     */
    private boolean isLoading;

    /**
     * Read once in onCreate. getInfo and saveInfo use its id, so a current user with a customer
     * must exist.
     */
    private Customer customer;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_my_notification_config;
    }

    PushNotificationRequester notificationRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TrackerManager.getInstance().trackScreen(MyNotificationConfigActivity.this, "Seu Espaço - Notificações");

        ButterKnife.bind(this);

        ApiGee apigee = MLApplication.get().coreComponent().apigee();

        notificationRequester = new PushNotificationRequester(apigee);

        initProgressDialogFragment();

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_my_notification_config));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable iconNavigation = mToolbar.getNavigationIcon();
        if (iconNavigation != null) {
            Drawable icon = Utils.changeIconColor(this, iconNavigation, android.R.color.white);
            mToolbar.setNavigationIcon(icon);
        }

        customer = UserManager.instance().getCurrentUser().getCustomer();

        // Replies reach this activity only while it is registered on the EventBus, between onStart
        // and onStop.
        getInfo();
    }

    @OnClick(R.id.button_save)
    void onSaveClicked(View view) {
        saveInfo();
    }

    private void getInfo()
    {
        showLoading();
        notificationRequester.getPushSubscriptionInfo(customer.getId());

    }

    private void saveInfo() {
        // With no stored push token, nothing is sent and no dialog is shown; the case is only
        // logged.
        if (UserManager.instance().getNotificationToken() != null) {

            String appVersion = "3.4.2";

            notificationRequester.registerForPush(
                    UserManager.instance().getNotificationToken(),
                    appVersion,
                    customer.getId(),
                    customer.getName(),
                    switchDaily.isChecked(),
                    switchStatus.isChecked(),
                    switchRecommendation.isChecked());

            // The dialog is shown after the request is issued, and the outcome arrives later as an
            // OnSaveNotification event.
            showLoading();

        } else {
            Timber.e("push notification : user not registered");
        }
    }

    /**
     * Must stay public and named onEvent for EventBus to find it; the parameter's event type
     * selects which handler runs.
     */
    public void onEvent(OnGetNotificationSuccess event) {
        hideLoadingIfNeeded();
        PushSubscriptionPayload response = event.getResponse();

        // A null payload leaves the switches as they were.
        if(response != null) {

            switchStatus.setChecked(response.isOrderStatus());
            switchDaily.setChecked(response.isDailyOffers());
            switchRecommendation.setChecked(response.isPersonalizedRecommendation());
        }

    }

    public void onEvent(OnGetNotificationError event) {
        hideLoadingIfNeeded();

        // After a failed load all three preferences show as off, so a later save sends false for
        // each one unless the user changes it.
        switchStatus.setChecked(false);
        switchDaily.setChecked(false);
        switchRecommendation.setChecked(false);

    }

    public void onEvent(OnSaveNotificationSuccess event) {
        hideLoadingIfNeeded();
        Toast.makeText(this, R.string.notification_success, Toast.LENGTH_LONG).show();
    }

    public void onEvent(OnSaveNotificationError event) {
        hideLoadingIfNeeded();
        Toast.makeText(this, R.string.notification_error, Toast.LENGTH_LONG).show();

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int menuId = item.getItemId();

        if (menuId == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void initProgressDialogFragment() {
        isLoading = false;
        String message = getString(R.string.loading_customer);
        progressDialogFragment = ProgressDialogFragment.newInstance(message);
    }

    private void showLoading() {
        // The flag stops a second call from showing the same dialog fragment again while it is
        // displayed.
        if (!isLoading) {
            isLoading = true;
            progressDialogFragment.show(getSupportFragmentManager(), ProgressDialogFragment.DIALOG_TAG);
        }
    }

    private void hideLoadingIfNeeded() {
        isLoading = false;
        // isAdded avoids dismissing a dialog that is not attached, and dismissAllowingStateLoss
        // lets this run after the activity's state is saved.
        if (progressDialogFragment != null && progressDialogFragment.isAdded()) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onStart () {
        super.onStart();
        // Events posted while the activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop () {
        // Unregistering before super.onStop means no handler touches the views after the activity
        // stops.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
