/*
 * Drives the scheduled-delivery picker. loadDates fetches a package's deliverable dates with their
 * time slots, keeps them by day, and hands the view a month-aligned range and the days to mark.
 * Picking a date clears the period and turns Done off; picking a period turns Done on. Attach a
 * view before loading. Detaching drops the view and cancels a fetch in progress.
 */
package mz.ud0

import com.brasanor.mlapp.features.checkout.scheduleddelivery.domain.RetrieveScheduleDelivery
import com.brasanor.mlapp.features.checkout.scheduleddelivery.presententation.ScheduleDeliveryMapper
import com.brasanor.mlapp.utils.ScheduleDatesUtils
import java.util.Date
import mz.vd0.PeriodsModel
import mz.vd0.TimeSlot
import org.threeten.bp.LocalDate
import rx.Scheduler
import rx.Subscription

/**
 * The dates a package can be delivered on (from the basket's scheduled shipment) and the date and
 * period the user picks. A new date clears the period: periods belong to a date.
 */
class ScheduledDeliveryPresenter(private val retrieve: RetrieveScheduleDelivery, private val scheduler: Scheduler) {

    private var view: ScheduledDeliveryView? = null
    private var subscription: Subscription? = null
    private var periods: Map<LocalDate, PeriodsModel> = emptyMap()
    private var selectedDate: LocalDate? = null
    /**
     * -1 means no period is chosen.
     */
    private var selectedPeriod = -1

    fun attachView(view: ScheduledDeliveryView) {
        this.view = view
    }

    fun detachView() {
        view = null
        subscription?.unsubscribe()
    }

    fun loadDates(basketId: String?, zipcode: String?, packageId: Int) {
        view?.showDatesLoading()
        // Cancels the previous fetch so an older answer can't overwrite newer dates.
        subscription?.unsubscribe()
        // Entries without a date are dropped, and toList gathers the rest so the view gets a
        // single callback when the fetch completes.
        subscription = retrieve.getDates(basketId, zipcode, packageId)
            .filter { it.date() != null }
            .map { ScheduleDatesUtils.localDateFromIso8601String(it.date()) to periodsOf(it.timeSlots().orEmpty()) }
            .toList()
            .observeOn(scheduler)
            .subscribe({ onDates(it) }, { onError() })
    }

    private fun periodsOf(keys: List<String>) =
        PeriodsModel(ScheduleDeliveryMapper.mapTimeSlot(keys).map { TimeSlot(it.timeslot, it.translation) })

    private fun onDates(dates: List<Pair<LocalDate, PeriodsModel>>) {
        // With no view attached the result is discarded and periods keeps its previous value.
        val view = view ?: return
        // A date listed twice keeps the periods of its last entry.
        periods = dates.toMap()
        if (dates.isEmpty()) {
            view.showEmptyState()
        } else {
            // The calendar runs from the first day of the first date's month to the last day of the last one's.
            val sorted = periods.keys.sorted()
            // Deliverable days on the 12th and 28th of one month and the 3rd of the next give a
            // range from the 1st of the first month to the last day of the next.
            view.setDateRange(
                ScheduleDatesUtils.calendarAtFirstDayOfMonth(sorted.first()).time,
                ScheduleDatesUtils.calendarAtLastDayOfMonth(sorted.last()).time
            )
            view.disableDoneButton()
            view.disablePeriodSelection()
            view.showAvailableDates(sorted)
        }
        view.hideLoading()
    }

    private fun onError() {
        view?.showError()
        view?.hideLoading()
    }

    /** The days the calendar marks as deliverable. */
    fun highlightedDays(): List<LocalDate> = periods.keys.sorted()

    fun selectDate(date: Date) {
        selectedDate = ScheduleDatesUtils.fromLegacyDate(date)
        selectedPeriod = -1
        view?.resetPeriodSelection()
        view?.disableDoneButton()
    }

    /** The periods of the chosen date; null while no deliverable date is chosen. */
    fun periodsModel(): PeriodsModel? = selectedDate?.let { periods[it] }

    fun selectPeriod(index: Int, period: String) {
        selectedPeriod = index
        view?.showSelectedPeriod(period)
        view?.enableDoneButton()
    }

    fun selectedPeriodIndex(): Int = selectedPeriod

    fun selectedDate(): LocalDate? = selectedDate
}
