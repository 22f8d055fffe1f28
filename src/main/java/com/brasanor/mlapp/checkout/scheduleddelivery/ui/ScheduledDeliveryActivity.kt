/*
 * Lets the user choose a delivery date on a calendar and a delivery period from a picker, then
 * reports the choice to the rest of the app. The injected presenter owns the selection state and
 * the loading. This activity implements the presenter's view callbacks, toggling the date
 * container, error component, loading bar and buttons by view id. Date taps and period picks are
 * forwarded to the presenter and tracked. The done button validates both choices, maps the chosen
 * period name to a DeliveryPeriod, publishes a ScheduledDeliveryEvent and finishes with RESULT_OK.
 * Subscriptions and the presenter's view are released in onDestroy.
 */
package com.brasanor.mlapp.checkout.scheduleddelivery.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.theme.model.Theme
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject

import io.reactivex.rxkotlin.plusAssign
import io.reactivex.Observable
import org.threeten.bp.LocalDate
import mz.buttonres.ColorRes
import shared.addressres.IdRes2
import mz.pixres.LayoutRes
import shared.addressres.StringRes2
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.ev0.ThemeColor
import mz.fb0.ScheduledDeliveryEvent
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import mz.qc0.DeliveryPeriod
import mz.onErrorResumeNext.ViewHelper
import mz.r8.EventPublisher
import mz.ta0.PeriodPickerDialog
import mz.logging.LogUtil
import mz.ud0.ScheduledDeliveryPresenter
import mz.ud0.ScheduledDeliveryView
import mz.vd0.PeriodsModel
import mz.vd0.TimeSlot
import dagger.android.AndroidInjection
import mz.tracking.TrackerManager
import mz.errorview.ConnectionEvent as ErrorOutput

class ScheduledDeliveryActivity : BaseActivity(LayoutRes.activity_scheduled_delivery_newer), ScheduledDeliveryView, OnDateSelectedListener {

  @Inject
  lateinit var presenter: ScheduledDeliveryPresenter

  @Inject
  lateinit var trackerManager: TrackerManager

  private val basketId by lazy { intent.getStringExtra(ARG_BASKET) }
  private val zipcode by lazy { intent.getStringExtra(ARG_ZIPCODE) }
  /**
   * The default is -1 when the extra is absent, and onCreate treats any negative value as missing.
   */
  private val packageId by lazy { intent.getIntExtra(ARG_PACKAGE, -1) }
  private val disposables = CompositeDisposable()
  /**
   * Holds the period names last built for the picker. submitSelection indexes into this array with
   * the presenter's selected index, so it only has entries once the picker has been opened.
   */
  private var periods = arrayOf<String>()

  companion object {
    private const val ARG_PACKAGE = "arg.package"
    private const val ARG_BASKET = "arg.basket"
    private const val ARG_ZIPCODE = "arg.zipcode"

    // basketId and zipcode may be null, and onCreate then skips the initial load.
    @JvmStatic
    fun createIntent(
        from: Context?,
        basketId: String?,
        zipcode: String?,
        packageId: Int,
    ): Intent = Intent(from, ScheduledDeliveryActivity::class.java).apply {
      putExtra(ARG_BASKET, basketId)
      putExtra(ARG_ZIPCODE, zipcode)
      putExtra(ARG_PACKAGE, packageId)
    }
  }

  override fun showEmptyState() {
  }

  override fun enableDoneButton() {
    findViewById<Button>(IdRes2.btn_schedule_done).isEnabled = true
  }

  /**
   * Switches from the error view back to the date container and decorates the calendar. One
   * decorator gets the available dates, and the other gets the presenter's highlighted days drawn
   * in the base_slot_2 color.
   */
  override fun showAvailableDates(dates: List<LocalDate>) {
    findViewById<ErrorComponent>(IdRes2.view_error).visibility = android.view.View.GONE
    findViewById<ScrollView>(IdRes2.view_container_date).visibility = android.view.View.VISIBLE

    val calendarView = findViewById<MaterialCalendarView>(IdRes2.calendar_view)
    calendarView.addDecorator(
        ScheduleDeliveryDisabledDayDecorator(
            dates,
        ),
    )
    val colorPrimary = ContextCompat.getColor(baseContext, ColorRes.base_slot_2)
    calendarView.addDecorator(
        ScheduleDeliverySelectedDayDecorator(
            presenter.highlightedDays(),
            colorPrimary,
        ),
    )
  }

