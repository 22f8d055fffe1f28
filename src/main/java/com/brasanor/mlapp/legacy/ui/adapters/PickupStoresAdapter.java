/*
 * Feeds a RecyclerView from one list that mixes an optional filter header, an optional empty-state
 * row and store rows, and each item reports its own type so creation and binding can switch on it.
 * The constructor and setResults build that list: a filter row first when there are state options,
 * then one row per store. State and city picked in dialogs are kept in selectedState and
 * selectedCity, posted on the EventBus as search events and shown by rebinding the filter row. The
 * addEmptyView methods refill a single shared empty item and put it at the head of the list.
 * Tapping a store row tracks the choice and posts the selected store.
 */
package com.brasanor.mlapp.legacy.ui.adapters;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.analytics.TrackerManager;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreFilterViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;
import com.brasanor.mlapp.legacy.bean.PickupStoreItem;
import com.brasanor.mlapp.legacy.bean.PickupStoreItemEmpty;
import com.brasanor.mlapp.legacy.bean.PickupStoreItemFilter;
import com.brasanor.mlapp.legacy.bean.PickupStoreItemStore;
import com.brasanor.mlapp.legacy.bean.PickupStoreItemType;
import com.brasanor.mlapp.legacy.events.OnPickupStoreSelected;
import com.brasanor.mlapp.legacy.events.OnSearchStorePickup;
import com.brasanor.mlapp.legacy.ui.fragments.SingleChoiceDialogFragment;
import com.brasanor.mlapp.legacy.util.ShipmentUtils;
import com.brasanor.mlapp.utils.Preconditions;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PickupStoresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder compares the item type's getValue() against these constants, and any
     * other value falls back to a store holder.
     */
    private static final int VIEW_EMPTY = 0;
    private static final int VIEW_FILTER = 1;
    private static final int VIEW_STORE = 2;

    /**
     * Rows in display order. Filter and empty items are inserted at index 0, so whichever was
     * added later sits above the other, and store items are appended after them.
     */
    private List<PickupStoreItem> items;
    private Context context;
    /**
     * One empty item reused across calls; removeEmptyView clears it before each addEmptyView call
     * fills it again.
     */
    private PickupStoreItemEmpty emptyView;
    /**
     * One filter item built from the constructor's filters; setResults swaps its filters in place,
     * and the state callback reads the chosen filter back from it by position.
     */
    private PickupStoreItemFilter filterView;
    private SingleChoiceDialogFragment statesDialog;
    /**
     * Dialog callbacks created in setupDialogs, so they stay null while there are no state
     * options.
     */
    private SingleSelectionListener onStateSelected;
    private SingleSelectionListener onCitySelected;
    /**
     * Current filter choice; picking a new state resets selectedCity, and a city is only ever
     * taken from selectedState's own list.
     */
    private PickupStoreFilterViewModel selectedState;
    private String selectedCity;
    /**
     * State names in the same order as the filters, so a dialog position maps back to the filter
     * at that index.
     */
    private String[] statesOptions;
    private FragmentManager fragmentManager;

    /**
     * Set by every addStore and reset by removeEmptyView; onBindFilter shows the filter
     * description only while it is true.
     */
    private boolean hasStores;

    /**
     * The filter row and the state dialog are set up only when at least one state exists; stores
     * go through addStore, which also sets hasStores.
     */
    public PickupStoresAdapter(Context context, FragmentManager fm, List<PickupStoreViewModel> stores, List<PickupStoreFilterViewModel> filters) {

        this.context = context;
        fragmentManager = fm;

        emptyView = new PickupStoreItemEmpty();
        filterView = new PickupStoreItemFilter(filters);

        items = new ArrayList<>();
        setupStateOptions(filters);

        if (statesOptions != null && statesOptions.length > 0) {
            setupDialogs();
            items.add(0, filterView);
        }

        // Each store is appended after the optional filter row, keeping the order of the given
        // list.
        Observable.from(stores)
                .subscribe(store -> addStore(store));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType().getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case VIEW_EMPTY:
                holder = onCreateEmptyHolder(parent);
                break;
            case VIEW_FILTER:
                holder = onCreateFilterHolder(parent);
                break;
            case VIEW_STORE:
                holder = onCreateStoreHolder(parent);
                break;

            default:
                holder = onCreateStoreHolder(parent);
                break;
        }

        return holder;

    }

    /**
     * Null filters leave statesOptions as it was, so options from an earlier call remain; an empty
     * list gives a zero-length array, which callers treat as no filter.
     */
    private void setupStateOptions(List<PickupStoreFilterViewModel> filters) {

        if (filters != null) {
            statesOptions = new String[filters.size()];
            for (int i = 0; i < filters.size(); i++) {
                statesOptions[i] = filters.get(i).state();
            }
        }

    }

    /**
     * Copies the state's cities into an array for the city dialog, so dialog positions match
     * cities() indexes.
     */
    private String[] setupCitiesOptions(PickupStoreFilterViewModel state) {

        String[] cities = new String[state.cities().size()];
        return state.cities().toArray(cities);
    }

    /**
     * Builds both selection callbacks and the state dialog; setResults runs it again, replacing
     * them.
     */
    private void setupDialogs() {

        // Picking a state clears the city, posts a state-only search and rebinds, so the filter
        // row shows the state and reveals the city selector; a null filter at that position posts
        // nothing.
        onStateSelected = position -> {
            selectedState = filterView.getFilterAt(position);
            selectedCity = null;

            if (selectedState != null) {
                EventBus.getDefault().post(OnSearchStorePickup.withState(selectedState.state()));
                notifyDataSetChanged();
            }

        };

        // The city is read from selectedState.cities(), the same list setupCitiesOptions gave the
        // dialog, so positions line up; without a state nothing happens.
        onCitySelected = position -> {
            if (selectedState != null) {
                selectedCity = selectedState.cities().get(position);
                EventBus.getDefault().post(OnSearchStorePickup.withCityAndState(selectedState.state(), selectedCity));
                notifyDataSetChanged();
            }

        };

        if (statesOptions != null)
            statesDialog = SingleChoiceDialogFragment.newInstance(statesOptions, R.string.store_state, onStateSelected);

    }

    private PickupStoreViewHolder onCreateStoreHolder(ViewGroup parent) {

        // Inflating with the parent but without attaching takes layout params from the
        // RecyclerView and leaves attaching to it.
        View v = LayoutInflater.from(context).inflate(R.layout.pickup_store_item, parent, false);
        PickupStoreViewHolder holder = new PickupStoreViewHolder(v);
        return holder;

    }

    private EmptyStateViewHolder onCreateEmptyHolder(ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.pickup_store_empty, parent, false);
        EmptyStateViewHolder holder = new EmptyStateViewHolder(v);
        return holder;

    }

    private FilterViewHolder onCreateFilterHolder(ViewGroup parent) {

        View v = LayoutInflater.from(context).inflate(R.layout.pickup_store_filter, parent, false);
        FilterViewHolder holder = new FilterViewHolder(v);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The holder was created by onCreateViewHolder for this same item type, so the casts in
        // each bind method match.
        PickupStoreItem item = items.get(position);
        PickupStoreItemType type = items.get(position).getType();

        switch (type) {
            case EMPTY:
                onBindEmpty(holder, (PickupStoreItemEmpty) item);
                break;
            case FILTER:
                onBindFilter(holder);
                break;
            case STORE:
                onBindStore(holder, (PickupStoreItemStore) item, position);
                break;
        }
    }

    private void onBindStore(RecyclerView.ViewHolder h, PickupStoreItemStore itemStore, int position) {

        PickupStoreViewHolder holder = (PickupStoreViewHolder) h;

        PickupStoreViewModel store = itemStore.getPickupStore();

        // The position is kept as the row tag so PickupStoreViewHolder's click listener can look
        // the item up in items; it is set on every bind because holders are recycled.
        holder.itemView.setTag(position);

        holder.labelDistrictCityState.setText(store.area() + " " + store.city() + " " + store.state());
        holder.labelShippingTime.setText("A partir de " + store.shippingTime() + " dias úteis");
        holder.labelStreet.setText(store.street() + ", " + store.number());

        // Only a positive distance is shown. Above 1000 it is divided into km, so 2534.5 prints as
        // 2.5345 with two decimals in the default locale, while exactly 1000 stays in metres as
        // 1000 with two decimals.
        if (store.distance() > 0f) {

            String s = store.distance() > 1000f ? String.format("%.2f km", store.distance() / 1000f) : String.format("%.2f m", store.distance());
            holder.labelDistance.setText(s);
            holder.labelDistance.setVisibility(View.VISIBLE);

        } else {

            // Text is cleared as well as hidden so a recycled holder keeps no distance from a
            // previous store.
            holder.labelDistance.setText("");
            holder.labelDistance.setVisibility(View.GONE);

        }

        // One line per schedule item, each ending in a newline, so the text ends with a line
        // break; an empty schedule leaves the label empty.
        StringBuilder schedules = new StringBuilder();
        Observable.from(store.scheduleItems())
                .subscribe(item -> schedules.append(getSchedule(item)).append("\n"));
        holder.labelSchedules.setText(schedules.toString());

        // Needs both a non-empty phone and an area code, so area code 21 with phone 1234 gives
        // (21) 1234; otherwise the label is blanked for recycled holders.
        if (!isNullOrEmpty(store.phone()) && store.areaCode() != null) {

            holder.labelPhone.setText("(" + store.areaCode() + ") " + store.phone());

        } else {

            holder.labelPhone.setText("");

        }

    }

    private boolean isNullOrEmpty(String phone) {
        return Preconditions.isNullOrEmpty(phone);
    }

    /**
     * Renders from adapter state rather than the item: chosen values in mine_shaft, placeholders
     * in gray, the city selector only once a state is chosen.
     */
    private void onBindFilter(RecyclerView.ViewHolder holder) {

        FilterViewHolder h = (FilterViewHolder) holder;

        if (selectedState != null) {
            h.viewState.setText(selectedState.state());
            h.viewState.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft));
        } else {
            h.viewState.setText(R.string.store_state);
            h.viewState.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        if (!isNullOrEmpty(selectedCity)) {
            h.viewCity.setText(selectedCity);
            h.viewCity.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft));
        } else {
            h.viewCity.setText(R.string.store_city);
            h.viewCity.setTextColor(ContextCompat.getColor(context, R.color.gray));
        }

        if (hasStores) {
            h.labelFilterDescription.setVisibility(View.VISIBLE);
        } else {
            h.labelFilterDescription.setVisibility(View.GONE);
        }

        if (selectedState != null) {
            h.viewCity.setVisibility(View.VISIBLE);
        } else {
            h.viewCity.setVisibility(View.GONE);
        }

    }

    private void onBindEmpty(RecyclerView.ViewHolder holder, PickupStoreItemEmpty item) {

        String baseText;

        EmptyStateViewHolder h = (EmptyStateViewHolder) holder;

        // Checked from most to least specific: a location wins, then state with city as
        // state/city, then state alone, else the generic term message.
        if (item.getLocation() != null) {
            baseText = context.getString(R.string.empty_stores_location);
        } else if (!isNullOrEmpty(item.getState()) && !isNullOrEmpty(item.getCity())) {
            baseText = context.getString(R.string.empty_stores_city);
            baseText = baseText + " " + item.getState() + "/" + item.getCity();
        } else if (!isNullOrEmpty(item.getState())) {
            baseText = context.getString(R.string.empty_stores_state);
            baseText = baseText + " " + item.getState();
        } else {
            baseText = context.getString(R.string.empty_stores_term);
        }

        h.viewEmptyText.setText(baseText);
        h.viewEmptyText.setVisibility(View.VISIBLE);

    }

    private void setHasStores(boolean hasStores) {
        this.hasStores = hasStores;
    }

    /**
     * Appends at the end and issues no notify call, so the RecyclerView updates only when the
     * caller notifies.
     */
    public void addStore(PickupStoreViewModel viewModel) {
        setHasStores(true);
        items.add(new PickupStoreItemStore(viewModel));
    }

    /**
     * Removes the shared empty item if present and clears its fields so the next addEmptyView call
     * starts fresh; resetting hasStores hides the filter description on the next bind.
     */
    public void removeEmptyView() {
        setHasStores(false);

        if (emptyView != null) {
            if (items.contains(emptyView)) {
                items.remove(emptyView);
            }

            emptyView.clear();
        }

    }

    /**
     * Rebuilds the list from scratch with no notify call. Selected state and city are kept, and
     * the empty item is not re-added.
     */
    public void setResults(List<PickupStoreViewModel> stores, List<PickupStoreFilterViewModel> filters) {
        items.clear();
        setupStateOptions(filters);
        if (statesOptions != null && statesOptions.length > 0) {
            setupDialogs();
            filterView.setFilters(filters);
            items.add(0, filterView);
        }

        if (stores != null && stores.size() > 0) {
            Observable.from(stores)
                    .subscribe(store -> addStore(store));
        }
    }

    public void addEmptyViewWithZipcode(String zipcode) {

        // Each addEmptyView variant removes the shared item first, so the list holds it once, then
        // puts it at index 0, above any filter row.
        removeEmptyView();

        emptyView.setZipcode(zipcode);
        items.add(0, emptyView);

    }

    public void addEmptyViewWithLocation() {

        removeEmptyView();

        // The Location only serves as a non-null marker: onBindEmpty tests getLocation() against
        // null and reads nothing else from it.
        emptyView.setLocation(new Location(""));
        items.add(0, emptyView);

    }

    public void addEmptyViewWithState(String state) {

        removeEmptyView();

        emptyView.setState(state);
        items.add(0, emptyView);

    }

    public void addEmptyViewWithCity(String state, String city) {

        removeEmptyView();

        emptyView.setState(state);
        emptyView.setCity(city);
        items.add(0, emptyView);

    }

    /**
     * One schedule line from the translated weekday and the open and close times as the view model
     * holds them.
     */
    private String getSchedule(StoreScheduleItemViewModel item) {

        return ShipmentUtils.translateDayOfWeek(item.day()) + " das " + item.open() + " às " + item.close();

    }

    /**
     * Only store items are tracked; the store id is always sent, and the distance only when
     * positive, the same rule that shows the distance label.
     */
    private void trackStoreSelection(PickupStoreItem item) {

        if (item.getType() == PickupStoreItemType.STORE) {
            PickupStoreViewModel store = ((PickupStoreItemStore) item).getPickupStore();
            TrackerManager.getInstance().trackEvent(context, "Entrega - Retira Loja", "Modo lista - Retirar nessa Loja - Loja", String.valueOf(store.id()));

            if (store.distance() > 0f) {
                TrackerManager.getInstance().trackEvent(context, "Entrega - Retira Loja", "Modo lista - Retirar nessa Loja - Distância", String.valueOf(store.distance()));
            }

        }

    }

    /**
     * Resets the chosen state and city without rebinding; the filter row shows placeholders on its
     * next bind.
     */
    public void clearFilters() {
        selectedState = null;
        selectedCity = null;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.filter_state)
        TextView viewState;

        @Bind(R.id.filter_city)
        TextView viewCity;

        @Bind(R.id.label_filter_description)
        TextView labelFilterDescription;

        public FilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * State clicks open the shared state dialog; city clicks build a new dialog from the
         * current state's cities and do nothing until a state is chosen.
         */
        @OnClick({R.id.filter_state, R.id.filter_city})
        void onFilterClick(View v) {

            if (v.getId() == R.id.filter_state) {
                statesDialog.show(fragmentManager, "STATE_SELECTION");
            } else {

                if (selectedState != null) {

                    SingleChoiceDialogFragment citiesDialog = SingleChoiceDialogFragment.newInstance(setupCitiesOptions(selectedState), R.string.store_city, onCitySelected);
                    citiesDialog.show(fragmentManager, "CITY_SELECTION");

                }
            }

        }

    }

    public class PickupStoreViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.label_district_city_state)
        TextView labelDistrictCityState;

        @Bind(R.id.label_street)
        TextView labelStreet;

        @Bind(R.id.label_shipping_time)
        TextView labelShippingTime;

        @Bind(R.id.label_phone)
        TextView labelPhone;

        @Bind(R.id.label_schedules)
        TextView labelSchedules;

        @Bind(R.id.label_distance)
        TextView labelDistance;

        public PickupStoreViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The tag set in onBindStore gives the current position; a missing tag is ignored, and
            // only store items post a selection.
            itemView.setOnClickListener(v -> {

                if (v.getTag() != null) {

                    int position = (Integer) v.getTag();
                    PickupStoreItem item = items.get(position);

                    if (item.getType() == PickupStoreItemType.STORE) {

                        trackStoreSelection(item);

                        EventBus.getDefault()
                                .post(new OnPickupStoreSelected((((PickupStoreItemStore) item).getPickupStore())));

                    }

                }

            });

        }

    }

    public class EmptyStateViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.empty_text)
        TextView viewEmptyText;

        public EmptyStateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
