/*
 * Shows stores as an expandable list beneath a search field, reporting searches and map toggles to
 * a listener and logging them through TrackerManager. newInstance puts the list, listener,
 * product, title and a lite map view into plain fields. onCreateView binds the views, wires the
 * listeners and builds the adapter from the list. Focusing the search field swaps the store list
 * and map icon for a one-entry history list and a clear icon; leaving it swaps them back and hides
 * the keyboard. Only the store list is kept through saved state.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.legacy.bean.ProductDetail;
import com.brasanor.mlapp.legacy.bean.Store;
import com.brasanor.mlapp.legacy.ui.adapters.LocationAutoCompleteAdapter;
import com.brasanor.mlapp.legacy.ui.adapters.StoresExpandableListAdapter;

import java.io.Serializable;
import java.util.List;

public class StoresFragment extends Fragment {

    public static final String TAG = "StoresFragment";

    private static final String STORE_KEY = "stores";
    private static final String FOCUS_KEY = "focus";
    /**
     * Sole entry of the history list; picking it is tracked with a fixed label instead of the raw
     * text.
     */
    private static final String CURRENT_LOCATION_LABEL = "Localização Atual";
    
    @Bind(R.id.list_history) ListView mListViewHistory;
    @Bind(R.id.list_stores) ExpandableListView mListViewStores;
    @Bind(R.id.image_map) ImageView imgMap;
    @Bind(R.id.image_clear) ImageView imgClear;
    @Bind(R.id.edit_search) EditText mEditSearch;
    private StoresExpandableListAdapter adapter;
    private String title;
    private MapView mMapView;
    private StoreFragmentListener listener;
    private List<Store> mStores;
    private ProductDetail product;

    public interface StoreFragmentListener {
        /**
         * auto is true when the search comes from the history list and false when it is typed and
         * sent with Enter.
         */
        void onSearch(String search, boolean auto);

        void onMapClicked();
    }

    public static String getTAG() {
        return TAG;
    }

    public static StoresFragment newInstance(List<Store> stores,
                                              StoreFragmentListener listener,
                                              ProductDetail product,
                                              Context context) {
        // Nothing goes into the arguments, so the listener, product, title and map view exist only
        // in these fields; context must be non-null.
        StoresFragment frag = new StoresFragment();
        frag.setStores(stores);
        frag.setListener(listener);
        frag.initMapView(context);
        frag.setTitle(context.getResources().getString(R.string.store_tab_list));
        frag.setProduct(product);
        return frag;
    }
    
    public void initMapView(final Context context) {
        // Lite mode with the normal map type; the view fills the width and height of a FrameLayout
        // parent.
        GoogleMapOptions options = new GoogleMapOptions().liteMode(true);
        options.mapType(GoogleMap.MAP_TYPE_NORMAL);
        mMapView = new MapView(context, options);
        mMapView.setLayoutParams(
            new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
    
    public void setStores(List<Store> stores) {
        mStores = stores;
    }
    
    public void setProduct(ProductDetail product) {
        this.product = product;
    }
    
    private boolean focusSearch() {
        Bundle bundle = getArguments();
        // Instances from newInstance have no arguments, so this returns false unless arguments
        // holding the focus key are set before the view is created.
        return bundle != null ? bundle.getBoolean(FOCUS_KEY) : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate o layout para esse fragmento
        View v = inflater.inflate(R.layout.fragment_stores, container, false);
        ButterKnife.bind(this, v);
        // A saved list replaces the one passed to newInstance, and it must be read before the
        // adapter is built further down.
        if (savedInstanceState != null) {
            mStores = (List<Store>) savedInstanceState.getSerializable(STORE_KEY);
        }

        mListViewHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items are the strings given to the auto-complete adapter below; history is
                    // hidden, and the keyboard closed, before the listener is told.
                    String search = (String) mListViewHistory.getItemAtPosition(position);
                    showHistory(false);
                    listener.onSearch(search, true);
                    if (search.equalsIgnoreCase(CURRENT_LOCATION_LABEL)) {
                        TrackerManager.getInstance().trackEvent(getActivity(), 
                            "Lookup Store", "Busca", "localização atual");
                    } else {
                        TrackerManager.getInstance().trackEvent(getActivity(), 
                            "Lookup Store", "Busca", search);
                    }
                }
         });

        mEditSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the Enter key-up event, so onSearch runs once per press.
                // Returning false lets the EditText still handle the key.
                if(KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                    showHistory(false);
                    listener.onSearch(mEditSearch.getText().toString(), false);
                    TrackerManager.getInstance().trackEvent(getActivity(), 
                        "Lookup Store", "Busca", mEditSearch.getText().toString());
                }
                return false;
            }
        });

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });

        imgMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMapClicked();
                TrackerManager.getInstance().trackEvent(getActivity(), 
                    "Lookup Store", "Lista", "mudar visualização");
            }
        });

        String[] complete = {CURRENT_LOCATION_LABEL};
        LocationAutoCompleteAdapter autoCompleteAdapter = new LocationAutoCompleteAdapter(getActivity(), complete);

        mListViewHistory.setAdapter(autoCompleteAdapter);
        // Focus alone decides which list shows: gaining it shows history, losing it shows stores.
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showHistory(hasFocus);
            }
        });

        // Runs after the focus listener is attached, so any focus change made here goes through
        // showHistory.
        if (focusSearch()) {
            mEditSearch.requestFocus();
        } else {
            mEditSearch.clearFocus();
        }

        adapter = new StoresExpandableListAdapter(mStores, product, getActivity());
        mListViewStores.setAdapter(adapter);
        mListViewStores.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // The tracking label joins a prefix and the store id; for example, id 42 gives
                    // loja_42.
                    Store store = (Store)adapter.getGroup(groupPosition);
                    String label = "loja_" + store.getId();
                    TrackerManager.getInstance().trackEvent(getActivity(), 
                        "Lookup Store", "Lista", label);
                    TrackerManager.getInstance().trackScreen(getActivity(), 
                        "Lookup Store - Lista Details");
                    // Keeps at most one group open: with three groups, expanding group 1 collapses
                    // groups 0 and 2.
                    if(mListViewStores.getExpandableListAdapter().getGroupCount() > 0) {
                        for (int i = 0; i < mListViewStores.getExpandableListAdapter().getGroupCount(); i++) {
                            if (groupPosition != i) {
                                mListViewStores.collapseGroup(i);
                            }
                        }
                    }
                }
            }
        );

        mListViewStores.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Moving focus to the map image takes it off the search field when the image
                    // can take focus, and that focus change restores the store list and hides the
                    // keyboard.
                    imgMap.requestFocus();
                    // Returning false leaves scrolling and clicks to the list itself.
                    return false;
                }
            }
        );

        return v;
    }
    
    @Override
    public String toString() {
        // Returns the title set through newInstance, or null if setTitle never ran.
        return title;
    }

    public void refresh() {
        // The adapter exists only after onCreateView, so earlier calls do nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Requires the list to be Serializable; onCreateView and onViewStateRestored read it back
        // under the same key.
        outState.putSerializable(STORE_KEY, (Serializable) mStores);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has already built the adapter, so the list reassigned here
        // reaches the field but is not handed to that adapter.
        if (savedInstanceState != null && savedInstanceState.containsKey(STORE_KEY)) {
            mStores = (List<Store>) savedInstanceState.getSerializable(STORE_KEY);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    public void setListener(StoreFragmentListener listener) {
        this.listener = listener;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * true shows history and the clear icon and hides the store list and map icon; false does the
     * reverse and also closes the keyboard.
     */
    private void showHistory(boolean show) {
        mListViewStores.setVisibility(show ? View.GONE : View.VISIBLE);
        mListViewHistory.setVisibility(show ? View.VISIBLE : View.GONE);
        imgMap.setVisibility(show ? View.GONE : View.VISIBLE);
        imgClear.setVisibility(show ? View.VISIBLE : View.GONE);
        
        if(!show){
            closeKeyboard();
        }
    }

    public void closeKeyboard(){
        // Needs an attached activity; the HIDE_NOT_ALWAYS flag leaves a keyboard that was forced
        // open in place.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mEditSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    private void clearSearch() {
        // Empties the text before leaving search mode, so the field is blank when the store list
        // returns.
        mEditSearch.getText().clear();
        exitSearch();
    }

    public void exitSearch() {
        // Public way for callers to leave search mode: it restores the store list and map icon and
        // closes the keyboard.
        showHistory(false);
    }
}
