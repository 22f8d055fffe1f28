/*
 * Drives the scheduled-delivery screen: fetchDates asks the RetrieveScheduleDelivery use case for
 * available days, collects each emitted ScheduleDeliveryDate as a view model, and on completion
 * sets up the calendar window and shows the dates, or the empty state if none arrived. unbind
 * drops the view and cancels the running subscription. User picks come back through
 * onDeliveryDateSelected and onPeriodSelected, which keep the selected date, its index and the
 * chosen period for later reading.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation;

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.ScheduleDeliveryDate;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models.ImmutableScheduleDeliveryViewModel;
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.models.ScheduleDeliveryViewModel;
import com.brasanor.mlapp.features.shared.factories.UISchedulerFactory;
import com.brasanor.mlapp.utils.Preconditions;
import com.brasanor.mlapp.utils.ScheduleDatesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.threeten.bp.LocalDate;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.schedulers.Schedulers;

@Singleton public class ScheduledDeliveriesPresenter {

  private ScheduledDeliveriesView view;
  private RetrieveScheduleDelivery useCase;
  /**
   * Immediate by default, so the one-argument constructor delivers results on the emitting thread;
   * the injected constructor replaces it with the factory's scheduler.
   */
  private Scheduler scheduler = Schedulers.immediate();

  private List<ScheduleDeliveryViewModel> datesViewModels;
  private Subscription subscription;
  /**
   * -1 means no date chosen; package-private, unlike the other selection fields.
   */
  int selectedDateIndex = -1;
  private int selectedPeriod = -1;
  private LocalDate selectedDate;
  /**
   * Set only by configureView; null before results arrive or after an error, and
   * onDeliveryDateSelected ignores picks while it is null.
   */
  private List<LocalDate> computedDates;


  public ScheduledDeliveriesPresenter(RetrieveScheduleDelivery useCase) {
    this.useCase = useCase;
    datesViewModels = new ArrayList<>();
  }

  @Inject public ScheduledDeliveriesPresenter(UISchedulerFactory factory, RetrieveScheduleDelivery useCase) {
    this.scheduler = factory.create();
    this.useCase = useCase;
    this.datesViewModels = new ArrayList<>();
  }

  public void bind(ScheduledDeliveriesView view) {
    this.view = view;
  }

  public void unbind() {
    this.view = null;
    if (this.subscription != null && !this.subscription.isUnsubscribed()) {
      this.subscription.unsubscribe();
    }
  }

  /**
   * view is used here without a null check, so bind must come first.
   */
  public void fetchDates(String basket, String zipcode, int packageId) {
    view.showLoadingContent();
    if (this.datesViewModels != null) {
      this.datesViewModels.clear();
    }
    // Each emitted date is added; completion builds the view, and an error clears earlier
    // selection state and shows the empty state.
    this.subscription = useCase.getDates(basket, zipcode, packageId).observeOn(scheduler).subscribe(this::addDate, this::notifyError, this::notifyResults);
  }

  private void addDate(ScheduleDeliveryDate date) {
    this.datesViewModels.add(ImmutableScheduleDeliveryViewModel.builder()
      .localDate(ScheduleDatesUtils.localDateFromIso8601String(date.date()))
      .timeSlots(ScheduleDeliveryMapper.mapTimeSlot(date.timeSlots()))
      .build());
  }

  private void notifyResults() {
    if (this.view != null) {
      if (Preconditions.notNullOrEmpty(datesViewModels)) {
        configureView();
      } else {
        view.showEmptyState();
      }
      this.view.hideLoading();
    }
  }

  private void notifyError(Throwable throwable) {
    computedDates = null;
    selectedDateIndex = -1;
    selectedPeriod = -1;
    selectedDate = null;
    if (this.view != null) {
      this.view.disableContinueWithSchedule();
      this.view.disableSelectPeriod();
      this.view.showEmptyState();
      this.view.hideLoading();
    }
  }

  /**
   * Precondition: an offered date has been selected, otherwise selectedDateIndex is -1 and
   * ArrayList.get throws IndexOutOfBoundsException.
   */
  public ScheduleDeliveryViewModel getAvaliablePeriodsForCurrentDate() {
    return datesViewModels.get(selectedDateIndex);
  }

  public void onPeriodSelected(int index, String period) {
    selectedPeriod = index;
    view.showSelectedPeriod(period);
    view.enableContinueWithSchedule();
  }

  public void onDeliveryDateSelected(Date selected) {
    if (computedDates != null) {
      selectedDate = ScheduleDatesUtils.fromLegacyDate(selected);
      // indexOf gives -1 when the picked day is not an offered date; the period is reset because
      // it belonged to the previous day.
      selectedDateIndex = computedDates.indexOf(selectedDate);
      selectedPeriod = -1;
      view.enableSelectPeriod();
    }
  }

  private void configureView() {
    // The window spans whole months: it opens on the first day of the first entry's month and
    // closes on the last day of the last entry's month, so one offered day mid-month still shows
    // its full month.
    Date minDate = ScheduleDatesUtils.calendarAtFirstDayOfMonth(this.datesViewModels.get(0).localDate()).getTime();
    Date maxDate = ScheduleDatesUtils.calendarAtLastDayOfMonth(this.datesViewModels.get(this.datesViewModels.size() - 1).localDate()).getTime();
    view.setupCalendarWithPeriodWindow(minDate, maxDate);
    view.disableContinueWithSchedule();
    view.disableSelectPeriod();
    computedDates = getLocalDates();
    view.showDates(computedDates);
    view.hideEmptyState();
  }

  /**
   * Copies each view model's date in list order, so an index here matches the same index in
   * datesViewModels.
   */
  public List<LocalDate> getLocalDates() {
    List<LocalDate> dates = new ArrayList<>();
    if (datesViewModels != null && datesViewModels.size() > 0) {
      Observable.from(datesViewModels)
        .subscribe(localDateScheduleDeliveryViewModel -> {
          dates.add(localDateScheduleDeliveryViewModel.localDate());
        });
    }
    return dates;
  }

  public int getSelectedPeriod() {
    return selectedPeriod;
  }

  public LocalDate getSelectedDate() {
    return selectedDate;
  }

}
