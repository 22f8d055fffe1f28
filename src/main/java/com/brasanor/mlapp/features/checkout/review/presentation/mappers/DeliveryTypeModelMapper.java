/*
 * Converts a package's delivery option into the delivery-type view model shown on the review
 * screen. The public entry for conventional and scheduled options picks the model by the option's
 * runtime type. A scheduled option also has its period converted to the view enum. Pickup-store
 * options use their own public entry. All methods are static and keep no state.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.mappers;

import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ConventionalPackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.PickupStorePackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod;
import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.ScheduledPackageDelivery;
import com.brasanor.mlapp.features.checkout.review.domain.entities.shippment.ShippmentPackage;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ConventionalDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.DeliveryTypeViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ImmutableConventionalDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ImmutablePickupStoreDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ImmutableScheduledDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.PickupStoreDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.review.presentation.models.delivery.ScheduledPeriodViewModel;

public class DeliveryTypeModelMapper {

    /**
     * Dispatches on runtime type: a ScheduledPackageDelivery goes to mappedScheduled, and anything
     * else is cast to ConventionalPackageDelivery. A pickup-store option passed here therefore
     * fails with ClassCastException. OrderModelMapper keeps pickup-store packages off this path by
     * partitioning them out first.
     */
    public static DeliveryTypeViewModel mappedConventionalOrScheduled(ShippmentPackage shippmentPackage) {
        return (shippmentPackage.deliveryOption() instanceof ScheduledPackageDelivery ?
                mappedScheduled(((ScheduledPackageDelivery) shippmentPackage.deliveryOption()))
                : mappedConventional((ConventionalPackageDelivery) shippmentPackage.deliveryOption()));
    }

    private static ConventionalDeliveryViewModel mappedConventional(ConventionalPackageDelivery packageDelivery) {
        return ImmutableConventionalDeliveryViewModel.builder()
                .deliveryTypeName(packageDelivery.name())
                .avalaibilityInDaysForDelivery(packageDelivery.avalaibilityInDaysForDelivery())
                .build();

    }

    /**
     * Unlike the conventional model, the scheduled model carries the available date and period
     * instead of availability in days.
     */
    private static ScheduledDeliveryViewModel mappedScheduled(ScheduledPackageDelivery packageDelivery) {
        return ImmutableScheduledDeliveryViewModel.builder()
                .deliveryTypeName(packageDelivery.name())
                .avaliableDate(packageDelivery.avaliableDate())
                .period(mappedPeriod(packageDelivery.period())).build();
    }

    /**
     * Chained comparisons: MORNING and AFTERNOON map to their namesakes. Every other value,
     * including null because == is used, falls through to EVENING.
     */
    private static ScheduledPeriodViewModel mappedPeriod(SchedulePeriod schedulePeriod) {
        return schedulePeriod == SchedulePeriod.MORNING ? ScheduledPeriodViewModel.MORNING
                : schedulePeriod == SchedulePeriod.AFTERNOON ? ScheduledPeriodViewModel.AFTERNOON : ScheduledPeriodViewModel.EVENING;
    }

    /**
     * Used for pickup-store packages. It copies the same name and availability-in-days fields as
     * the conventional model, with no date or period.
     */
    public static PickupStoreDeliveryViewModel mappedPickupStore(PickupStorePackageDelivery packageDelivery) {
        return ImmutablePickupStoreDeliveryViewModel.builder()
                .deliveryTypeName(packageDelivery.name())
                .avalaibilityInDaysForDelivery(packageDelivery.avalaibilityInDaysForDelivery())
                .build();
    }

}
