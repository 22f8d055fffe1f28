/*
 * Abstract value type for a pickup-store address; ImmutablePickupStoreAddressViewModel implements
 * its accessors and the inherited AddressViewModel ones, and its builder requires non-null
 * coordinates and recipient.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PickupStoreAddressViewModel extends AddressViewModel {

    /**
     * Mutable and null until setPackageId; it is not an immutable attribute, so equals, hashCode,
     * toString, builder copies and with-copies ignore it or reset it to null.
     */
    private Integer packageId;

    public void setPackageId(int id) {
        this.packageId = id;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public abstract int id();

    public abstract int shippingTime();

    public abstract Float latitude();

    public abstract Float longitude();

    public abstract RecipientPickupStoreViewModel recipient();

    public abstract List<StoreScheduleItemViewModel> schedules();

    @Override
    public int addressType() {
        return 1;
    }

}
