/*
 * Implements ScheduleDeliverySource on top of the ApiGee scheduled-shipment call. Each response is
 * validated as a whole and then split into its individual delivery dates. Each date is validated
 * again, and the dates that pass are turned into immutable ScheduleDeliveryDate values. The
 * injected scheduler decides where the network subscription runs.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ImmutableScheduleDeliveryDate;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ScheduleDeliveryDate;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ScheduleDeliverySource;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryDatePayload;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.infrastructure.models.ScheduleDeliveryPayload;
import com.brasanor.mlapp.networking.ApiGee;

import rx.Observable;
import rx.Scheduler;

public class ScheduleDeliveryInfrastructure implements ScheduleDeliverySource {
    private ApiGee apiGee;
    private Scheduler scheduler;

    public ScheduleDeliveryInfrastructure(ApiGee apiGee, Scheduler scheduler) {
        this.apiGee = apiGee;
        this.scheduler = scheduler;
    }

    @Override
    public Observable<ScheduleDeliveryDate> getDates(String cartId, String zipcode, int packageId) {
        // A response that fails validation is dropped, so the stream completes empty instead of
        // raising an error. The flatMap relies on that earlier filter, because it reads
        // shippingPackage, deliveryType and deliveryDates without null checks. For example, a
        // response with three dates, one of them without slots, emits two values.
        return apiGee.getScheduledShipment(cartId,zipcode,packageId)
                .subscribeOn(scheduler)
                .filter(scheduleDeliveryPayload -> ScheduleDeliveryValidations.validate(scheduleDeliveryPayload))
                .flatMap(scheduleDeliveryPayload -> Observable.from(scheduleDeliveryPayload.getShippingPackage().getDeliveryType().getDeliveryDates()))
                .filter(scheduleDeliveryDatePayload -> ScheduleDeliveryValidations.validate(scheduleDeliveryDatePayload))
                .map(scheduleDeliveryDatePayload -> map(scheduleDeliveryDatePayload));
    }

    /**
     * Builder.timeSlots copies the list and throws NullPointerException on any null element. The
     * earlier validation has already rejected dates whose slot list is null or flagged empty.
     */
    private ScheduleDeliveryDate map(ScheduleDeliveryDatePayload scheduleDeliveryDatePayload) {
        return ImmutableScheduleDeliveryDate.builder()
                .timeSlots(scheduleDeliveryDatePayload.getTimeSlots())
                .date(scheduleDeliveryDatePayload.getDate())
                .build();
    }
}
