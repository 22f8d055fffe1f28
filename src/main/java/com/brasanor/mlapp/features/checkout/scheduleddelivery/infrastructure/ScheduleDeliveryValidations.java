/*
 * Null-safe predicates used as stream filters. Each overload reports whether a payload carries
 * enough data to be processed, and checks every nested field for null before reading the next one.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryDatePayload;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryPayload;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryDatesPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class ScheduleDeliveryValidations {

    /**
     * Passes only when the package and delivery type exist and Preconditions.isNullOrEmpty does
     * not flag the dates list. Any missing link returns false.
     */
    public static boolean validate(ScheduleDeliveryPayload scheduleDeliveryPayload) {
        return scheduleDeliveryPayload != null
                && scheduleDeliveryPayload.getShippingPackage() != null
                && scheduleDeliveryPayload.getShippingPackage().getDeliveryType() != null
                && (!Preconditions.isNullOrEmpty(scheduleDeliveryPayload.getShippingPackage().getDeliveryType().getDeliveryDates()));
    }

    /**
     * The same list check, for a payload that holds its dates directly. An empty list fails
     * because the size must be above zero.
     */
    public static boolean validate(ScheduleDeliveryDatesPayload scheduleDeliveryPayload) {
        return scheduleDeliveryPayload != null
                && scheduleDeliveryPayload.getDeliveryDates() != null
                && scheduleDeliveryPayload.getDeliveryDates().size() > 0;
    }

    /**
     * A date passes only when both its date string and its time slots clear isNullOrEmpty, so days
     * without slots never reach the mapping step.
     */
    public static boolean validate(ScheduleDeliveryDatePayload scheduleDeliveryDatePayload) {
        return scheduleDeliveryDatePayload != null
                && !Preconditions.isNullOrEmpty(scheduleDeliveryDatePayload.getDate())
                && !Preconditions.isNullOrEmpty(scheduleDeliveryDatePayload.getTimeSlots());
    }
}
