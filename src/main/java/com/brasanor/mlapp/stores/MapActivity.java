/*
 * Shows the stores near a location on a Google map, with a list view that can replace it in the
 * same container, and lets the user open a store's address, distance, phone and, when a product
 * was passed in, the product's image and availability. The location comes from the fused location
 * API once the GoogleApiClient connects, or from a geocoded search that fills latitude/longitude.
 * buildSearchRequest turns either source into a StoreSearchRequest for the presenter. Results
 * arrive through the event bus, which refills the shared stores list, redraws the markers and
 * updates the list fragment. Each marker's title holds its store id, which findStoreByMarker uses
 * to find the Store again. The GoogleMap is obtained asynchronously, so map stays null until
 * MapReadyCallback sets it.
 */
package com.brasanor.mlapp.stores;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.transition.Explode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.brasanor.component.error.ErrorComponent;
import com.brasanor.component.toolbar.MlToolbarView;
import com.brasanor.foundation.component.BlockingLoadingComponent;
import com.brasanor.mlapp.base.legacy.ui.fragments.DialogData;
import com.brasanor.mlapp.productdetail.ProductDetailForMap;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import mz.tracking.TrackerManager;
import mz.base.BaseActivity;
import mz.errorview.ConnectionEvent;
import mz.dialog.DialogHelper;
import mz.dialogs.AlertDialogFragment;
import shared.tabevents.TabsChangedEvent;
import mz.image.ImageRequest;
import mz.imageloading.ImageLoader;
import mz.imageloading.ImageUrls;
import mz.location.LocationTracker;
import mz.logging.LogUtil;
import app.drawable.DrawableLoader;
import mz.router.ScreenRouter;
import mz.rx.RxExtensions;
import mz.rx.Subscribers;
import mz.snackbar.SnackbarHelper;
import mz.storelocator.Store;
import mz.storelocator.StorePresenter;
import mz.storelocator.StoreRepository;
import mz.storelocator.StoreSearchRequest;
import mz.storelookup.R;
import mz.storelookup.StoresErrorEvent;
import mz.storelookup.StoresLoadedEvent;
import mz.storemap.state.StoreMapState;
import mz.toolbar.BackNavigationListener;
import mz.toolbar.ToolbarConfig;
import mz.utils.KeyboardUtils;
import mz.view.ViewUtils;

/**
 * Acts as the GoogleApiClient callback, so a successful connection starts the first store search.
 * It also acts as the StoresFragment listener, so the list can switch back to the map, submit
 * searches and close the screen.
 */
