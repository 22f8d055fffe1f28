package mz.fb0

import mz.qc0.DeliveryPeriod
import org.threeten.bp.LocalDate

/** The date and period chosen for one package's scheduled delivery, posted to the checkout. */
data class ScheduledDeliveryEvent(val packageId: Int, val date: LocalDate?, val period: DeliveryPeriod)
