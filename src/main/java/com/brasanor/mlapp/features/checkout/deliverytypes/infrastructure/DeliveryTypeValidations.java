/*
 * Static checks that decide whether one delivery item from the API may become a delivery option.
 * Each item needs a description, an id and a parseable price, and it needs a time unless it is
 * scheduled.
 */
package com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure;

import com.brasanor.mlapp.features.checkout.deliverytypes.infrastructure.models.DeliveryTypeItemPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class DeliveryTypeValidations {

    public static boolean validate(DeliveryTypeItemPayload payload) {
        // The checks short-circuit in this order, so the later checks can dereference payload and
        // rely on a non-empty description.
        return !isNull(payload) &&
                hasDescription(payload.getDescription()) &&
                hasValidPrice(payload.getPrice()) &&
                hasTime(payload) &&
                hasId(payload.getId());
    }

    public static boolean hasDescription(String description) {
        return !Preconditions.isNullOrEmpty(description);
    }

    public static boolean hasValidPrice(String price) {
        boolean validPrice = false;
        try {
            // Null, empty or non-numeric input throws here, the exception is printed, and the
            // price is rejected. For example, "12.90" passes and "abc" fails.
            Float.parseFloat(price);
        } catch (Exception ex) {
            ex.printStackTrace();
            return validPrice;
        }
        if(!Preconditions.isNullOrEmpty(price)) {
            validPrice = true;
        }
        return validPrice;
    }

    public static boolean hasId(String id) {
        return !Preconditions.isNullOrEmpty(id);
    }

    // Scheduled deliveries ("agendada") need no time
    public static boolean hasTime(DeliveryTypeItemPayload payload) {
        // Unscheduled items need a time that parses as an int and is not negative; for example,
        // "0" passes, while "-1" fails. A non-integer time fails as well.
        try {
            // This relies on validate having already required a description, because the
            // description is dereferenced here. Only number parsing errors are caught.
            return payload.getDescription().toLowerCase().contains("agendada") ||
                    !(Preconditions.isNullOrEmpty(payload.getTime())
                            || Integer.valueOf(payload.getTime()) < 0);
        } catch (NumberFormatException ex) {
            return false;
        }

    }

    public static boolean isNull(DeliveryTypeItemPayload payload) {
        return payload == null;
    }
}
