/*
 * Lists the delivery options for one package and sends the user on to the chosen next step.
 * onCreate reads basket id, zipcode and package from the Intent built by launchFrom, then injects,
 * binds and starts the fetch. The presenter calls back to show progress, the empty label or one
 * radio button per option. Continue hands the checked button's position to the presenter.
 * Scheduled and pickup screens open for a result, and an OK result closes this screen too.
 * Conventional delivery posts a sticky event and closes with OK at once.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.deliverytypes.domain.DeliveryInformation;
import com.brasanor.mlapp.features.checkout.deliverytypes.presentation.DeliveryTypePresenter;
import com.brasanor.mlapp.features.checkout.deliverytypes.presentation.DeliveryTypeView;
import com.brasanor.mlapp.features.checkout.review.presentation.models.PackageViewModel;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.ui.ScheduledDeliveryActivity;
import com.brasanor.mlapp.legacy.events.OnDeliveryConventionalSelected;
import com.brasanor.mlapp.legacy.ui.activities.BaseActivity;
import com.brasanor.mlapp.legacy.ui.activities.PickupStoreActivity;
import com.brasanor.mlapp.legacy.util.Utils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user change how one package of the purchase is delivered: one of the shipment options
 * of its zipcode (conventional, scheduled or pickup in a store).
 */
public class DeliveryTypeActivity extends BaseActivity implements DeliveryTypeView {
    private static final String BASKET_ARG = "arg.basket";
    private static final String ZIPCODE_ARG = "arg.zipcode";
    private static final String PACKAGE_ARG = "arg.package";
    /**
     * One request code serves both the scheduled and the pickup screens. onActivityResult does not
     * tell them apart, since an OK from either ends this screen.
     */
    private static final int REQUEST_DELIVERY = 742;

    @Inject DeliveryTypePresenter presenter;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.group_delivery_types) RadioGroup groupDeliveryTypes;
    @Bind(R.id.btn_delivery_type_done) Button continueButton;
    @Bind(R.id.progress_delivery_types) ProgressBar progressDeliveryTypes;
    @Bind(R.id.label_delivery_types_empty) TextView labelEmpty;

    private String basketId;
    private String zipcode;
    /**
     * Null when the extra is absent, and then onCreate starts no fetch.
     */
    private PackageViewModel packageViewModel;

    public static Intent launchFrom(Context from, String basketId, String zipcode,
                                    PackageViewModel packageViewModel) {
        Intent intent = new Intent(from, DeliveryTypeActivity.class);
        intent.putExtra(BASKET_ARG, basketId);
        intent.putExtra(ZIPCODE_ARG, zipcode);
        intent.putExtra(PACKAGE_ARG, packageViewModel);
        return intent;
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_delivery_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before presenter.bind below, because presenter stays null until the
        // component fills it.
        MLApplication.get().coreComponent().inject(this);

        basketId = getIntent().getStringExtra(BASKET_ARG);
        zipcode = getIntent().getStringExtra(ZIPCODE_ARG);
        packageViewModel = (PackageViewModel) getIntent().getSerializableExtra(PACKAGE_ARG);

        setupToolbar();
        // Continue stays disabled until a radio button is checked. checkedId is -1 when the
        // group's check is cleared, which disables the button again.
        continueButton.setEnabled(false);
        groupDeliveryTypes.setOnCheckedChangeListener(
                (group, checkedId) -> continueButton.setEnabled(checkedId != -1));

        presenter.bind(this);
        // Without a basket id, zipcode and package, the presenter is never asked and no options
        // appear.
        if (!Preconditions.isNullOrEmpty(basketId) && !Preconditions.isNullOrEmpty(zipcode)
                && packageViewModel != null) {
            presenter.fetchDeliveryTypes(basketId, zipcode, packageViewModel.packageId());
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super stops the pending fetch and drops the view, so no callback
        // reaches the destroyed activity.
        presenter.unbind();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scheduled or pickup screen posted the choice; back to the review.
        if (requestCode == REQUEST_DELIVERY && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen with no result set. super still runs and its return
            // value is passed on.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_delivery_type_done) void onContinueClicked() {
        // Buttons are added in list order, so the checked button's child index is its position in
        // the presenter's list: the third button added gives 2. With nothing checked, the id is
        // -1, findViewById returns null and indexOfChild returns -1. The button is enabled only
        // after a check, so that case does not reach the presenter.
        View checked = groupDeliveryTypes.findViewById(groupDeliveryTypes.getCheckedRadioButtonId());
        presenter.onDeliveryTypeSelected(groupDeliveryTypes.indexOfChild(checked));
    }

    @Override
    public void showDeliveryTypes(List<DeliveryInformation> deliveryTypes) {
        // Old buttons are removed, so a second load replaces the options instead of appending to
        // them.
        groupDeliveryTypes.removeAllViews();
        for (DeliveryInformation deliveryType : deliveryTypes) {
            RadioButton option = new RadioButton(this);
            // The RadioGroup tracks the checked button by id, so every button needs a unique one.
            // generateViewId gives ids that do not clash with resource ids.
            option.setId(View.generateViewId());
            option.setText(describe(deliveryType));
            groupDeliveryTypes.addView(option);
        }
    }

    private String describe(DeliveryInformation deliveryType) {
        // A value of zero or below shows the free-shipping text. For example, 0 gives
        // shipping_free, while 15.9 is formatted by Utils.getCurrencyNumberFormat.
        String price = deliveryType.value() > 0 ?
                Utils.getCurrencyNumberFormat(deliveryType.value()) : getString(R.string.shipping_free);
        // An option without a minimum in days uses the two-argument format. Otherwise the days are
        // inserted between title and price.
        if (Preconditions.isNullOrEmpty(deliveryType.minimumAvailabilityInDays())) {
            return getString(R.string.delivery_type_option, deliveryType.title(), price);
        }
        return getString(R.string.delivery_type_option_days, deliveryType.title(),
                deliveryType.minimumAvailabilityInDays(), price);
    }

    @Override
    public void openScheduledDelivery() {
        // packageViewModel is not null here: options exist only after a fetch, and a fetch starts
        // only with a package.
        startActivityForResult(ScheduledDeliveryActivity.launchIntent(this, basketId, zipcode,
                packageViewModel.packageId()), REQUEST_DELIVERY);
    }

    @Override
    public void openPickupStores() {
        startActivityForResult(PickupStoreActivity.launchWith(this, basketId, zipcode,
                packageViewModel.packageId()), REQUEST_DELIVERY);
    }

    @Override
    public void confirmConventionalDelivery() {
        // The event is sticky, so a subscriber that registers after this screen closes still
        // receives the choice. setResult must precede finish for the caller to see OK.
        EventBus.getDefault().postSticky(new OnDeliveryConventionalSelected(packageViewModel.packageId()));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoadingContent() {
        progressDeliveryTypes.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressDeliveryTypes.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        labelEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        labelEmpty.setVisibility(View.GONE);
    }

    /**
     * getSupportActionBar may return null, hence the check. Up navigation itself is handled in
     * onOptionsItemSelected.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.title_activity_delivery_type);
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }
}
