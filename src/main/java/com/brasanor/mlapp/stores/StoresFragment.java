/*
 * Shows the stores list screen: a search field, a current-location shortcut, buttons for the map
 * and for closing, and a RecyclerView of stores. The fragment only displays; every user action
 * goes to a Listener, which runs the search. The Listener then pushes results with setStores,
 * followed by refreshList. The stores list is owned here and read directly by the inner adapter,
 * so its rows only change on screen after refreshList.
 */
package com.brasanor.mlapp.stores;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.mlapp.productdetail.ProductDetailForMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mz.storelocator.Store;
import mz.storelookup.R;

/**
 * The stores map's list: a search field (an address, or the customer's current location), the stores found, nearest
 * first, and the way back to the map.
 */
public class StoresFragment extends Fragment {

    /** What the list asks of its screen. */
    public interface Listener {
        void onMapSelected();

        /**
         * Receives either the trimmed search text or, from the shortcut, the current_location
         * string's text; this fragment always passes true for loading.
         */
        void onSearchSubmitted(String text, boolean loading);

        void onFinishRequested();
    }

    /**
     * Final and filled in place because the adapter reads this same list. It may be filled before
     * the view exists, and it is shown once onCreateView sets the adapter.
     */
    private final List<Store> stores = new ArrayList<>();
    private Listener listener;
    private StoresAdapter adapter;
    private ProgressBar loading;

    /**
     * Copies the given stores into its own list, so later changes to the caller's list do not
     * reach the screen; a null list leaves it empty. The listener set here takes precedence over
     * the one onAttach would find.
     */
    public static StoresFragment newInstance(List<Store> stores, Context context, ProductDetailForMap product, Listener listener) {
        StoresFragment fragment = new StoresFragment();
        if (stores != null) fragment.stores.addAll(stores);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Replaces the contents without telling the adapter, so call refreshList afterwards; null
     * clears the list.
     */
    public void setStores(List<Store> stores) {
        this.stores.clear();
        if (stores != null) this.stores.addAll(stores);
    }

    /** Shows the stores last set, and ends the loading. */
    public void refreshList() {
        // Both views stay null until onCreateView has run, so before then this and showLoading do
        // nothing.
        if (adapter != null) adapter.notifyDataSetChanged();
        if (loading != null) loading.setVisibility(View.GONE);
    }

    public void showLoading() {
        if (loading != null) loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener given to newInstance wins. Otherwise the parent fragment is tried before the
        // host activity, and when neither implements Listener the field stays null.
        if (listener != null) return;
        if (getParentFragment() instanceof Listener) listener = (Listener) getParentFragment();
        else if (context instanceof Listener) listener = (Listener) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stores_list, container, false);
        EditText search = view.findViewById(R.id.edit_search_stores);
        loading = view.findViewById(R.id.loading_stores);
        RecyclerView list = view.findViewById(R.id.list_stores_found);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new StoresAdapter();
        list.setAdapter(adapter);

        search.setOnEditorActionListener((v, actionId, event) -> onSearch(v, actionId, event));
        view.findViewById(R.id.text_current_location).setOnClickListener(v ->
                listener.onSearchSubmitted(getString(R.string.current_location), true));
        view.findViewById(R.id.image_show_map).setOnClickListener(v -> listener.onMapSelected());
        view.findViewById(R.id.image_close_list).setOnClickListener(v -> listener.onFinishRequested());

        // Focus is only requested when the arguments bundle holds true under "focus"; newInstance
        // sets no arguments.
        if (getArguments() != null && getArguments().getBoolean("focus")) search.requestFocus();
        return view;
    }

    private boolean onSearch(TextView field, int actionId, KeyEvent event) {
        // Only key-down counts, so a hardware Enter, which also sends a key-up, submits once.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) return false;
        String text = field.getText().toString().trim();
        // Blank text after trimming is swallowed: the action is still consumed by returning true,
        // but nothing is sent.
        if (!text.isEmpty()) listener.onSearchSubmitted(text, true);
        return true;
    }

    private class StoresAdapter extends RecyclerView.Adapter<StoreHolder> {
        @NonNull
        @Override
        public StoreHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_found, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StoreHolder holder, int position) {
            Store store = stores.get(position);
            holder.name.setText(store.getName());
            holder.address.setText(String.format(Locale.getDefault(), "%s %s - %s/%s",
                    store.getStreet(), store.getNumber(), store.getCity(), store.getState()));
            // Distances above 1000 show in kilometres with two decimals, otherwise as whole
            // metres. For example, 1500 gives "1.50 km", exactly 1000 gives "1000 m" and 850 gives
            // "850 m"; the decimal separator follows the default locale.
            holder.distance.setText(store.getDistance() > 1000
                    ? String.format(Locale.getDefault(), "%.2f km", store.getDistance() / 1000)
                    : String.format(Locale.getDefault(), "%.0f m", store.getDistance()));
        }

        @Override
        public int getItemCount() {
            return stores.size();
        }
    }

    static class StoreHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView distance;

        StoreHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text_store_name);
            address = view.findViewById(R.id.text_store_address);
            distance = view.findViewById(R.id.text_store_distance);
        }
    }
}
