/*
 * Screen contract the presenter drives, on top of loading and empty-state behaviour: it receives
 * the offered dates and a calendar window, toggles period selection and the continue action, and
 * shows the chosen period.
 */
package com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation;

import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

import java.util.Date;
import java.util.List;

import org.threeten.bp.LocalDate;

public interface ScheduledDeliveriesView extends LoadingContentView, EmptyStateView {
  void showDates(List<LocalDate> availableDates);

  void setupCalendarWithPeriodWindow(Date from, Date to);

  void disableSelectPeriod();

  void enableSelectPeriod();

  void disableContinueWithSchedule();

  void enableContinueWithSchedule();

  void notifyNoDeliveryDateSelected();

  void notifyNoDeliveryPeriodSelected();

  void showSelectedPeriod(String period);
}