  /**
   * Bounds are applied through the calendar's state editor and take effect only on commit.
   */
  override fun setDateRange(minDate: Date, maxDate: Date) {
    val calendarView = findViewById<MaterialCalendarView>(IdRes2.calendar_view)
    calendarView.state().edit()
        .setMinimumDate(minDate)
        .setMaximumDate(maxDate)
        .commit()
  }

  override fun disablePeriodSelection() {
    findViewById<CardView>(IdRes2.container_pickup_period).isEnabled = false
  }

  override fun disableDoneButton() {
    findViewById<Button>(IdRes2.btn_schedule_done).isEnabled = false
  }

  override fun showDatesLoading() {
    findViewById<ProgressBar>(IdRes2.progress_dates).visibility = android.view.View.VISIBLE
  }

  override fun showError() {
    findViewById<ScrollView>(IdRes2.view_container_date).visibility = android.view.View.GONE
    findViewById<ErrorComponent>(IdRes2.view_error).visibility = android.view.View.VISIBLE
  }

  override fun hideLoading() {
    findViewById<ProgressBar>(IdRes2.progress_dates).visibility = android.view.View.GONE
  }

  override fun showSelectedPeriod(formattedPeriod: String) {
    findViewById<TextView>(IdRes2.label_selection_status).setText(StringRes2.selected)
    findViewById<TextView>(IdRes2.label_selected_period).text = formattedPeriod
  }

  /**
   * Counterpart of disablePeriodSelection and showSelectedPeriod: it restores the prompt text,
   * clears the chosen period and makes the card clickable again.
   */
  override fun resetPeriodSelection() {
    findViewById<TextView>(IdRes2.label_selection_status).setText(StringRes2.label_scheduled_delivery_pickup_period)
    findViewById<TextView>(IdRes2.label_selected_period).text = ""

    findViewById<CardView>(IdRes2.container_pickup_period).isEnabled = true
  }

  /**
   * Injection must come before super.onCreate so the presenter and tracker exist, and the view is
   * attached only after setupViews has wired the listeners. The first load runs only when basket
   * id and zipcode are non-empty and the package id is not negative.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setupViews()
    presenter.attachView(this)
    if (!basketId.isNullOrEmpty() && !zipcode.isNullOrEmpty() && packageId > -1) {
      presenter.loadDates(basketId, zipcode, packageId)
    }
  }

  override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(ContextWrapper2(newBase, null))
  }

  private fun setupViews() {
    // Only TryAgain outputs from the error component pass the filter, so the cast after it cannot
    // fail. The subscription is kept in disposables so that onDestroy can clear it.
    val disposable = findViewById<ErrorComponent>(IdRes2.view_error)
        .output
        .filter { it is ErrorOutput.TryAgain }
        .map { it as ErrorOutput.TryAgain }
        .subscribe({ onErrorTryAgain(it) }, LogUtil::e)
    disposables += disposable
    findViewById<CardView>(IdRes2.container_pickup_period).setOnClickListener { view: android.view.View ->
      onPickupPeriodClick(
          view,
      )
    }
    findViewById<Button>(IdRes2.btn_schedule_done)
        .setOnClickListener { view: android.view.View -> onDoneClick(view) }
    setupToolbar()
    setupDateListener()
    // The done button takes its color from the theme's supportSlot3 value rather than from a fixed
    // resource.
    ViewHelper.applyThemeColor(
        findViewById<Button>(IdRes2.btn_schedule_done),
        object : ThemeColor.Custom() {
          override fun resolve(theme: Theme): Int {
            return theme.supportSlot3
          }
        },
    )
  }

  private fun onPickupPeriodClick(view: android.view.View) {
    showPeriodPicker()
  }

  private fun onDoneClick(view: android.view.View) {
    submitSelection()
  }

  /**
   * Order matters here: a missing period is reported before a missing date, and each case shows a
   * toast and returns without tracking or publishing.
   */
  private fun submitSelection() {
    if (presenter.selectedPeriodIndex() == -1) {
      Toast.makeText(this, StringRes2.select_a_period, Toast.LENGTH_LONG).show()
      return
    }
    if (presenter.selectedDate() == null) {
      Toast.makeText(this, StringRes2.select_a_date, Toast.LENGTH_LONG).show()
      return
    }
    trackSave()
    // The mapping is an exact string match on the period name: 'manhã' gives MORNING, 'tarde'
    // gives AFTERNOON, and any other name falls through to EVENING.
    val period = periods[presenter.selectedPeriodIndex()]
    val deliveryPeriod = if (period == "manhã") {
      DeliveryPeriod.MORNING
    } else if (period == "tarde") {
      DeliveryPeriod.AFTERNOON
    } else {
      DeliveryPeriod.EVENING
    }
    // The choice travels as an event carrying the package id, date and period. The activity result
    // itself only signals RESULT_OK and carries no data.
    EventPublisher.publish(ScheduledDeliveryEvent(packageId, presenter.selectedDate(), deliveryPeriod))
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun showPeriodPicker() {
    // This local array shadows the field but is the same instance that buildPeriods stored, so the
    // picker callback and submitSelection index the same list.
    val periods = buildPeriods(presenter.periodsModel())
    PeriodPickerDialog.newInstance(
        periods,
        StringRes2.title_periods,
    ) { index: Int -> onPeriodSelected(periods, index) }
        .show(supportFragmentManager, PeriodPickerDialog.TAG)
  }

  private fun onPeriodSelected(periods: Array<String>, index: Int) {
    val period = periods[index]
    presenter.selectPeriod(index, period)
    trackPeriodSelected(period)
  }

  /**
   * Deselection events are ignored, and only a newly selected day updates the presenter and is
   * tracked.
   */
  override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, isSelected: Boolean) {
    if (isSelected) {
      presenter.selectDate(date.date)
      trackDateSelected(date)
    }
  }

