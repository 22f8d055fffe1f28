/*
 * Turns domain pickup stores and filters into immutable view models and collects them in two lists
 * that grow as items are added one at a time. Each add call maps one entity through a private
 * builder-based mapper and appends the result, creating the list on first use. The presenter makes
 * a fresh instance per request, feeds it from two streams, then reads both lists once the streams
 * complete.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.presentation;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilter;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilterCity;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.ImmutablePickupStoreFilterViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.ImmutablePickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.ImmutableStoreScheduleItemViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreFilterViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.PickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.StoreScheduleItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PickupStoreMapper {
    /**
     * Stays null until the first store is added, so callers must handle a null list when no store
     * was emitted.
     */
    private List<PickupStoreViewModel> pickupStores;
    /**
     * Stays null until the first filter is added; a request that emits no filters leaves this
     * null.
     */
    private List<PickupStoreFilterViewModel> filters;

    public static PickupStoreMapper create() {
        return new PickupStoreMapper();
    }

    public List<PickupStoreViewModel> getPickupStores() {
        return pickupStores;
    }

    public List<PickupStoreFilterViewModel> getFilters() {
        return filters;
    }

    /**
     * Each call appends one mapped filter; adding the same filter twice yields two equal entries.
     */
    public void add(PickupStoreFilter pickupStoreFilter) {
        if (filters == null) {
            filters = new ArrayList<>();
        }
        filters.add(map(pickupStoreFilter));
    }

    public void add(PickupStore pickupStore) {
        if (pickupStores == null) {
            pickupStores = new ArrayList<>();
        }

        pickupStores.add(map(pickupStore));
    }

    /**
     * Copies each field straight across, except that the number is converted to a String and the
     * schedule list goes through mapItems.
     */
    private PickupStoreViewModel map(PickupStore pickupStore) {
        return pickupStore == null ?
                null :
                ImmutablePickupStoreViewModel
                        .builder()
                        .zipcode(pickupStore.zipcode())
                        .street(pickupStore.street())
                        .area(pickupStore.area())
                        .areaCode(pickupStore.areaCode())
                        .city(pickupStore.city())
                        .customerCost(pickupStore.customerCost())
                        .distance(pickupStore.distance())
                        .distributionCenterId(pickupStore.distributionCenterId())
                        .id(pickupStore.id())
                        .latitude(pickupStore.latitude())
                        .longitude(pickupStore.longitude())
                        .number(String.valueOf(pickupStore.number()))
                        .phone(pickupStore.phone())
                        .scheduleItems(mapItems(pickupStore.scheduleItems()))
                        .shippingTime(pickupStore.shippingTime())
                        .state(pickupStore.state())
                        .build();
    }

    /**
     * Always returns a new, possibly empty list, so the view model never holds a null schedule
     * even when the entity has none.
     */
    private List<StoreScheduleItemViewModel> mapItems(List<StoreScheduleItem> items) {
        final List<StoreScheduleItemViewModel> newItems = new ArrayList<>();
        // A null or empty source list skips the loop and leaves the result empty; each item
        // becomes a day/open/close view model in source order.
        if (items != null && items.size() > 0) {
            for (StoreScheduleItem item : items) {
                newItems.add(ImmutableStoreScheduleItemViewModel.with(item.day(), item.open(), item.close()));
            }
        }

        return newItems;
    }

    /**
     * Keeps the state and reduces each city to its name.
     */
    private PickupStoreFilterViewModel map(PickupStoreFilter filter) {
        return ImmutablePickupStoreFilterViewModel.with(filter.state(), mapCities(filter.cities()));
    }

    private List<String> mapCities(List<PickupStoreFilterCity> citiesList) {
        final List<String> cities = new ArrayList<>();
        // No scheduler is given, so the cities are emitted on the calling thread and the list is
        // fully filled before it is returned.
        Observable.from(citiesList).subscribe(city -> cities.add(city.name()));
        return cities;
    }
}
