/*
 * Shows pickup stores on a Google map and lets the user pick one. The store list arrives
 * serialized in the arguments from newInstance and is read in onCreateView, which also creates the
 * map fragment and requests the map. onViewCreated attaches that fragment, and onMapReady
 * configures the map and calls refreshMap to draw one marker per store. A marker tap swaps its
 * icon to the selected pin, finds the store from the marker title and opens the shared bottom
 * sheet; a tap on empty map reverses that. Pressing Enter in the search field posts a search event
 * on the default EventBus.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.legacy.bean.PickupStoreSearchType;
import com.brasanor.mlapp.legacy.events.OnSearchStorePickup;
import com.brasanor.mlapp.legacy.storage.ApplicationStore;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class PickupStoreMapFragment extends BaseFragment implements OnMapReadyCallback {

    /**
     * Key under which newInstance stores the list and onCreateView reads it back.
     */
    private final static String STORE_ARG = "arg.stores";
    private static final String MAP_TAG = "map_tag";

    @Bind(R.id.search_bar_map) FrameLayout searchBarMap;
    @Bind(R.id.text_search) EditText editSearch;

    private GoogleMap map;

    /**
     * The one marker currently drawn with the selected pin icon, or null when nothing is selected.
     */
    private Marker selectedMarker;

    private PickupStoreViewModel storeSelected;

    private SupportMapFragment mapFragment;

    /**
     * Created on the first marker tap and reused for every later one, with only its store swapped.
     */
    private PickupStoresDialogFragment pickupStoresDialogFragment;

    private List<PickupStoreViewModel> stores;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pickup_store_map;
    }

    /**
     * The list is cast to Serializable, so callers must pass a serializable List implementation
     * such as ArrayList, or the cast fails at runtime.
     */
    public static PickupStoreMapFragment newInstance(List<PickupStoreViewModel> stores) {
        PickupStoreMapFragment fragment = new PickupStoreMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(STORE_ARG, (Serializable) stores);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Relies on the views having been bound by super.onCreateView. It fires only on ACTION_UP,
        // so one Enter press, which also produces a down event, posts one search; returning false
        // lets the EditText still handle the key itself.
        editSearch.setOnKeyListener((view, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                EventBus.getDefault().post(OnSearchStorePickup.withTerm(editSearch.getText().toString()));

            return false;
        });

        if (getArguments().containsKey(STORE_ARG))
            stores = (List<PickupStoreViewModel>) getArguments().getSerializable(STORE_ARG);

        // getMapAsync calls onMapReady later, once the map is available, so map stays null until
        // then and each map use below checks for it.
        mapFragment = SupportMapFragment.newInstance();
        mapFragment.getMapAsync(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map fragment is attached here, under the container with MAP_TAG.
        if (mapFragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction()
                           .replace(R.id.pickup_stores_map_container, mapFragment, MAP_TAG)
                           .commit();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        if (this.map != null) {
            this.map.setMyLocationEnabled(false);
            this.map.getUiSettings().setMapToolbarEnabled(false);
            this.map.getUiSettings().setMyLocationButtonEnabled(true);
            // Top padding equal to the search bar height keeps map controls and camera centering
            // clear of the bar drawn over the map.
            this.map.setPadding(0, this.searchBarMap.getHeight(), 0, 0);

            // Returning false keeps the map's default marker behavior, which moves the camera to
            // the marker and opens its info window.
            this.map.setOnMarkerClickListener(marker -> {
                handleMarkerClick(marker);
                return false;
            });
            this.map.setOnMapClickListener(latLng -> deselectMark());

            setUpMapIfNeeded();
            // Passing null means there is no search term, so the search field is emptied.
            refreshMap(null);
        }
    }

    /**
     * Resets the previously selected marker to the normal store icon first, so at most one marker
     * shows the selected pin.
     */
    private void handleMarkerClick(Marker marker) {
        if (selectedMarker != null)
            this.selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_storelocation));
        selectedMarker = marker;
        this.selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_pinlocation));

        storeSelected = getStoreFromMarker(marker);
        showPickupStoreBottomSheet();
    }

    /**
     * Repeats the settings and listeners from onMapReady, then centers on the saved location.
     */
    private void setUpMapIfNeeded() {
        if (this.map != null) {
            this.map.getUiSettings().setMapToolbarEnabled(false);
            this.map.setMyLocationEnabled(false);
            this.map.setOnMarkerClickListener(marker -> {
                handleMarkerClick(marker);
                return false;
            });
            this.map.setOnMapClickListener(latLng -> deselectMark());
        }
        this.zoomMyLocation();
    }

    /**
     * Clears every marker and rebuilds them from stores, so the markers match the current list. A
     * search event of type TERM puts its term back into the search field; any other value,
     * including null, empties it.
     */
    public void refreshMap(OnSearchStorePickup search) {

        if (mapFragment != null && this.map != null) {
            this.map.clear();
            this.map.setMyLocationEnabled(true);
            if (searchBarMap != null)
                map.setPadding(0, searchBarMap.getHeight(), 0, 0);
        }

        if (stores != null && stores.size() > 0) {
            Observable.from(stores).subscribe(store -> createMarker(store));
        } else {
            // Shown when the list is null or empty; no markers are drawn then.
            Snackbar.make(getView(), R.string.empty_stores_location, Snackbar.LENGTH_LONG).show();
        }

        if (search != null && search.getType() == PickupStoreSearchType.TERM)
            editSearch.setText(search.getTerm());
        else
            editSearch.setText("");

        zoomMyLocation();
    }


    /**
     * The marker title carries the store id as text, which getStoreFromMarker parses back; for
     * example id 42 becomes title "42".
     */
    private void createMarker(final PickupStoreViewModel store) {
        if (this.map != null) {
            final MarkerOptions markerOptions = new MarkerOptions().draggable(false)
                                                                   .position(new LatLng(store.latitude(), store.longitude()))
                                                                   .title(String.valueOf(store.id()))
                                                                   .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_storelocation));
            this.map.addMarker(markerOptions);
        }
    }

    /**
     * Zooms to level 13 around the location kept by ApplicationStore; does nothing when no
     * location is stored or the map is not ready.
     */
    private void zoomMyLocation() {
        Location location = ApplicationStore.getLocation(getContext());
        if (location != null) {
            LatLng local = new LatLng(location.getLatitude(), location.getLongitude());
            if (this.map != null)
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(local, 13));
        }
    }

    /**
     * Runs on taps on empty map; when nothing is selected it leaves the bottom sheet alone.
     */
    private void deselectMark() {
        if (this.selectedMarker != null) {
            this.selectedMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_storelocation));
            selectedMarker = null;
            if (pickupStoresDialogFragment.isVisible())
                pickupStoresDialogFragment.dismiss();
        }
    }

    /**
     * Linear search over stores that returns the first store whose id equals the parsed title, or
     * null when none does. A title that is not an integer makes Integer.valueOf throw
     * NumberFormatException.
     */
    public PickupStoreViewModel getStoreFromMarker(Marker marker) {
        int storeId = Integer.valueOf(marker.getTitle());

        for (PickupStoreViewModel store : stores) {
            if (store.id() == storeId)
                return store;
        }

        return null;
    }

    /**
     * The store is pushed into the sheet before show, because the sheet reads it from its
     * arguments when it builds its dialog.
     */
    public void showPickupStoreBottomSheet() {
        trackStoreSelection();

        if (pickupStoresDialogFragment == null) {
            pickupStoresDialogFragment = PickupStoresDialogFragment.newInstance();
        }
        pickupStoresDialogFragment.updateStore(storeSelected);
        pickupStoresDialogFragment.show(getActivity().getSupportFragmentManager(), PickupStoresDialogFragment.TAG);
    }

    private void trackStoreSelection() {
        // Sends the analytics event with the selected store id as the label, and nothing when no
        // store matched the marker.
        if (storeSelected != null)
            TrackerManager.getInstance()
                          .trackEvent(getContext(), "Entrega - Retira Loja", "Modo Mapa - Selecionou Loja no Mapa", String.valueOf(storeSelected.id()));
    }

}
