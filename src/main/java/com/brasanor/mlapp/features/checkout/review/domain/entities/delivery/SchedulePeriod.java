package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

/**
 * A time period for scheduling
 */
public enum SchedulePeriod {
    /**
     * Enum order defines ordinal() and compareTo, so reordering the constants changes sorting.
     */
    MORNING,
    AFTERNOON,
    EVENING;
}