  override fun showLoading() {
  }

  /**
   * The presenter loses its view and the error-component subscription is disposed before the
   * activity itself is destroyed.
   */
  override fun onDestroy() {
    presenter.detachView()
    disposables.clear()
    super.onDestroy()
  }

  private fun setupToolbar() {
    findViewById<MlToolbarView>(IdRes2.toolbar)?.apply {
      configure(
          ToolbarConfig(
              getString(StringRes2.title_activity_schedule_delivery),
          ),
      )
      setOnBackNavigationClickListener(
          object : BackNavigationListener {
            override fun onBackNavigationClick() {
              finish()
            }
          },
      )
    }
  }

  private fun setupDateListener() {
    val dateChangedListener = findViewById<MaterialCalendarView>(IdRes2.calendar_view)
    dateChangedListener.setOnDateChangedListener(this)
  }

  /**
   * Used by the retry path, it reloads with the same extras as onCreate but does not repeat
   * onCreate's validity check.
   */
  private fun loadPeriods() {
    presenter.loadDates(basketId, zipcode, packageId)
  }

  private fun onErrorTryAgain(action: ErrorOutput.TryAgain) {
    loadPeriods()
  }

  /**
   * fromIterable emits synchronously on subscribe here, so every slot name is appended before the
   * list is converted. A null model or a null slot list yields an empty array, and the result also
   * replaces the periods field.
   */
  private fun buildPeriods(model: PeriodsModel?): Array<String> {
    val periods = ArrayList<String>()
    model?.timeSlots()?.let { slots ->
      Observable.fromIterable(slots)
          .subscribe({ timeSlot: TimeSlot -> addPeriod(periods, timeSlot) }) { throwable: Throwable? ->
            logError(
                throwable!!,
            )
          }
    }
    this.periods = periods.toTypedArray()
    return this.periods
  }

  private fun addPeriod(slots: ArrayList<String>, timeSlot: TimeSlot) {
    slots.add(timeSlot.name())
  }

  private fun trackSave() {
    trackerManager.trackEvent("Entrega - Agendada", "Salvar", "")
  }

  private fun trackDateSelected(calendarDay: CalendarDay?) {
    if (calendarDay != null) {
      // Formats the date as day/month/year with the calendar's month field incremented by one, so
      // a month field of 2 is written as 3.
      val action = "${calendarDay.day}/${calendarDay.month + 1}/${calendarDay.year}"
      trackerManager.trackEvent("Entrega - Agendada", "Selecionar data", action)
    }
  }

  private fun trackPeriodSelected(period: String) {
    trackerManager.trackEvent("Entrega - Agendada", "Período", period)
  }

  private fun logError(throwable: Throwable) {
    LogUtil.f(throwable, throwable.message)
  }
}
