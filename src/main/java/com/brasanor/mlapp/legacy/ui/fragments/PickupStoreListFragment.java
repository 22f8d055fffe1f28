/*
 * Lists pickup stores and their filters, which are passed in through the arguments, and turns user
 * searches into OnSearchStorePickup events on the EventBus. Pressing Enter in the search field
 * posts a term search, and the location icon posts a location search. updateStores redraws the
 * list after a search: it pushes the held lists to the adapter, adds an empty-state row that
 * matches the search type when no stores are held, and resets the filters and the search text
 * according to that type.
 */
package com.brasanor.mlapp.legacy.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreFilterViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.legacy.bean.PickupStoreSearchType;
import com.brasanor.mlapp.legacy.events.OnSearchStorePickup;
import com.brasanor.mlapp.legacy.ui.adapters.PickupStoresAdapter;
import com.brasanor.mlapp.legacy.ui.widget.util.PickupStoresDecoration;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;

public class PickupStoreListFragment extends BaseFragment {

    private static final String STORES_ARG = "arg.stores";
    private static final String FILTERS_ARG = "arg.filters";

    @Bind(R.id.recycler_pickup_stores)
    RecyclerView recyclerView;

    @Bind(R.id.image_search_list)
    ImageView image;

    @Bind(R.id.edit_search)
    EditText editSearch;

    private PickupStoresAdapter adapter;
    private List<PickupStoreViewModel> stores;
    private List<PickupStoreFilterViewModel> filters;

    /**
     * Both lists are cast to Serializable, so callers must pass serializable List implementations
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static PickupStoreListFragment newInstance(List<PickupStoreViewModel> stores, List<PickupStoreFilterViewModel> filters) {

        PickupStoreListFragment fragment = new PickupStoreListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(STORES_ARG, (Serializable) stores);
        bundle.putSerializable(FILTERS_ARG, (Serializable) filters);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_pickup_store_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setupRecyclerView and the key listener use the bound fields, so they run after the super
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();

        editSearch.clearFocus();
        editSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter produces both a down and an up event, and filtering on ACTION_UP posts one
                // search per press. Returning false leaves the key to default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    EventBus.getDefault().post(OnSearchStorePickup.withTerm(editSearch.getText().toString()));
                }
                return false;
            }
        });

        closeKeyboard();

        return view;
    }

    private void setupRecyclerView() {
        // Unchecked casts; a missing argument leaves the list null, and updateStores treats a null
        // store list as empty.
        stores = (List<PickupStoreViewModel>) getArguments().getSerializable(STORES_ARG);
        filters = (List<PickupStoreFilterViewModel>) getArguments().getSerializable(FILTERS_ARG);
        adapter = new PickupStoresAdapter(getContext(), getActivity().getSupportFragmentManager(), stores, filters);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        PickupStoresDecoration decoration = new PickupStoresDecoration(getContext());
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeKeyboard();
    }

    @OnClick(R.id.image_current_location)
    void onSearchByLocationClick(View v) {
        EventBus.getDefault().post(OnSearchStorePickup.withLocation());
    }

    public void closeKeyboard() {
        // Needs an attached activity and a bound editSearch, because it uses the field's window
        // token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void updateStores(OnSearchStorePickup searchStorePickup) {
        // Passes the lists held since setup, not anything taken from the event.
        adapter.setResults(stores, filters);

        // Picks the empty-state row from the search type; for example, a STATE_AND_CITY search
        // with no stores adds addEmptyViewWithCity(state, city), and a TERM search also writes the
        // term back into the field.
        if (stores == null || stores.size() == 0) {
            switch (searchStorePickup.getType()) {
                case STATE:
                    adapter.addEmptyViewWithState(searchStorePickup.getState());
                    break;
                case STATE_AND_CITY:
                    adapter.addEmptyViewWithCity(searchStorePickup.getState(), searchStorePickup.getCity());
                    break;
                case TERM:
                    editSearch.setText(searchStorePickup.getTerm());
                    adapter.addEmptyViewWithZipcode(searchStorePickup.getTerm());
                    break;
                default:
                    adapter.addEmptyViewWithLocation();
                    break;
            }
        }

        // Filters are cleared for term and location searches and kept for state and city searches.
        if (searchStorePickup.getType() == PickupStoreSearchType.TERM || searchStorePickup.getType() == PickupStoreSearchType.LOCATION) {
            adapter.clearFilters();
        }

        // Every search except a term search clears the field, so an old term does not stay
        // visible.
        if (searchStorePickup.getType() != PickupStoreSearchType.TERM) {
            editSearch.setText("");
        }

        // A single redraw after all adapter changes, followed by dropping focus and hiding the
        // keyboard.
        adapter.notifyDataSetChanged();
        editSearch.clearFocus();

        closeKeyboard();
    }
}
