/*
 * Converts Gson store and filter payloads into immutable domain values. map(Store) copies
 * schedules, coordinates, address and phone data into a PickupStore. map(Filter) pairs a state
 * with its mapped cities. Both methods return null for a null payload. Neither checks required
 * fields, so payloads that fail PickupStoreValidations can throw during building.
 */
package com.brasanor.mlapp.features.checkout.pickupstore.infrastructure;

import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.ImmutablePickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.ImmutablePickupStoreFilter;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.ImmutablePickupStoreFilterCity;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStore;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilter;
import com.brasanor.mlapp.features.checkout.pickupstore.domain.entities.PickupStoreFilterCity;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ImmutableStoreScheduleItem;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.StoreScheduleItem;
import com.brasanor.mlapp.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PickupStoreMapper {

    public static PickupStore map(PickupStorePayload.Store pickupStorePayload) {
        ImmutablePickupStore pickupStore = null;
        if (pickupStorePayload != null) {
            // A new list is always built, so a store whose schedules are null or empty still gets
            // an empty list for scheduleItems rather than null.
            List<StoreScheduleItem> storeScheduleItems = new ArrayList<>();
            if (!Preconditions.isNullOrEmpty(pickupStorePayload.getSchedules())) {
                for (PickupStorePayload.StoreScheduleItem item : pickupStorePayload.getSchedules()) {
                    storeScheduleItems.add(
                            ImmutableStoreScheduleItem.with(
                                    item.getDayOfWeek(),
                                    item.getOpen(),
                                    item.getClose()
                            ));
                }
            }

            // Boxed payload values such as id, latitude, distance and address number are unboxed
            // into primitive builder setters, so a null in any of them throws
            // NullPointerException. A null address also throws, and the builder rejects a null
            // string for a required attribute.
            pickupStore = new PickupStore.Builder()
                    .latitude(pickupStorePayload.getLatitude())
                    .longitude(pickupStorePayload.getLongitude())
                    .distributionCenterId(pickupStorePayload.getDistributionCenterId())
                    .distance(pickupStorePayload.getDistance())
                    .customerCost(pickupStorePayload.getCustomerCost())
                    .area(pickupStorePayload.getAddress().getDistrict())
                    .city(pickupStorePayload.getAddress().getCity())
                    .state(pickupStorePayload.getAddress().getState())
                    .number(pickupStorePayload.getAddress().getNumber())
                    .street(pickupStorePayload.getAddress().getStreet())
                    .zipcode(pickupStorePayload.getAddress().getZipcode())
                    .areaCode(pickupStorePayload.getPhones() != null
                            ? pickupStorePayload.getPhones().getAreaCode()
                            : null)
                    .phone(pickupStorePayload.getPhones() != null
                            ? pickupStorePayload.getPhones().getCommercial()
                            : null)
                    .id(pickupStorePayload.getId())
                    .shippingTime(pickupStorePayload.getShippingTime())
                    .scheduleItems(storeScheduleItems)
                    .build();
        }

        return pickupStore;
    }

    public static PickupStoreFilter map(PickupStorePayload.Filter pickupStoreFilterPayload) {
        PickupStoreFilter pickupStoreFilter = null;
        if (pickupStoreFilterPayload != null) {
            // getCities() is passed to mapCities unchecked. validateFilter is what rejects a
            // filter whose city list is null or empty.
            pickupStoreFilter = ImmutablePickupStoreFilter.with(
                    pickupStoreFilterPayload.getState(),
                    mapCities(pickupStoreFilterPayload.getCities()));
        }

        return pickupStoreFilter;
    }

    /**
     * Subscribes synchronously to Observable.from, so each payload city is appended in order
     * before the list is returned. An empty input gives an empty list.
     */
    private static List<PickupStoreFilterCity> mapCities(List<PickupStorePayload.FilterCity> cityPayload) {
        List<PickupStoreFilterCity> cities = new ArrayList<>();
        Observable.from(cityPayload)
                .subscribe((city) -> cities.add(ImmutablePickupStoreFilterCity.with(city.getName())));

        return cities;
    }
}
