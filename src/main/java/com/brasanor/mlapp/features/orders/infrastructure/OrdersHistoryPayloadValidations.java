/*
 * Decides whether an order payload is complete enough to map. The infrastructure filters the
 * response stream with validate and drops orders that fail. An order needs a non-empty order
 * number. If it has deliveries, every delivery must have products, a tracking phase, and either no
 * expected date or one that parses as an ISO date-time.
 */
package com.brasanor.mlapp.features.orders.infrastructure;

import com.brasanor.mlapp.features.orders.infrastructure.models.InfoForDeliveryPayload;
import com.brasanor.mlapp.features.orders.infrastructure.models.SingleOrderPayload;
import com.brasanor.mlapp.features.orders.infrastructure.models.TrackingInfoPayload;

import org.threeten.bp.LocalDateTime;

import static com.brasanor.mlapp.utils.Preconditions.notNullOrEmpty;
import static org.threeten.bp.format.DateTimeFormatter.ISO_DATE_TIME;

public class OrdersHistoryPayloadValidations {

    public static boolean validate(SingleOrderPayload payload) {
        return payload != null
                && hasOrderNumber(payload)
                && ifPresentValidDeliveries(payload);
    }

    private static boolean hasOrderNumber(SingleOrderPayload payload) {
        return notNullOrEmpty(payload.orderNumber);
    }

    /**
     * An absent or empty delivery list passes. Otherwise the first failing delivery ends the loop
     * and fails the whole order.
     */
    private static boolean ifPresentValidDeliveries(SingleOrderPayload payload) {
        boolean isValid = true;
        if (notNullOrEmpty(payload.deliveries)) {
            for (InfoForDeliveryPayload deliveryPayload : payload.deliveries) {
                if (!validateDelivery(deliveryPayload)) {
                    isValid = false;
                    break;
                }
            }
        }
        return isValid;
    }

    private static boolean validateDelivery(InfoForDeliveryPayload deliveryPayload) {
        return deliveryPayload != null
                && notNullOrEmpty(deliveryPayload.products)
                && ifPresentvalidTracking(deliveryPayload.trackingInfo)
                && ifPresentValidDate(deliveryPayload.expectedDate);
    }

    /**
     * Tracking is required here, not optional: trackingInfo and its currentTrackingPhase must both
     * be non-null.
     */
    private static boolean ifPresentvalidTracking(TrackingInfoPayload trackingInfoPayload) {
        return trackingInfoPayload != null && trackingInfoPayload.currentTrackingPhase != null;
    }

    /**
     * Absent or empty text counts as valid. Any exception thrown by the parse marks the date
     * invalid, and the parsed value itself is discarded.
     */
    private static boolean ifPresentValidDate(String toParse) {
        boolean validDate = true;
        if (notNullOrEmpty(toParse)) {
            try {
                LocalDateTime.parse(toParse, ISO_DATE_TIME);
            } catch (Exception e) {
                validDate = false;
            }
        }
        return validDate;
    }
}