public class MapActivity extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener,
        StoresFragment.Listener, BackNavigationListener {

    /**
     * Filled by AndroidInjection.inject in onCreate. That call must run before tracker is used
     * there and before storeRepository is handed to the StorePresenter built there.
     */
    TrackerManager tracker;
    StorePresenter storePresenter;
    StoreRepository storeRepository;
    ScreenRouter navigator;
    LocationTracker locationTracker;

    /**
     * Null until MapReadyCallback receives the map, and null again after onMapSelected swaps the
     * map fragment back in. Every use must check for null.
     */
    public GoogleMap map;
    /**
     * Read from the "extra_product" extra. When it is null, the product panel stays hidden and
     * search requests carry a null productId.
     */
    public ProductDetailForMap product;

    RelativeLayout productInfoLayout;
    RelativeLayout markerDetailPanel;
    RelativeLayout directionsLayout;
    RelativeLayout phoneLayout;
    TextView storePhoneText;
    TextView addressText;
    TextView addressComplementText;
    TextView distanceText;
    ImageView listButton;
    FrameLayout searchBar;
    TextView searchText;
    ImageView productImage;
    TextView productName;
    TextView availabilityText;
    ErrorComponent errorView;
    RelativeLayout mainView;
    private BlockingLoadingComponent loadingComponent;

    private SupportMapFragment mapFragment;
    GoogleApiClient apiClient;
    /**
     * The marker currently drawn with the pin icon. It gets the store icon back when another
     * marker is selected or the detail panel is hidden.
     */
    private Marker selectedMarker;
    private StoresFragment storesFragment;
    /**
     * Holds the error view subscription made in bindViews and is cleared in onDestroy.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Shared with StoresFragment, saved in the instance state and refilled in place on each
     * StoresLoadedEvent. Its first element drives selectedStoreId and the initial camera position.
     */
    private List<Store> stores;
    /**
     * The id of the first store from the last load. It is used to pick the store to highlight when
     * the intent carries no "extra_store".
     */
    private int selectedStoreId;
    /**
     * Set from a geocoded address and reset to null by each new GeocodeSearch. When both are set,
     * buildSearchRequest copies them over currentLocation.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Keeps startLoading from showing the loading view twice; hideLoading clears it.
     */
    private boolean searching;
    private String noStoresMessage;
    private Location currentLocation;
    /**
     * Static, so its value is shared by every instance of this activity. On a 404 it chooses
     * between zooming the map (and clearing the flag) or showing the no-stores toast.
     */
    private static boolean retryOnNotFound;

    public MapActivity() {
        super(R.layout.activity_map);
    }

    /**
     * Chama a loja no app de TELEFONE
     */
    private void callStore(Store store) {
        KeyboardUtils.callPhone(this, String.valueOf(store.getPhone()));

        tracker.trackEvent("Lookup Store", "Mapa Detalhe", "ligar");
    }

    /**
     * Opens the detail panel for this store's marker when it is the requested one. The intent's
     * "extra_store" wins, and 0 falls back to selectedStoreId, so after a load without that extra
     * the first store is opened. It does nothing unless the fragment tagged "MAP" is added and
     * visible.
     */
    private void highlightMarker(Store store, Marker marker){
        int selectedId = getIntentStoreId();
        if(selectedId == 0)
            selectedId = selectedStoreId;

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("MAP");
        boolean mapVisible = (fragment != null && fragment.isAdded() && fragment.isVisible());
        if (selectedId == store.getId() && mapVisible) {
            // Cleared first because updateMap has just cleared the map, so showMarkerDetail must
            // not reset the icon of a marker that no longer exists.
            selectedMarker = null;
            showMarkerDetail(marker);
        }
    }

    /**
     * The title holds the store id as text, for example "42", which findStoreByMarker parses back
     * into a store. When the map is not ready yet, no marker is added.
     */
    private void addStoreMarker(Store store) {
        //Se o mapa estiver visivel e a store selecionada para exibicao for igual a atual
        //marca no mapa
        if (map != null) {
            MarkerOptions options = new MarkerOptions()
                    .draggable(false)
                    .position(new LatLng(store.getLatitude(), store.getLongitude()))
                    .title(String.valueOf(store.getId()))
                    .icon(DrawableLoader.toBitmapDescriptor(this, R.drawable.ic_store_location));
            Marker marker = map.addMarker(options);
            highlightMarker(store, marker);
        }
    }

    /**
     * Returns the map to its unselected state: it hides the panel and product image and restores
     * the normal icon on the selected marker.
     */
    private void hideMarkerDetail(){
        setProductInfoVisible(false);
        markerDetailPanel.setVisibility(View.GONE);
        productImage.setVisibility(View.GONE);
        if (selectedMarker != null) {
            selectedMarker.setIcon(DrawableLoader.toBitmapDescriptor(this, R.drawable.ic_store_location));
            selectedMarker = null;
        }
    }

    /**
     * Returns 0 when the intent has no "extra_store", which callers treat as no store requested.
     */
    private int getIntentStoreId() {

        int selectedId = 0;

        if (getIntent() != null && getIntent().hasExtra("extra_store")) {
            Intent intent = getIntent();
            selectedId = intent.getIntExtra("extra_store", 0);
        }

        return selectedId;
    }

    /**
     * Geocoded coordinates take priority and are written into currentLocation, which is created
     * with provider "search" if it is missing. For example, lat -23.5 and lng -46.6 produce a
     * request centred there. With neither source it returns null, and searchStores then sends
     * nothing.
     */
    private StoreSearchRequest buildSearchRequest() {
        if (latitude != null && longitude != null) {
            if (currentLocation == null) {
                currentLocation = new Location("search");
            }
            currentLocation.setLatitude(latitude);
            currentLocation.setLongitude(longitude);
        }

        if (currentLocation != null) {
            return StoreSearchRequest
                    .builder()
                    .latitude(currentLocation.getLatitude())
                    .longitude(currentLocation.getLongitude())
                    .productId(product != null ? product.getId() : null)
                    .build();
        }
        return null;
    }

    private void hideLoading() {
        searching = false;
        if (loadingComponent != null) {
            ViewUtils.hide(loadingComponent);
        }
    }

    /**
     * Acts only while the search bar is visible, which is the map state. Hiding the bar means a
     * second tap does nothing until onMapSelected shows it again. focus is true from the search
     * text and false from the list button, and reaches the fragment as the "focus" argument.
     */
    private void showStoresList(boolean focus) {

        if (searchBar.getVisibility() == View.VISIBLE) {
            searchBar.setVisibility(View.GONE);
            hideMarkerDetail();
            Bundle args = new Bundle();
            args.putBoolean("focus", focus);
            storesFragment.setArguments(args);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            ft.replace(R.id.container, storesFragment, "StoresFragment").commitAllowingStateLoss();
        }
    }

    /**
     * Builds a new client on every call and replaces apiClient. Once connected, onConnected starts
     * the location-based search.
     */
    private void connectGoogleApi(){
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        apiClient.connect();
    }

    /**
     * Looks only at the first fragment in the manager, which is the one shown in the container.
     */
    private boolean isStoresFragmentShown(){
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        return !fragments.isEmpty() && fragments.get(0) instanceof StoresFragment;
    }

    private void resetSearchState(){
        searching = false;
        String instructionMsg = getString(R.string.msg_searching_stores);
    }

    private void onSearchClick(View v) {
        tracker.trackEvent("Lookup Store", "mapa", "buscar");
        tracker.trackScreen("Lookup Store - Busca");
        showStoresList(true);
    }

    /**
     * The map reference is dropped because the map fragment is put back in the container.
     * updateMap then requests the map again through getMapAsync, and the callback rebinds the map
     * listeners.
     */
    @Override
    public void onMapSelected() {
        searchBar.setVisibility(View.VISIBLE);
        map = null;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container, mapFragment).commitAllowingStateLoss();
        updateMap();
    }

    /**
     * Exibe a loja  selecionada no painel inferior
     */
    public void showMarkerDetail(final Marker marker) {
        tracker.trackScreen("Lookup Store - Mapa Detalhe");
        if (selectedMarker != null) {
            selectedMarker.setIcon(DrawableLoader.toBitmapDescriptor(this, R.drawable.ic_store_location));
        }

        markerDetailPanel.setVisibility(View.VISIBLE);
        selectedMarker = marker;
        selectedMarker.setIcon(DrawableLoader.toBitmapDescriptor(this, R.drawable.ic_pin_location));
        directionsLayout.setTag(marker);
        phoneLayout.setTag(marker);

        Store store = findStoreByMarker(marker);

        if (store != null) {
            addressText.setText(store.getStreet() + " " + store.getNumber());
            String distance = (store.getDistance() > 1000)
                    ? String.format("%.2f km", store.getDistance() / 1000)
                    : String.format("%.2f m", store.getDistance());
            distanceText.setText(distance);
            addressComplementText.setText(store.getCity() + "/" + store.getState());
            storePhoneText.setText(String.valueOf(store.getPhone()));

            productImage.setVisibility(View.VISIBLE);
            ProductDetailForMap product = this.product;

            if (product != null) {
                List<String> images = product.getMedia().getImages();

                if (images != null) {
                    // The path is built from the base URL, then the size segment, then "/" and the
                    // first image. Without a base URL, the first image is used as it stands. With
                    // an empty list, the path stays empty and the placeholder is configured.
                    String mediaQuality = ImageUrls.sizeSegment(getResources(), R.dimen.width_img_map, R.dimen.height_img_map);
                    String productPath = "";

                    if (!images.isEmpty() && this.product.getImageBaseUrl() != null && !this.product.getImageBaseUrl().isEmpty()) {
                        productPath = this.product.getImageBaseUrl() + mediaQuality + "/" + images.get(0);
                    } else if (!images.isEmpty()) {
                        productPath = images.get(0);
                    }

                    ImageRequest productImageRequest = ImageRequest
                            .builder()
                            .url(productPath)
                            .fit()
                            .centerCrop()
                            .signature(new ImageRequest.Signature.UrlSignature(productPath))
                            .placeholder(R.drawable.img_placeholder_product_selection)
                            .build();

                    ImageLoader.load(productImage, productImageRequest);
                } else {
                    productImage.setImageDrawable(null);
                }

                productName.setText(product.getTitle());
                availabilityText.setText(product.getAvailability());
                setProductInfoVisible(true);
            } else {
                setProductInfoVisible(false);
            }
            // Hidden without a phone, matching showMarkerDialog, which leaves out the call action
            // in that case.
            if (store.getPhone() == null)
                phoneLayout.setVisibility(View.GONE);
            else
                phoneLayout.setVisibility(View.VISIBLE);

            // Tracks the store by id, for example "loja_42".
            String storeName = "loja_" + String.valueOf(store.getId());
            tracker.trackEvent("Lookup Store", "mapa", storeName);
        }

    }

    /**
     * Carrega a última localização conhecida do usuário
     */
    void loadLastLocation() {
        if (checkLocationEnabled()) {
            if (apiClient != null) {
                startLoading();
                Location l = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                currentLocation = l;
                if (l != null) {
                    locationTracker.setLocation(currentLocation);
                    updateMap();
                    if (map != null)
                        map.setMyLocationEnabled(true);
                }
            }
        }
    }

    /**
     * Realiza a atualização dos stores de acordo com a localização atual
     */
    void refreshStoresIfLocated(){
        if (latitude != null && longitude != null || currentLocation != null) {
            startLoading();
            searchStores();
            updateMap();
        }
    }

    /**
     * Exibe dialog para que o usuário configure a aplicação devido as configurações de permissão de
     * acesso a localização.
     */
    void showLocationPermissionDialog() {
        AlertDialogFragment.newInstance(new DialogData(R.string.permission_alert_title, R.string.permission_alert_location_description, R.string.permission_alert_positive, R.string.permission_alert_negative),
                () -> {
                    openAppSettings();
                    return Unit.INSTANCE;
                })
                .show(getSupportFragmentManager(), AlertDialogFragment.Companion.dialogTag());
    }

    private Unit openAppSettings() {
        KeyboardUtils.openAppSettings(this);
        return Unit.INSTANCE;
    }

    /**
     * Procura uma loja através do Marker passado como parâmetro
     *
     * @return Store
     */
    public Store findStoreByMarker(Marker marker) {
        int id = Integer.valueOf(marker.getTitle());
        for (Store store : stores) {
            if (store.getId() == id)
                return store;
        }
        return null;
    }

    /**
     * Realiza a chamada ao PRESENTER para iniciar a busca das lojas.
     */
    private void searchStores() {
        try {
            if (stores == null) {
                stores = new Vector<>();
            }

            StoreSearchRequest store = buildSearchRequest();

            if (store != null) {
                storePresenter.searchStores(store);
            }
        } catch (Exception e) {
            LogUtil.error(e, e.getMessage());
        } finally {
            hideLoading();
        }
    }

    @Override
    public void onFinishRequested() {
        if (isDeeplinking()) {
            startActivity(navigator.mainScreen().createIntent(this));
        }
        finish();
    }

    /**
     * Exibe loading.
     */
    private void startLoading() {
        if (!searching) {
            FragmentManager fm = getSupportFragmentManager();
            searching = true;
            ViewUtils.show(loadingComponent);
        }
    }

    /**
     * Realiza a validação de exibição de GPS, gerando um alert para o usuário.
     */
    private boolean checkLocationEnabled() {
        boolean hasLocationEnabled = false;
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                hasLocationEnabled = true;
            } else {
                SnackbarHelper.showWithAction(mainView, R.string.location_not_active, R.string.activate_location, Snackbar.LENGTH_INDEFINITE, this::openLocationSettings);
            }
        }
        return hasLocationEnabled;
    }

    /**
     * Abre as configurações de localização do android
     */
    private void openLocationSettings(View v) {
        KeyboardUtils.openLocationSettings(this);
    }

    /**
     * Posiciona o centro do mapa na localização atual.
     */
    private void moveToCurrentLocation() {
        if (currentLocation != null) {
            LatLng selected = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            //Valida se o mapa não está nulo
            if (map != null)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(selected, 15));
        }
    }

    public boolean isDeeplinking() {
        if (getIntent() != null && getIntent().hasExtra("extra_deeplinking")) {
            return getIntent().getBooleanExtra("extra_deeplinking", false);
        }
        return false;
    }

    /**
     * Atualiza o mapa procurador pelas lojas próximas ao usuário
     */
    public void updateMap() {

        // Preenche o mapa com os pins das lojas mais próximas
        if (mapFragment != null && map == null) {
            mapFragment.getMapAsync(new MapReadyCallback());
        }
        if (map != null) {
            map.clear();
            // The top padding equals the search bar height, so the map's own controls sit below
            // the bar.
            map.setPadding(0, searchBar.getHeight(), 0, 0);

            if (stores == null || stores.size() == 0) {
                return;
            }

            for (Store store : stores) {
                addStoreMarker(store);
            }

            StoreMapState.setMarkersShown(true);

            zoomToStores();
        }
    }

    /*-----------------------------------------------------------------------------------
     *  SETTERS E GETTERS
     *---------------------------------------------------------------------------------*/
    private void setProductInfoVisible(boolean isVisible) {
        productInfoLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        productImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Centres on the first store at zoom level 15, and falls back to the current location when
     * there are no stores.
     */
    private void zoomToStores() {

        if (stores != null && stores.size() > 0) {
            LatLng firstStore = new LatLng(stores.get(0).getLatitude(), stores.get(0).getLongitude());

            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(firstStore, 15));
            }
        } else {
            moveToCurrentLocation();
        }
    }

    private void setupToolbar() {
        ((MlToolbarView) findViewById(R.id.toolbar)).configure(new ToolbarConfig(getResources().getString(R.string.our_stores)));
    }

    /**
     * Must run before any view field is used; onCreate calls it right after injection. The error
     * view's output subscription is kept in disposables so that onDestroy disposes it.
     */
    private void bindViews() {
        productInfoLayout = findViewById(R.id.product_info);
        markerDetailPanel = findViewById(R.id.panel_marker_detail);
        directionsLayout = findViewById(R.id.relative_directions);
        phoneLayout = findViewById(R.id.relative_phone);
        storePhoneText = findViewById(R.id.text_store_phone);
        addressText = findViewById(R.id.text_address);
        addressComplementText = findViewById(R.id.text_address_complement);
        distanceText = findViewById(R.id.text_distance);
        listButton = findViewById(R.id.image_list);
        searchBar = findViewById(R.id.search_bar_map);
        searchText = findViewById(R.id.text_search);
        productImage = findViewById(R.id.round_image);
        productName = findViewById(R.id.product_name);
        availabilityText = findViewById(R.id.availability);
        errorView = findViewById(R.id.connection_error_view);
        mainView = findViewById(R.id.main_view);
        loadingComponent = findViewById(R.id.loading_container);

        listButton.setOnClickListener(new ListToggleListener());
        directionsLayout.setOnClickListener(new DirectionsClickListener());
        phoneLayout.setOnClickListener(new CallClickListener());
        disposables.add(errorView.getOutput().subscribe(this::onErrorClick, LogUtil::onError));
    }

    /**
     * Only RetryClicked events are handled; other connection events are ignored.
     */
    private void onErrorClick(ConnectionEvent event) {
        if(event instanceof ConnectionEvent.RetryClicked) {
            showErrorView();
        }
    }

    /**
     * Hides the error view, shows the main view again and starts a new nearby search.
     */
    void showErrorView() {
        errorView.setVisibility(View.GONE);
        mainView.setVisibility(View.VISIBLE);
        MapLocationPermissions.searchNearbyStores(this);
    }

    /*-----------------------------------------------------------------------------------
     *      FLOW EVENTS
     *-----------------------------------------------------------------------------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        connectGoogleApi();
        MapLocationPermissions.useCurrentLocation(this);
        MapLocationPermissions.searchNearbyStores(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setExitTransition(new Explode());

        super.onCreate(savedInstanceState);
        dagger.android.AndroidInjection.inject(this);


        bindViews();

        storePresenter = new StorePresenter(storeRepository);

        tracker.trackScreen("Lookup Store - Mapa");
        errorView.setVisibility(View.GONE);

        if (getIntent().hasExtra("extra_product")) {
            this.product = (ProductDetailForMap) getIntent().getSerializableExtra("extra_product");
        }

        noStoresMessage = getResources().getString(R.string.none_stores);
        searchText.setOnClickListener(this::onSearchClick);

        searchBar.setVisibility(View.VISIBLE);
        resetSearchState();

        // Stores restored from saved state are read before StoresFragment is created, so the list
        // starts with them.
        if (savedInstanceState != null && savedInstanceState.containsKey("stores"))
            stores = (List<Store>) savedInstanceState.getSerializable("stores");
        setupToolbar();

        // cria referencia para o fragmento responsável pela listagem
        storesFragment = StoresFragment.newInstance(stores, this, product, this);

        // inicia fragmento do mapa
        mapFragment = SupportMapFragment.newInstance();
        if (mapFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The "MAP" tag is what highlightMarker looks up to decide whether the map is visible.
            ft.replace(R.id.container, mapFragment, "MAP").commitAllowingStateLoss();
        }
        // Without Play Services no client is built, so onConnected never triggers a search.
        if (checkPlayServices()){
            connectGoogleApi();
        }

        // Guarantees a list for the event handlers, which call clear and addAll on it.
        if (stores == null) stores = new Vector<>();
        // The permission dialog the system restored with the screen opens this one's settings.
        DialogHelper permissionDialog = (DialogHelper) getSupportFragmentManager().findFragmentByTag(AlertDialogFragment.Companion.dialogTag());
        if (permissionDialog != null) permissionDialog.setOnPositive(this::openAppSettings);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.global, menu);
        MenuItem item = menu.findItem(R.id.action_cart);
        final Drawable cartDrawable = item.getIcon();
        // mutate gives this icon its own state, so the tint does not change other uses of the same
        // drawable.
        cartDrawable.mutate().setColorFilter(getResources().getColor(R.color.grayscale_slot_1), PorterDuff.Mode.SRC_IN);
        item.setIcon(cartDrawable);
        return true;
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (apiClient != null) {
            apiClient.unregisterConnectionCallbacks(this);
            apiClient.unregisterConnectionFailedListener(this);
            if(apiClient.isConnected()){
                apiClient.disconnect();
            }
        }
        super.onDestroy();
    }

    @mz.t8.Subscribe
    public void onEvent(StoresLoadedEvent event) {
        stores.clear();
        stores.addAll(event.getStores());

        if (stores.size() > 0) {
            selectedStoreId = stores.get(0).getId();
            updateMap();
        } else {
            Toast.makeText(this, noStoresMessage, Toast.LENGTH_LONG).show();
            MapLocationPermissions.searchNearbyStores(this);
        }
        storesFragment.setStores(stores);
        if(isStoresFragmentShown()){
            storesFragment.refreshList();
        }
        hideLoading();
    }

    @mz.t8.Subscribe
    public void onEvent(StoresErrorEvent event) {
        hideLoading();
        if (event.getError() != null && event.getCode() == 404) {
            if (retryOnNotFound) {
                retryOnNotFound = false;
                zoomToStores();
            } else {
                Toast.makeText(this, noStoresMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @mz.t8.Subscribe
    public void onEvent(TabsChangedEvent event) {
        hideLoading();
        errorView.setVisibility(View.VISIBLE);
        mainView.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MapLocationPermissions.onRequestPermissionsResult(this,requestCode, grantResults);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("stores")) {
            stores = (List<Store>) savedInstanceState.getSerializable("stores");
        }
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("stores",(Serializable) stores);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mz.eventbus.EventBus.register(this);
    }

    @Override
    protected void onStop() {
        mz.eventbus.EventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Abre a rota até o estabelecimento de interesse.
     */
    private void openDirections(Store store) {
        KeyboardUtils.openRoute(this, store.getLatitude(), store.getLongitude());
        tracker.trackEvent("Lookup Store", "Mapa Detalhe", "tra\u00e7ar rota");
    }

    /**
     * Verifica se o Google Play Services está disponível.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability gAvail = GoogleApiAvailability.getInstance();
        int result = gAvail.isGooglePlayServicesAvailable(this);
        if (result == ConnectionResult.SUCCESS) {
            return true;
        }
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, result, 0);
        if (dialog != null) {
            dialog.show();
        }
        return false;
    }

    /**
     * Queries the fused location only when no location is known yet, then searches and redraws.
     * Coordinates from a geocoded search still take priority in buildSearchRequest.
     */
    void loadCurrentLocation() {
        if (currentLocation == null && apiClient != null) {
            currentLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        }
        searchStores();
        updateMap();

        if (map != null)
            map.setMyLocationEnabled(true);

    }

    /**
     * Exibe as ações disponíveis para a loja do marker
     */
    private void showMarkerDialog(final Marker marker) {

        Store store = findStoreByMarker(marker);

        if (store != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.DefaultDialogStyle);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice);
            arrayAdapter.add(getResources().getString(R.string.store_directions));

            if (store.getPhone() != null) {
                arrayAdapter.add(getResources().getString(R.string.store_action_call));
            }

            builder.setAdapter(arrayAdapter, (dialog, which) -> onMarkerActionSelected(store, dialog, which));
            builder.setTitle(getResources().getString(R.string.choose_action_map_pin));

            builder.setNegativeButton(getResources().getString(R.string.cancel_button), null);
            builder.show();
        }
    }

    /**
     * Any index other than 0 is treated as the call action, which exists only for stores with a
     * phone.
     */
    private void onMarkerActionSelected(Store store, DialogInterface dialog, int which) {
        if (which == 0) {
            openDirections(store);
        } else {
            callStore(store);
        }
    }

    void onLocationReady(){
        MapLocationPermissions.searchNearbyStores(this);
        updateMap();
    }

    /*-----------------------------------------------------------------------------------
    *  Listeners
    *---------------------------------------------------------------------------------*/

    @Override
    public void onConnected(Bundle bundle) {
        checkLocationEnabled();
        onLocationReady();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onSearchSubmitted(String text, boolean loading) {
        GeocodeSearch geocodeSearch = new GeocodeSearch();
        if(text.contains(getResources().getString(R.string.current_location))){
            MapLocationPermissions.useCurrentLocation(this);
            geocodeSearch.search(null, currentLocation);
        }else {

            geocodeSearch.search(text, null);
            startLoading();
        }
        if (loading)
            storesFragment.showLoading();
    }

    /**
     * Stores the map, configures its UI and binds the marker and map listeners, then redraws the
     * markers.
     */
    class MapReadyCallback implements OnMapReadyCallback {
        @Override
        public void onMapReady(GoogleMap googleMap) {
            map = googleMap;
            if (map != null) {
                map.getUiSettings().setMapToolbarEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.setPadding(0, searchBar.getHeight(), 0, 0);

                map.setOnInfoWindowClickListener(this::onInfoWindowClicked);
                map.setOnMarkerClickListener(this::onMarkerClicked);
                map.setOnMapClickListener(this::onMapClicked);
                updateMap();
            }
        }

        private void onInfoWindowClicked(Marker marker) {
            openMarkerDialogFor(MapActivity.this, marker);
        }

        /**
         * Returning false keeps the map's default marker behaviour, which moves the camera and
         * opens the info window, on top of showing the panel.
         */
        private boolean onMarkerClicked(Marker marker) {
            showMarkerDetail(marker);
            return false;
        }

        private void onMapClicked(LatLng latLng) {
            clearMarkerSelection(MapActivity.this);
        }
    }

    /**
     * Reads the marker that showMarkerDetail stored in the view tag.
     */
    class DirectionsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Marker marker = (Marker) v.getTag();
            Store store = findStoreByMarker(marker);
            if (store != null) {
                openDirectionsFor(MapActivity.this, store);
            }
        }
    }

    class ListToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showStoresListFor(MapActivity.this, false);
            tracker.trackScreen("Lookup Store - Lista");
            tracker.trackEvent("Lookup Store",
                    "mapa",
                    "mudar visualiza\u00e7\u00e3o");
        }
    }

    class CallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Marker marker = (Marker) v.getTag();
            Store store = findStoreByMarker(marker);
            if (store != null) {
                callStoreFor(MapActivity.this, store);
            }
        }
    }

    /**
     * Uses a Portuguese (Brazil) Geocoder. The constructor resets latitude and longitude, so a
     * failed lookup leaves no coordinates from an earlier search.
     */
    private class GeocodeSearch {

        private final Geocoder geocoder;

        GeocodeSearch() {
            geocoder = new Geocoder(getApplicationContext(), new Locale("pt", "BR"));
            setLongitudeOf(MapActivity.this, null);
            setLatitudeOf(MapActivity.this, null);
        }

        /**
         * Procura o endereço informado pelo usuário através do Geocoder
         * @return endereço encontrado
         */
        private io.reactivex.Observable<Address> geocodeAddress(String text, Location location) {
            io.reactivex.subjects.BehaviorSubject<Geocoder> subject = io.reactivex.subjects.BehaviorSubject.create();
            subject.onNext(geocoder);
            return subject
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(localGeocoder -> queryGeocoder(text, location, localGeocoder))
                    .timeout(5, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(io.reactivex.Observable::fromIterable)
                    .firstElement()
                    .toObservable()
                    .onErrorResumeNext(this::onGeocodeError);
        }

        /**
         * Writes the address coordinates into the activity. For a reverse lookup, which has no
         * text, it also resets currentLocation from the tracker. It then starts the nearby search
         * and refreshes the list.
         */
        private Unit applyAddress(String text, Address address){
                setLatitudeOf(MapActivity.this, address.getLatitude());
                setLongitudeOf(MapActivity.this, address.getLongitude());
            if(text == null) {
                setLocationOf(MapActivity.this,locationTracker.getLocation());
            }
                MapLocationPermissions.searchNearbyStores(MapActivity.this);
                getStoresFragment(MapActivity.this).refreshList();
            return Unit.INSTANCE;
        }

        /**
         * Asks for at most one result, by name when text is given and by coordinates otherwise.
         */
        private List<Address> queryGeocoder(String text, Location location, Geocoder localGeocoder){
            try {
                if (text != null) {
                    return localGeocoder.getFromLocationName(text, 1);
                } else {
                    return localGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                }
            } catch (IOException ex) {
                LogUtil.error(ex, ex.getMessage());
                runOnUiThread(() -> {
                    hideLoadingFor(MapActivity.this);
                    Toast.makeText(MapActivity.this, getNoStoresMessage(MapActivity.this), Toast.LENGTH_LONG).show();
                });
                // On IOException, the main thread hides the loading and shows the no-stores toast,
                // and no address is returned.
                return Collections.emptyList();
            }
        }

        /**
         * Shows the toast, then passes the same error downstream.
         */
        private io.reactivex.ObservableSource onGeocodeError(Throwable error){
            Toast.makeText(MapActivity.this, getNoStoresMessage(MapActivity.this), Toast.LENGTH_LONG).show();
            return io.reactivex.Observable.error(error);
        }

        private io.reactivex.functions.Function<io.reactivex.Observable<Address>, io.reactivex.disposables.Disposable> buildAddressCallback(String text){
            return Subscribers.onNext(address -> applyAddress(text, address));
        }

        /**
         * Dispara a busca dos pontos de localização informados
         */
        void search(String text, Location location){
            RxExtensions.subscribeWith(geocodeAddress(text, location), buildAddressCallback(text));
        }
    }

    /**
     * These static accessors let the inner listener and geocoding classes reach the activity's
     * private fields and methods.
     */
    static void setLatitudeOf(MapActivity instance, Double value) {
        instance.latitude = value;
    }

    static void setLongitudeOf(MapActivity instance, Double value) {
        instance.longitude = value;
    }

    static void callStoreFor(MapActivity instance, Store store) {
        instance.callStore(store);
    }

    static void clearMarkerSelection(MapActivity instance) {
        instance.hideMarkerDetail();
    }

    static void hideLoadingFor(MapActivity instance) {
        instance.hideLoading();
    }

    static void showStoresListFor(MapActivity instance, boolean value) {
        instance.showStoresList(value);
    }

    static void openDirectionsFor(MapActivity instance, Store store) {
        instance.openDirections(store);
    }

    static void openMarkerDialogFor(MapActivity instance, Marker marker) {
        instance.showMarkerDialog(marker);
    }

    static String getNoStoresMessage(MapActivity instance) {
        return instance.noStoresMessage;
    }

    static StoresFragment getStoresFragment(MapActivity activity) {
        return activity.storesFragment;
    }

    static void setLocationOf(MapActivity instance, Location location) { instance.currentLocation = location; }
}
