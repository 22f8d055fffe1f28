/*
 * Event object holding one PickupStoreAddressViewModel, set in the constructor and returned
 * unchanged by its single getter; the class has no setter.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.presentation.models.address.PickupStoreAddressViewModel;

public class OnRecipientEdit {

    private PickupStoreAddressViewModel addressViewModel;

    public OnRecipientEdit(PickupStoreAddressViewModel addressViewModel) { this.addressViewModel = addressViewModel; }

    public PickupStoreAddressViewModel getAddressViewModel() {
        return addressViewModel;
    }
}
