/*
 * Static helpers turn checkout-review address data into view models: a delivery address becomes a
 * conventional/scheduled address model, and a store record becomes a pickup-store address model.
 * For the store model, the recipient and opening schedules are converted by the two private
 * helpers. Each call reads only its arguments and returns a newly built immutable model, so calls
 * share no state.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.ImmutableStoreScheduleItemViewModel;
import com.brasanor.mlapp.features.checkout.pickupstore.presentation.models.StoreScheduleItemViewModel;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.DeliveryRecipient;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreInformation;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.StoreScheduleItem;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ReviewedShippingAddress;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.ConventionalScheduledViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.ImmutableConventionalScheduledViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.ImmutablePickupStoreAddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.ImmutableRecipientPickupStoreViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.PickupStoreAddressViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.address.RecipientPickupStoreViewModel;

import java.util.ArrayList;
import java.util.List;

public class AddressModelMapper {
    /**
     * Copies the reviewed shipping address field by field, with no defaults. The address id
     * becomes the model id, zipcode becomes zipCode, and the delivery zip-code restriction flag
     * becomes hasZipcodeRestriction. A null argument throws NullPointerException at the first
     * accessor.
     */
    public static ConventionalScheduledViewModel mappedConventionalOrScheduled(
        ReviewedShippingAddress reviewedShippingAddress) {
        return ImmutableConventionalScheduledViewModel.builder()
                .id(reviewedShippingAddress.addressId())
                .street(reviewedShippingAddress.street())
                .number(reviewedShippingAddress.number())
                .complement(reviewedShippingAddress.complement())
                .reference(reviewedShippingAddress.reference())
                .village(reviewedShippingAddress.village())
                .city(reviewedShippingAddress.city())
                .state(reviewedShippingAddress.state())
                .zipCode(reviewedShippingAddress.zipcode())
                .hasZipcodeRestriction(reviewedShippingAddress.hasZipcodeRestrictionForDelivery())
                .complement(reviewedShippingAddress.complement())
                .build();
    }

    /**
     * The store's district fills village. The zip code is not read from the store address but
     * supplied by the caller, and OrderModelMapper passes the buyer's shipping-address zip code.
     * Recipient and schedules go through mappedRecipient and mapSchedules, while id, coordinates
     * and shippingTime are copied as they are.
     */
    public static PickupStoreAddressViewModel mappedPickupStore(StoreInformation storeInformation, String zipCode) {
        return ImmutablePickupStoreAddressViewModel.builder()
                .id(storeInformation.id())
                .street(storeInformation.address().street())
                .number(storeInformation.address().number())
                .village(storeInformation.address().district())
                .city(storeInformation.address().city())
                .state(storeInformation.address().state())
                .recipient(mappedRecipient(storeInformation.recipient()))
                .zipCode(zipCode)
                .latitude(storeInformation.latitude())
                .schedules(mapSchedules(storeInformation.schedules()))
                .longitude(storeInformation.longitude())
                .shippingTime(storeInformation.shippingTime())
                .build();

    }

    /**
     * Builds a new list with one schedule view model per entry (date, open, close), keeping the
     * input order. An empty list gives an empty list, and a null list throws NullPointerException
     * at the for-each.
     */
    private static List<StoreScheduleItemViewModel> mapSchedules(List<StoreScheduleItem> schedules) {
        List<StoreScheduleItemViewModel> items = new ArrayList<>();
        for (StoreScheduleItem item : schedules) {
            items.add(ImmutableStoreScheduleItemViewModel.with(item.date(), item.open(), item.close()));
        }
        return items;
    }

    /**
     * Maps the recipient's full name to name and keeps the identifier document. In this code it is
     * called only from mappedPickupStore, for the store's recipient.
     */
    private static RecipientPickupStoreViewModel mappedRecipient(DeliveryRecipient deliveryRecipient) {
        return ImmutableRecipientPickupStoreViewModel.builder()
                .identifierDocument(deliveryRecipient.identifierDocument())
                .name(deliveryRecipient.fullName())
                .build();
    }
}
