/*
 * Lists what the presenter drives on the picker's screen: the loading, error and empty states, the
 * calendar's range and deliverable days, period selection and the Done button.
 */
package mz.ud0

import java.util.Date
import org.threeten.bp.LocalDate

/** What the scheduled-delivery presenter shows. */
interface ScheduledDeliveryView {
    fun showLoading()
    fun showDatesLoading()
    fun hideLoading()
    fun showError()
    fun showEmptyState()
    fun setDateRange(minDate: Date, maxDate: Date)
    fun showAvailableDates(dates: List<LocalDate>)
    fun disablePeriodSelection()
    fun resetPeriodSelection()
    fun showSelectedPeriod(formattedPeriod: String)
    fun enableDoneButton()
    fun disableDoneButton()
}
