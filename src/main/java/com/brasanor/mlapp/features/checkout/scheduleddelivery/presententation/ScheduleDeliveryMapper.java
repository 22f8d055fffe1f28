/*
 * Turns raw time-slot strings into ScheduleDeliveryTimeSlot view models, keeping their order.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models.ScheduleDeliveryTimeSlot;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ScheduleDeliveryMapper {
  public static List<ScheduleDeliveryTimeSlot> mapTimeSlot(List<String> timeSlots) {
    List<ScheduleDeliveryTimeSlot> timeSlotList = new ArrayList<>();
    // Observable.from emits synchronously here with no scheduler, so the list is fully filled
    // before it is returned.
    Observable.from(timeSlots).subscribe(s -> timeSlotList.add(new ScheduleDeliveryTimeSlot(s)));
    return timeSlotList;
  }
}
