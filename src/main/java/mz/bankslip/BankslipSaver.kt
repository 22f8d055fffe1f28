/*
 * Schedules and cancels a bank slip's due-date reminder through the system alarm service. save
 * sets a wall-clock alarm that wakes the device at dueDate, in epoch milliseconds, and fires the
 * notifier's pending intent built from the slip. reset cancels the alarm that matches the
 * notifier's service intent.
 */
package mz.bankslip

import android.app.AlarmManager
import android.content.Context
import com.brasanor.checkout.model.Bankslip
import com.brasanor.mlapp.checkout.bankslipservice.BankslipDueDateNotifierService
import javax.inject.Inject

/** Keeps a bank slip to remind of: on its due date the bank slip notifier tells the customer, with its code. */
class BankslipSaver @Inject constructor(private val context: Context) {
    fun save(bankslip: Bankslip, dueDate: Long) {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.set(AlarmManager.RTC_WAKEUP, dueDate,
            BankslipDueDateNotifierService.createBankslipPendingIntent(context, bankslip))
    }

    /** Forgets the bank slip kept: its reminder is not sent (at logout). */
    fun reset() {
        val alarms = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarms.cancel(BankslipDueDateNotifierService.createServicePendingIntent(context))
    }
}
