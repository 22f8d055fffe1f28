/*
 * Bottom sheet that shows one pickup store's address, phone, delivery time, distance and opening
 * hours, with a button to choose it. The store travels through the fragment arguments: updateStore
 * writes it there and onCreateDialog reads it back when the sheet is built, so updateStore must
 * run before show. Pressing the button tracks analytics, posts the store on the default EventBus
 * and closes the sheet.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;
import com.brasanor.mlapp.legacy.events.OnPickupStoreSelected;
import com.brasanor.mlapp.legacy.util.ShipmentUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import rx.Observable;

public class PickupStoresDialogFragment extends BottomSheetDialogFragment {

    /**
     * Tag used by the map fragment when showing this sheet.
     */
    public static final String TAG = PickupStoresDialogFragment.class.getSimpleName();
    private static final String STORE_ARG = "arg.store";

    @Bind(R.id.label_street) TextView labelStreet;
    @Bind(R.id.label_district_city_state) TextView labelDistrictCityState;
    @Bind(R.id.label_phone) TextView labelPhone;
    @Bind(R.id.label_shipping_time) TextView labelShippingTime;
    @Bind(R.id.label_distance) TextView labelDistance;
    @Bind(R.id.label_schedules) TextView labelSchedules;

    private PickupStoreViewModel store;

    /**
     * The store is set through updateStore before the sheet is shown; updateStore also keeps it in
     * the arguments, so a sheet recreated by the system still has it.
     */
    public static PickupStoresDialogFragment newInstance() {
        PickupStoresDialogFragment f = new PickupStoresDialogFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @OnClick(R.id.button_select_store)
    void onSelectStore(View c) {
        trackStoreSelection();

        // Subscribers to OnPickupStoreSelected on the default bus receive the chosen store;
        // dismiss then closes the sheet once the choice is made.
        EventBus.getDefault().post(new OnPickupStoreSelected(store));
        this.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.store_selection_layout, null);
        dialog.setContentView(contentView);

        // Binds against the dialog, which now holds the inflated content, so the labels are found
        // in store_selection_layout.
        ButterKnife.bind(this, dialog);

        // Once set as content, the view has a parent inside the bottom sheet; making that parent
        // wrap its content in height and match the width sizes the sheet to fit its contents.
        if (contentView.getParent() != null) {
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((View) contentView.getParent()).setLayoutParams(params);

            }
        }

        this.store = (PickupStoreViewModel) getArguments().getSerializable(STORE_ARG);

        if (this.store != null) {

            this.labelDistrictCityState.setText(store.area() + " " + store.city() + " " + store.state());
            this.labelShippingTime.setText("A partir de " + store.shippingTime() + " dias úteis");
            this.labelStreet.setText(store.street() + ", " + store.number());

            String s;
            // Distances above 1000 are shown in kilometres with two decimals, and others in
            // metres: 1500 gives "1.50 km", while exactly 1000 gives "1000.00 m". The decimal
            // separator follows the default locale.
            if (store.distance().floatValue() > 1000)
                s = String.format("%.2f km", store.distance() / 1000);
            else
                s = String.format("%.2f m", store.distance());

            this.labelDistance.setText(s);

            final StringBuilder schedules = new StringBuilder();
            // Appends one line per schedule item, in list order.
            Observable.from(store.scheduleItems()).subscribe(item -> schedules.append(getSchedule(item)));

            this.labelSchedules.setText(schedules.toString());

            // The phone line is filled only when there is a non-empty phone and an area code, in
            // the form "(areaCode) phone"; otherwise the label keeps whatever the layout sets.
            if (!Preconditions.isNullOrEmpty(this.store.phone()) && this.store.areaCode() != null)
                this.labelPhone.setText("(" + this.store.areaCode() + ") " + this.store.phone());
        }

        return dialog;
    }

    /**
     * Produces one line such as "<day> das 09:00 às 18:00" ending in a newline, with the day name
     * from ShipmentUtils and the open and close times as given.
     */
    private String getSchedule(final StoreScheduleItemViewModel item) {
        return ShipmentUtils.translateDayOfWeek(item.day()) + " das " + item.open() + " às " + item.close() + "\n";
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sets both the field and the argument. The argument is what onCreateDialog reads, so calling
     * this after the dialog is built does not change the labels shown.
     */
    public void updateStore(PickupStoreViewModel store) {
        this.store = store;
        getArguments().putSerializable(STORE_ARG, store);
    }


    /**
     * Sends a store id event for any selected store, and a second event carrying the distance only
     * when the distance is above zero.
     */
    private void trackStoreSelection() {
        if (this.store != null) {
            TrackerManager.getInstance()
                          .trackEvent(getContext(), "Entrega - Retira Loja", "Modo Mapa - Retirar nessa Loja - Loja", String.valueOf(this.store.id()));

            if (store.distance() > 0f)
                TrackerManager.getInstance()
                              .trackEvent(getContext(), "Entrega - Retira Loja", "Modo Mapa - Retirar nessa Loja - Distância", String.valueOf(this.store.distance()));
        }
    }
}
