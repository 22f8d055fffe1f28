/*
 * Copies a store payload field by field into an immutable Store, covering address, phone,
 * coordinates, distance and postal code, with no conversion, defaults or validation.
 */
package com.brasanor.mlapp.features.products.productdetail.infrastructure.mappers;

import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.ImmutableStore;
import com.brasanor.mlapp.features.products.productdetail.domain.models.overview.Store;
import com.brasanor.mlapp.features.products.productdetail.infrastructure.models.StoreItemPayload;

public class StorePayloadMapper {
    /**
     * Static and stateless; each call returns a new Store, so it can be applied to each element
     * when a list of stores is mapped.
     */
    public static Store map(final StoreItemPayload payload) {
        return ImmutableStore.builder()
                .id(payload.id)
                .district(payload.district)
                .street(payload.street)
                .number(payload.number)
                .city(payload.city)
                .state(payload.state)
                .phone(payload.phone)
                .latitude(payload.latitude)
                .longitude(payload.longitude)
                .distance(payload.distance)
                .areaCode(payload.areaCode)
                .zipcode(payload.zipcode)
                .build();
    }
}
