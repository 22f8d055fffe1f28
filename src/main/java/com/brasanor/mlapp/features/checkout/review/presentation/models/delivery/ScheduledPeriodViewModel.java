/*
 * Part of the day returned by ScheduledDeliveryViewModel.period().
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.delivery;

public enum ScheduledPeriodViewModel {

    MORNING, AFTERNOON, EVENING
}
