/*
 * Scheduled delivery option that reports TYPE_SCHEDULED and gives a date-time and a period of the
 * day instead of a day count.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

import org.immutables.value.Value;
import org.threeten.bp.LocalDateTime;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ScheduledDeliveryViewModel extends DeliveryTypeViewModel {

    @Override
    public int deliveryType() {
        return TYPE_SCHEDULED;
    }

    /**
     * The builder throws NullPointerException if this is null.
     */
    public abstract LocalDateTime avaliableDate();

    public abstract ScheduledPeriodViewModel period();

    public abstract String deliveryTypeName();
}
