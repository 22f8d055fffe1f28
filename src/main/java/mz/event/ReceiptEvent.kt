/*
 * Defines the receipt screen's events: argument-free ones as singletons, and classes carrying the
 * bank, bankslips or Pix code they act on; the injectable factory hands out the button events.
 */
package mz.event

import mz.bankapp.Bank
import mz.disclaimer.DisclaimerType
import mz.model.ReceiptBankslip
import javax.inject.Inject

/** What the receipt's rows ask the receipt screen to do. */
sealed class ReceiptEvent {
    object CopyBarcode : ReceiptEvent()
    object SaveBankslip : ReceiptEvent()
    object OpenOrders : ReceiptEvent()
    object OpenWallet : ReceiptEvent()
    object ActivateAccount : ReceiptEvent()
    class OpenThirdPartyApp(val bank: Bank) : ReceiptEvent()
    class PrintReceipt(val bankslips: List<ReceiptBankslip>) : ReceiptEvent()
    class CopyPixCode(val code: String, val disclaimerType: DisclaimerType) : ReceiptEvent()
}

/** The events of the receipt's buttons. */
class ReceiptEventFactory @Inject constructor() {
    /**
     * These are objects, so each call returns the same instance and events compare by identity.
     */
    fun copyBarcode(): ReceiptEvent = ReceiptEvent.CopyBarcode
    fun saveBankslip(): ReceiptEvent = ReceiptEvent.SaveBankslip
    fun openOrders(): ReceiptEvent = ReceiptEvent.OpenOrders
}
