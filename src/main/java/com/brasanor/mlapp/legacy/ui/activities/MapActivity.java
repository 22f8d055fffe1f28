package com.brasanor.mlapp.legacy.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.brasanor.mlapp.MLApplication;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.Screen;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.MapProduct;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.SearchStoreData;
import com.brasanor.mlapp.legacy.bean.Store;
import com.brasanor.mlapp.legacy.events.OnNetworkError;
import com.brasanor.mlapp.legacy.events.OnStoresError;
import com.brasanor.mlapp.legacy.events.OnStoresSuccess;
import com.brasanor.mlapp.legacy.ui.fragments.LocationSettingsWarningDialogFragment;
import com.brasanor.mlapp.legacy.ui.fragments.StoresFragment;
import com.brasanor.mlapp.networking.requesters.StoresRequester;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import pl.charmas.android.reactivelocation.ReactiveLocationProvider;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The stores near the customer (or near a place typed in the search box), as a list that can be
 * turned into a map. Opened with a product, it looks for the stores that have that product and
 * shows its availability above the list.
 */
public class MapActivity extends BaseActivity implements StoresFragment.StoreFragmentListener, OnMapReadyCallback {

    public static final String EXTRA_STORE = "extra_store";
    private static final String EXTRA_PRODUCT = "extra_product";
    private static final String CURRENT_LOCATION = "Localização Atual";
    private static final int REQUEST_LOCATION_PERMISSION = 31;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.progress_stores)
    ProgressBar progress;
    @Bind(R.id.product_header)
    View productHeader;
    @Bind(R.id.product_header_name)
    TextView productName;
    @Bind(R.id.product_header_availability)
    TextView productAvailability;
    @Bind(R.id.stores_container)
    View storesContainer;
    @Bind(R.id.stores_map)
    MapView mapView;

    private final ArrayList<Store> stores = new ArrayList<>();
    private StoresRequester storesRequester;
    private StoresFragment storesFragment;
    private ProductDetail product;
    private boolean mapCreated;

    public static Intent launchFrom(Context context) {
        return new Intent(context, MapActivity.class);
    }

    public static Intent launchFromDeeplinking(Context context) {
        return launchFrom(context);
    }

    public static Intent launchWithProduct(Context context, ProductDetail product) {
        Intent intent = launchFrom(context);
        intent.putExtra(EXTRA_PRODUCT, product);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storesRequester = new StoresRequester(MLApplication.get().coreComponent().apigee());
        product = (ProductDetail) getIntent().getSerializableExtra(EXTRA_PRODUCT);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_stores);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (product != null) {
            productHeader.setVisibility(View.VISIBLE);
            productName.setText(product.getTitle());
        } else {
            productHeader.setVisibility(View.GONE);
        }

        storesFragment = StoresFragment.newInstance(stores, this, product, this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.stores_container, storesFragment, StoresFragment.TAG)
                .commit();
        TrackerManager.getInstance().trackScreen(this, Screen.STORES_LIST);
        searchNearCurrentLocation();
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

    /**
     * The search box's "current location" entry locates the phone; any other text is looked up as
     * an address.
     */
    @Override
    public void onSearch(String search, boolean auto) {
        if (search == null || search.trim().isEmpty()) {
            return;
        }
        if (auto && CURRENT_LOCATION.equalsIgnoreCase(search)) {
            searchNearCurrentLocation();
            return;
        }
        Observable.fromCallable(new Callable<List<Address>>() {
            @Override
            public List<Address> call() {
                try {
                    return new Geocoder(MapActivity.this, new Locale("pt", "BR")).getFromLocationName(search, 1);
                } catch (IOException e) {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Address>>() {
                    @Override
                    public void call(List<Address> addresses) {
                        if (addresses == null || addresses.isEmpty()) {
                            Toast.makeText(MapActivity.this, R.string.store_search_not_found, Toast.LENGTH_LONG).show();
                        } else {
                            searchStores(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                        }
                    }
                });
    }

    @Override
    public void onMapClicked() {
        showMap();
    }

    private void searchNearCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        final Location[] found = new Location[1];
        new ReactiveLocationProvider(getApplicationContext()).getLastKnownLocation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Location>() {
                    @Override
                    public void call(Location location) {
                        found[0] = location;
                        searchStores(location.getLatitude(), location.getLongitude());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showLocationWarning();
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (found[0] == null) {
                            showLocationWarning();
                        }
                    }
                });
    }

    private void showLocationWarning() {
        if (getSupportFragmentManager().findFragmentByTag(LocationSettingsWarningDialogFragment.TAG) == null) {
            LocationSettingsWarningDialogFragment.create()
                    .show(getSupportFragmentManager(), LocationSettingsWarningDialogFragment.TAG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                searchNearCurrentLocation();
            } else {
                showLocationWarning();
            }
        }
    }

    private void searchStores(double latitude, double longitude) {
        progress.setVisibility(View.VISIBLE);
        SearchStoreData.Builder builder = SearchStoreData.newBuilder().lat(latitude).longi(longitude);
        if (product != null) {
            builder.productId(product.getId());
        }
        storesRequester.getStores(builder.build());
    }

    public void onEvent(OnStoresSuccess event) {
        progress.setVisibility(View.GONE);
        stores.clear();
        if (event.getStores() != null) {
            stores.addAll(event.getStores());
        }
        if (stores.isEmpty()) {
            Toast.makeText(this, R.string.stores_not_found, Toast.LENGTH_LONG).show();
        }
        MapProduct mapProduct = event.getProduct();
        if (product != null && mapProduct != null) {
            productAvailability.setText(mapProduct.getAvailability());
        }
        storesFragment.refresh();
        if (mapView.getVisibility() == View.VISIBLE) {
            mapView.getMapAsync(this);
        }
    }

    public void onEvent(OnStoresError event) {
        progress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.stores_error, Toast.LENGTH_LONG).show();
    }

    public void onEvent(OnNetworkError event) {
        progress.setVisibility(View.GONE);
        Toast.makeText(this, R.string.connection_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * The map is created the first time it is shown, and from then on follows the activity's
     * lifecycle.
     */
    private void showMap() {
        TrackerManager.getInstance().trackScreen(this, Screen.STORES_MAP);
        if (!mapCreated) {
            mapView.onCreate(null);
            mapView.onResume();
            mapCreated = true;
        }
        storesContainer.setVisibility(View.GONE);
        mapView.setVisibility(View.VISIBLE);
        mapView.getMapAsync(this);
    }

    private void showList() {
        mapView.setVisibility(View.GONE);
        storesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        if (mapView.getVisibility() == View.VISIBLE) {
            showList();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapCreated) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mapCreated) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mapCreated) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A marker per store; the camera goes to the store asked for by the caller (EXTRA_STORE), else to
     * the nearest one.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.clear();
        int selectedId = getIntent().getIntExtra(EXTRA_STORE, 0);
        Store focus = stores.isEmpty() ? null : stores.get(0);
        for (Store store : stores) {
            LatLng position = new LatLng(store.getLatitude(), store.getLongitude());
            googleMap.addMarker(new MarkerOptions().position(position).title(store.getStreet() + ", " + store.getNumber()));
            if (store.getId() == selectedId) {
                focus = store;
            }
        }
        if (focus != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(focus.getLatitude(), focus.getLongitude()), 14));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
