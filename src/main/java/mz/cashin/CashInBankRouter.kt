/*
 * Drives three view groups of one activity in order. The start group loads the disclaimer from the
 * wallet service, continue opens the amount group, and confirm sends the deposit, whose feedback
 * fills the success group. The two immutable state objects, start and amount, are replaced with
 * copy on every change and then re-rendered, and show keeps exactly one group visible. The
 * disclaimer call also supplies the text shown while a deposit runs.
 */
package mz.cashin

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brasanor.magalupay.cashinbank.CashInBankAddAmountState
import com.brasanor.magalupay.cashinbank.CashInBankStartState
import com.brasanor.magalupay.cashinbank.CashInBankSuccessState
import com.brasanor.magalupay.cashinbank.payload.OperationFeedback
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import mz.logging.LogUtil
import mz.resources.R
import mz.walletops.WalletOps

/**
 * The cash-in by bank transfer on cash_in_bank_activity: the start (the server's disclaimer), the amount to add
 * (typed in cents), then the deposit's feedback from the wallet's server.
 */
class CashInBankRouter @Inject constructor(private val activity: Activity, private val service: WalletOps) {

    private val disposables = CompositeDisposable()
    /**
     * Starts in the loading state with an empty disclaimer and no error, so the first render shows
     * the spinner and disables continue.
     */
    private var start = CashInBankStartState("", true, null)
    private var amount = CashInBankAddAmountState("", 0, null, null, "", false, null)

    fun start() {
        show(R.id.cashin_bank_start_group)
        renderStart()
        // Success stores the disclaimer and keeps the loading disclaimer for the amount step;
        // failure keeps the error, so continue stays disabled.
        disposables.add(service.cashInBank().subscribe({ info ->
            start = start.copy(disclaimer = info.disclaimer, loading = false)
            amount = amount.copy(loadingDisclaimer = info.loadingDisclaimer)
            renderStart()
        }, { error ->
            LogUtil.e(error)
            start = start.copy(loading = false, error = error)
            renderStart()
        }))
        activity.findViewById<Button>(R.id.cashin_bank_start_continue).setOnClickListener { addAmount() }
    }

    private fun renderStart() {
        loading(start.loading)
        activity.findViewById<TextView>(R.id.cashin_bank_disclaimer).text =
            start.error?.let { activity.getString(R.string.cashin_error) } ?: start.disclaimer
        activity.findViewById<Button>(R.id.cashin_bank_start_continue).isEnabled = !start.loading && start.error == null
    }

    private fun addAmount() {
        show(R.id.cashin_bank_amount_group)
        activity.findViewById<EditText>(R.id.cashin_bank_amount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                // Keeps only the digits, then drops leading zeros. Typing "R$ 012,50" gives
                // "01250", then "1250", length 4; "000" gives "", length 0, which disables
                // confirm.
                val digits = s.filter(Char::isDigit).toString().trimStart('0')
                // Any edit clears an earlier deposit error.
                amount = amount.copy(amount = digits, amountLength = digits.length, error = null)
                renderAmount()
            }
        })
        activity.findViewById<Button>(R.id.cashin_bank_confirm).setOnClickListener { deposit() }
        renderAmount()
    }

    private fun deposit() {
        // Rendering with loading set disables confirm, so no second deposit starts while one runs.
        amount = amount.copy(loading = true, error = null)
        renderAmount()
        // The digits are sent as cents, so "1250" deposits 1250.
        disposables.add(service.cashInBankDeposit(amount.amount.toLong()).subscribe({ feedback ->
            amount = amount.copy(loading = false, operationFeedback = feedback)
            renderSuccess(success(feedback))
        }, { error ->
            LogUtil.e(error)
            // On failure the amount group stays visible with the error's message under it.
            amount = amount.copy(loading = false, error = error)
            renderAmount()
        }))
    }

    private fun renderAmount() {
        loading(amount.loading)
        activity.findViewById<TextView>(R.id.cashin_bank_value).text =
            NumberFormat.getCurrencyInstance(Locale("pt", "BR")).format((amount.amount.toLongOrNull() ?: 0L) / 100.0)
        activity.findViewById<TextView>(R.id.cashin_bank_loading_disclaimer).apply {
            text = amount.loadingDisclaimer
            // The loading disclaimer shows only while a deposit runs.
            visibility = if (amount.loading) View.VISIBLE else View.GONE
        }
        activity.findViewById<TextView>(R.id.cashin_bank_amount_error).apply {
            text = amount.error?.message
            visibility = if (amount.error == null) View.GONE else View.VISIBLE
        }
        // Confirm needs at least one significant digit and no deposit in flight.
        activity.findViewById<Button>(R.id.cashin_bank_confirm).isEnabled = amount.amountLength > 0 && !amount.loading
    }

    /**
     * Missing feedback texts become empty strings, so a section without a title is dropped when
     * rendered.
     */
    private fun success(feedback: OperationFeedback) = CashInBankSuccessState(
        feedback.titleStatus.orEmpty(),
        feedback.descriptionStatus.orEmpty(),
        feedback.operationType.title.orEmpty(),
        feedback.operationType.description.orEmpty(),
        feedback.operationValueCredit?.title.orEmpty(),
        feedback.operationValueCredit?.description.orEmpty(),
        feedback.operationConclusion?.title.orEmpty(),
        feedback.operationConclusion?.description.orEmpty(),
        feedback.btnPrimary.orEmpty()
    )

    private fun renderSuccess(state: CashInBankSuccessState) {
        show(R.id.cashin_bank_success_group)
        activity.findViewById<TextView>(R.id.cashin_bank_success_title).text = state.title
        activity.findViewById<TextView>(R.id.cashin_bank_success_description).text = state.description
        // Builds one "title: value" line per section with a non-empty title; if the credit title
        // is empty, only two lines remain.
        activity.findViewById<TextView>(R.id.cashin_bank_success_operation).text = listOf(
            state.operationTitle to state.operationValue,
            state.operationCreditTitle to state.operationCreditValue,
            state.operationTimeTitle to state.operationTimeValue
        ).filter { it.first.isNotEmpty() }.joinToString("\n") { (title, value) -> "$title: $value" }
        activity.findViewById<Button>(R.id.cashin_bank_success_close).apply {
            text = state.btnPrimary
            setOnClickListener { activity.finish() }
        }
    }

    /**
     * After each call exactly one of the three groups is visible; any other id hides all three.
     */
    private fun show(group: Int) = listOf(R.id.cashin_bank_start_group, R.id.cashin_bank_amount_group, R.id.cashin_bank_success_group)
        .forEach { activity.findViewById<View>(it).visibility = if (it == group) View.VISIBLE else View.GONE }

    private fun loading(visible: Boolean) {
        activity.findViewById<View>(R.id.cashin_bank_loading).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
