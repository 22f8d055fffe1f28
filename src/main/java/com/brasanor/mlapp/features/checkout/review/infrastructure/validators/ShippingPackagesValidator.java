/*
 * Validates a basket's shipment packages: the list must be non-empty, and every package needs a
 * delivery with a non-empty id, description and price. The numeric delivery id then picks extra
 * rules from the delivery's parameters. One kind needs a recipient and a store address, and
 * another needs a parseable date-time and a period. Every nested object is null-checked before its
 * fields are read.
 */
package com.brasanor.mlapp.features.checkout.review.infrastructure.validators;

import com.brasanor.mlapp.features.checkout.review.infrastructure.models.PickupStoreDeliveryMetaPayload;
import com.brasanor.mlapp.features.checkout.review.infrastructure.models.ShippmentPackagePayload;
import com.brasanor.mlapp.utils.Preconditions;

import ix.Ix;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class ShippingPackagesValidator {

    public static boolean validate(List<ShippmentPackagePayload> packagesPayload) {
        return Preconditions.notNullOrEmpty(packagesPayload) && validateEachPackage(packagesPayload);
    }

    private static boolean validateEachPackage(List<ShippmentPackagePayload> packagesPayload) {
        // Collects the packages that fail and passes only if there are none, so one invalid
        // package among many rejects the whole list; a null entry fails through the null check in
        // valid.
        return Ix.from(packagesPayload)
                .filter(payload -> !valid(payload))
                .collectToList()
                .single()
                .isEmpty();
    }

    public static boolean valid(ShippmentPackagePayload payload) {
        return payload != null &&
                validateDelivery(payload.delivery);
    }

    private static boolean validateDelivery(ShippmentPackagePayload.Delivery delivery) {
        // The id emptiness check runs before validateDeliveryTypes, so parseInt never receives a
        // null or empty id.
        return null != delivery &&
                !Preconditions.isNullOrEmpty(delivery.id) &&
                !Preconditions.isNullOrEmpty(delivery.description) &&
                !Preconditions.isNullOrEmpty(delivery.price) &&
                validateDeliveryTypes(delivery);
    }

    /**
     * The delivery id selects extra rules: 2 needs pickup-store data and 3 needs scheduling data.
     * Any other numeric id needs nothing more; a non-numeric id is rejected.
     */
    private static boolean validateDeliveryTypes(ShippmentPackagePayload.Delivery delivery) {
        final int type;
        try {
            // parseInt accepts a sign and leading zeros, so "+2" or "02" select the pickup-store
            // rules, while " 2" with whitespace throws and is rejected.
            type = Integer.parseInt(delivery.id);
        } catch (NumberFormatException e) {
            return false;
        }
        switch (type) {
            case 2: return validatePickupStoreDelivery(delivery.parameters);
            case 3: return validateScheduledDelivery(delivery.parameters);
            default: return true;
        }
    }

    /**
     * A scheduled delivery needs a reference date that parses as a date-time and a non-empty
     * period; the emptiness test before parsing keeps null out of the parser.
     */
    private static boolean validateScheduledDelivery(ShippmentPackagePayload.Delivery.Meta scheduled) {
        return scheduled != null &&
                !Preconditions.isNullOrEmpty(scheduled.referenceDate) &&
                validateDateScheduled(scheduled.referenceDate) &&
                !Preconditions.isNullOrEmpty(scheduled.period);
    }

    private static boolean validateDateScheduled(String date) {
        try {
            // ISO_DATE_TIME requires the time part as well as the date, so a date-only string
            // fails; any exception counts as invalid.
            LocalDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean validatePickupStoreDelivery(ShippmentPackagePayload.Delivery.Meta pickupStoreDelivery) {
        // The store and its address are null-checked inline because the address is reached through
        // the store; the recipient and the address fields are then validated separately.
        return  pickupStoreDelivery != null &&
                pickupStoreDelivery.store != null &&
                pickupStoreDelivery.store.storeAddress != null &&
                validateRecipientPickupStoreDelivery(pickupStoreDelivery.recipient) &&
                validateStoreAddress(pickupStoreDelivery.store.storeAddress);
    }

    private static boolean validateRecipientPickupStoreDelivery(ShippmentPackagePayload.Recipient recipient) {
        return  recipient != null &&
                !Preconditions.isNullOrEmpty(recipient.name) &&
                !Preconditions.isNullOrEmpty(recipient.document);
    }

    private static boolean validateStoreAddress(PickupStoreDeliveryMetaPayload.StoreAddress storeAddress) {
        return  storeAddress != null &&
                !Preconditions.isNullOrEmpty(storeAddress.street) &&
                !Preconditions.isNullOrEmpty(storeAddress.number) &&
                !Preconditions.isNullOrEmpty(storeAddress.district) &&
                !Preconditions.isNullOrEmpty(storeAddress.city) &&
                !Preconditions.isNullOrEmpty(storeAddress.state);
    }

}
