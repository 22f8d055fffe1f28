/*
 * Shows a chosen pickup store's address, phone, shipping time, distance, opening hours and map
 * pin, and collects who will pick the order up. Launch extras carry the package id, the store and
 * an optional recipient; loadInfo reads them with the current customer, fills the labels and
 * starts the map, whose onMapReady callback places the pin. On save, a non-empty name and document
 * are packed into a DeliveryPickupStore, posted as a sticky EventBus event, and the activity
 * finishes with RESULT_OK.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.bean.Customer;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;
import com.brasanor.mlapp.legacy.bean.DeliveryPickupStore;
import com.brasanor.mlapp.legacy.bean.ImmutableDeliveryPickupStore;
import com.brasanor.mlapp.legacy.events.OnDeliveryPickupStoreSelected;
import com.brasanor.mlapp.legacy.storage.UserManager;
import com.brasanor.mlapp.legacy.util.ShipmentUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import rx.Observable;

public class PickupStoreReviewActivity  extends BaseActivity implements OnMapReadyCallback{

    public static final int REQUEST_CODE = 333;

    private static final String DELIVERY_TYPE = "pickup_store";
    private static final String STORE_ARG = "arg.store";
    private static final String PACKAGE_ARG = "arg.package";
    private static final String STORE_INFO_ARG = "arg.store.info";
    private static final String RECIPIENT_NAME_ARG = "arg.recipient.name";
    private static final String RECIPIENT_DOCUMENT_ARG = "arg.recipient.document";

    private GoogleMap map;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.map_view) MapView mapView;
    @Bind(R.id.label_street) TextView labelStreet;
    @Bind(R.id.label_district_city_state) TextView labelDistrictCityState;
    @Bind(R.id.label_phone) TextView labelPhone;
    @Bind(R.id.label_shipping_time) TextView labelShippingTime;
    @Bind(R.id.label_distance) TextView labelDistance;
    @Bind(R.id.label_schedules) TextView labelSchedules;
    @Bind(R.id.switch_other_person) Switch switchOther;
    @Bind(R.id.edit_name) EditText editName;
    @Bind(R.id.edit_document) EditText editDocument;

    private Customer customer;
    private PickupStoreViewModel store;
    private String recipientDocument;
    private String recipientName;
    private int packageId;

    /**
     * The store is read back with getSerializableExtra in loadInfo, so it has to travel as a
     * Serializable extra; with no recipient extras the screen prefills the customer's own data.
     */
    public static Intent launchWith(Context context, int packageId, PickupStoreViewModel store) {
        final Intent intent = new Intent( context, PickupStoreReviewActivity.class);
        intent.putExtra(PACKAGE_ARG, packageId);
        intent.putExtra(STORE_ARG, store);
        return intent;
    }

    /**
     * loadInfo preselects another person only when both recipientName and recipientDocument are
     * non-empty; if either is null or empty the customer's data is shown instead.
     */
    public static Intent launchWithRecipient(
            Context context,
            int packageId,
            PickupStoreViewModel store,
            String recipientName, String recipientDocument) {
        final Intent intent = launchWith(context, packageId, store);
        intent.putExtra(RECIPIENT_NAME_ARG, recipientName);
        intent.putExtra(RECIPIENT_DOCUMENT_ARG, recipientDocument);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pickup_store_review;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        // loadInfo sets store before requesting the map, so the onMapReady callback finds store
        // already assigned.
        loadInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the host's lifecycle calls forwarded to it; onResume follows super, while
        // onPause and onDestroy run before super.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);

        if (map != null) {
            // Clearing before adding leaves a single store pin on the map.
            map.clear();
        }
        createMarker(store);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing from the toolbar finishes without setResult, so the caller gets the default
            // RESULT_CANCELED and no event is posted.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_save)
    void onSave(View v){
        // Either field empty shows a toast and keeps the screen open with nothing posted.
        if (Preconditions.isNullOrEmpty(editName.getText().toString())
                || Preconditions.isNullOrEmpty(editDocument.getText().toString())){

            Toast.makeText(PickupStoreReviewActivity.this, "Informe os dados para retirada", Toast.LENGTH_LONG).show();

        } else {
            TrackerManager.getInstance().trackEvent(this, "Entrega - Retira Loja", "Salvar", "");

            // Posting sticky keeps the selection in EventBus, so a subscriber that registers after
            // this activity finishes still receives it; the result code carries no data.
            EventBus.getDefault().postSticky(
                    new OnDeliveryPickupStoreSelected(buildDeliveryPickupStore()));

            setResult(RESULT_OK);
            finish();
        }
    }

    @SuppressWarnings("unused")
    @OnCheckedChanged(R.id.switch_other_person)
    void onSwitch(CompoundButton v, boolean isChecked){
        // Checked means another person picks up, so both fields become editable and are cleared.
        // Unchecked restores the customer's name and RG with the name locked and the document
        // editable only when the customer has no RG; an empty RG leaves an empty, editable
        // document field.
        editName.setEnabled(isChecked);
        editDocument.setEnabled(isChecked || Preconditions.isNullOrEmpty(customer.getRg()));

        if (isChecked) {
            editName.setText("");
            editDocument.setText("");
        } else {
            editName.setText(customer.getName());
            editDocument.setText(customer.getRg());
        }

        TrackerManager.getInstance().trackEvent(this, "Entrega - Retira Loja", "Definir outra pessoa", isChecked ? "Sim" : "Não");
    }

    @SuppressWarnings("unused")
    @OnFocusChange({R.id.edit_name, R.id.edit_document})
    void onFocusChange(View v, boolean hasFocus){
        // This fires on both gaining and losing focus, so each change is tracked; any view other
        // than edit_name is counted as the document field.
        if (v.getId() == R.id.edit_name){
            TrackerManager.getInstance().trackEvent(this, "Entrega - Retira Loja", "Definir outra pessoa", "Nome");
        }else{
            TrackerManager.getInstance().trackEvent(this, "Entrega - Retira Loja", "Definir outra pessoa", "RG ou CNH");
        }
    }

    private DeliveryPickupStore buildDeliveryPickupStore(){

        // Recipient values come from the fields at save time whatever the switch state; phone area
        // code and number come from the customer's home phone and are null when the customer is
        // null or the value is empty.
        return  ImmutableDeliveryPickupStore.builder()
                .storeId(store.id())
                .packageId(packageId)
                .recipientName(editName.getText().toString())
                .recipientDocumentNumber(editDocument.getText().toString())
                .deliveryTime(store.shippingTime())
                .phoneAreCode(customer!= null && !Preconditions.isNullOrEmpty(customer.getHomePhoneAreaCode())? customer.getHomePhoneAreaCode() : null)
                .phoneNumber(customer!= null && !Preconditions.isNullOrEmpty(customer.getHomePhone()) ? customer.getHomePhone() : null)
                .build();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.type_store));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
    }

    private void loadInfo(){

        // The current user's customer supplies the default name, RG and home phone used by
        // onSwitch and buildDeliveryPickupStore.
        customer = UserManager.instance().getCurrentUser().getCustomer();
        store = (PickupStoreViewModel) getIntent().getSerializableExtra(STORE_ARG);

        recipientDocument = getIntent().getStringExtra(RECIPIENT_DOCUMENT_ARG);
        recipientName = getIntent().getStringExtra(RECIPIENT_NAME_ARG);

        packageId = getIntent().getIntExtra(PACKAGE_ARG, 0);

        // MapView.onCreate must precede getMapAsync; a null bundle means no saved map state is
        // restored.
        mapView.onCreate(null);
        mapView.getMapAsync(this);

        labelDistrictCityState.setText( store.area() + " " + store.city() + " " + store.state());
        labelShippingTime.setText("A partir de " + store.shippingTime() + " dias úteis");
        labelStreet.setText(store.street() + ", " + store.number());

        // Distances above 1000 are shown in kilometres, others in metres, both with two decimals
        // in the default locale: 1500 gives 1.50 km, while exactly 1000 gives 1000.00 m; a null
        // distance blanks the label.
        if (store.distance() != null){
            final String distanceLabel;
            if (store.distance() > 1000){
                distanceLabel = String.format("%.2f km", store.distance()/1000);
            }else{
                distanceLabel = String.format("%.2f m", store.distance());
            }

            labelDistance.setText(distanceLabel);

        }else{
            labelDistance.setText("");
        }


        if (!Preconditions.isNullOrEmpty(store.scheduleItems())) {
            final StringBuilder stringBuilder = new StringBuilder();
            // Observable.from emits the list synchronously here, so the builder is complete when
            // setText runs, one line per item; an empty or null list leaves the label's layout
            // text.
            Observable.from(store.scheduleItems())
                    .subscribe(storeScheduleItem -> stringBuilder.append(getSchedule(storeScheduleItem)));

            labelSchedules.setText(stringBuilder.toString());
        }

        // The phone appears as (area) number only when the number is non-empty and the area code
        // non-null; otherwise the label keeps its layout text.
        if (!Preconditions.isNullOrEmpty(store.phone())) {
            if (store.areaCode() != null) {
                labelPhone.setText("(" + store.areaCode() + ") " + store.phone());
            }
        }

        // If the switch listener is already bound, setChecked changing state calls onSwitch, which
        // clears the fields and tracks an event, so the setText calls must come after it.
        if (!Preconditions.isNullOrEmpty(recipientDocument) && !Preconditions.isNullOrEmpty(recipientName)){
            switchOther.setChecked(true);
            editName.setEnabled(true);
            editDocument.setEnabled(true);

            editName.setText(recipientName);
            editDocument.setText(recipientDocument);
        }else {
            switchOther.setChecked(false);
            editName.setEnabled(false);
            editDocument.setEnabled(Preconditions.isNullOrEmpty(customer.getRg()));

            editName.setText(customer.getName());
            editDocument.setText(customer.getRg());
        }
    }

    private void createMarker(PickupStoreViewModel store){
        // Does nothing until both the map and the store exist; the pin and the camera share the
        // store's coordinates, with zoom 15 centring closely on it.
        if (map != null && store != null){

            final MarkerOptions markerOptions = new MarkerOptions()
                    .draggable(false)
                    .position(new LatLng(store.latitude(), store.longitude()))
                    .title(String.valueOf(store.street()))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pinlocation));

            map.addMarker(markerOptions);

            final LatLng location = new LatLng(store.latitude(), store.longitude());

            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            }
        }
    }

    private String getSchedule(StoreScheduleItemViewModel storeScheduleItem){
        // Builds one line per schedule item from the translated day and the open and close values;
        // open 08:00 and close 18:00 give the day name, then das 08:00 às 18:00 and a newline.
        return ShipmentUtils.translateDayOfWeek(storeScheduleItem.day())
                +" das "+ storeScheduleItem.open() +" às "+storeScheduleItem.close()+"\n";
    }
}
