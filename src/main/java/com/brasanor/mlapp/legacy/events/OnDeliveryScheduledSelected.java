/*
 * Carries a scheduled delivery choice for one package: its int id, a threetenbp LocalDate and a
 * SchedulePeriod, all set together in the constructor. The getters return them unchanged and there
 * are no setters, so the three values stay consistent with one another.
 */
package com.brasanor.mlapp.legacy.events;

import com.brasanor.mlapp.features.checkout.review.domain.entities.delivery.SchedulePeriod;

import org.threeten.bp.LocalDate;

public class OnDeliveryScheduledSelected {

    private int packageId;
    private LocalDate selectedDate;
    private SchedulePeriod schedulePeriod;

    public OnDeliveryScheduledSelected(int packageId, LocalDate selectedDate, SchedulePeriod schedulePeriod) {
        this.packageId = packageId;
        this.selectedDate = selectedDate;
        this.schedulePeriod = schedulePeriod;
    }

    public int getPackageId() {
        return packageId;
    }

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public SchedulePeriod getSchedulePeriod() {
        return schedulePeriod;
    }

}
