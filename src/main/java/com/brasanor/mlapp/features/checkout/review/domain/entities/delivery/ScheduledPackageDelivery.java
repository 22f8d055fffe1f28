package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;
import org.threeten.bp.LocalDateTime;

/**
 * A delivery that can be scheduled for a specific time
 */
@Value.Immutable
@Value.Style(jdkOnly = true)
public interface ScheduledPackageDelivery extends  PackageDelivery {
    /**
     * Local date-time with no zone, interpreted in whatever zone the caller assumes.
     */
    LocalDateTime avaliableDate();
    SchedulePeriod period();
}
