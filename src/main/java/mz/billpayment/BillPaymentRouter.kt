/*
 * Validates typed bill barcodes and drives the bill payment flow across four view groups of one
 * activity. Barcodes checks the digits, and BillPaymentSession carries a pasted code from the
 * scanner screen back to the payment screen. BillPaymentRouter holds the input and review states
 * and redraws the right group after every change: input first, review once the wallet service
 * returns the bill, then success after payment. BillScannerRouter lets the user choose between
 * typing and pasting and reports that choice as the activity's result.
 */
package mz.billpayment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.brasanor.magalupay.billpayment.inputbarcode.state.InputBarcodeState
import com.brasanor.magalupay.billpayment.review.presentation.model.ReviewInfo
import com.brasanor.magalupay.billpayment.review.state.ReviewState
import com.brasanor.magalupay.billpayment.scanner.BillScannerActivity
import com.brasanor.magalupay.billpayment.success.SuccessState
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mz.logging.LogUtil
import mz.walletops.WalletOps

/** The typed line of a bill: 47 digits (bank bills) or 48 (utility and tax bills), with their check digits. */
object Barcodes {

    /**
     * Keeps only digits, so dots and spaces in a typed line don't count: "1234.5 6" becomes
     * "123456".
     */
    fun digits(text: String) = text.filter(Char::isDigit)

    fun isValid(text: String): Boolean {
        val code = digits(text)
        // Any length other than 47 or 48 digits is invalid.
        return when (code.length) {
            // Checks three fields, each by mod 10 against the digit that follows it: digits 0–8
            // against digit 9, 10–19 against 20, and 21–30 against 31. The rest of the line is not
            // checked here.
            47 -> listOf(0 to 9, 10 to 20, 21 to 31).all { (from, dv) -> mod10(code.substring(from, dv)) == code[dv] - '0' }
            // The third digit picks the algorithm: 6 or 7 means mod 10 for every block, anything
            // else means mod 11. There are four 12-digit blocks, each made of 11 digits and its
            // check digit at block*12+11; block 2, for example, checks digits 24–34 against digit
            // 35.
            48 -> {
                val check: (String) -> Int = if (code[2] == '6' || code[2] == '7') ::mod10 else ::mod11
                (0 until 4).all { block -> check(code.substring(block * 12, block * 12 + 11)) == code[block * 12 + 11] - '0' }
            }
            else -> false
        }
    }

    /**
     * Weights digits 2, 1, 2, … from the rightmost one, sums the digits of each product, and
     * returns the amount up to the next multiple of ten. "123" gives 6+2+2 = 10, so 0; a product
     * such as 7×2 = 14 counts as 1+4 = 5.
     */
    private fun mod10(field: String): Int {
        val sum = field.reversed().mapIndexed { i, c ->
            val product = (c - '0') * (if (i % 2 == 0) 2 else 1)
            product / 10 + product % 10
        }.sum()
        return (10 - sum % 10) % 10
    }

    /**
     * Weights cycle from 2 to 9 starting at the rightmost digit, and results of 10 or 11 become 0.
     * "123" gives 6+6+4 = 16, 16 mod 11 = 5, so 11−5 = 6.
     */
    private fun mod11(field: String): Int {
        val sum = field.reversed().mapIndexed { i, c -> (c - '0') * (2 + i % 8) }.sum()
        val dv = 11 - sum % 11
        return if (dv >= 10) 0 else dv
    }
}

/** The barcode a scanner screen handed on (typed or pasted), for the payment screen it returns to. */
object BillPaymentSession {
    /**
     * Written by the scanner screen before it finishes and read by the payment screen's paste
     * path; it keeps its value until it is overwritten.
     */
    var pasted: String = ""
}

/**
 * The bill payment's screens on bill_payment_activity: the typed (or pasted) barcode, the bill's review from the
 * wallet's server, then the payment's receipt. The camera's scanner opens first when the camera may be used.
 */
class BillPaymentRouter @Inject constructor(private val activity: Activity, private val service: WalletOps) {

    /**
     * Holds the review and payment requests; it is cleared only when onBack finishes the screen.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts with no barcode, the tooltip on and nothing pasted; every edit replaces it with a
     * copy.
     */
    private var input = InputBarcodeState(inputBarcodeFromClipboard = false, showTooltip = true)
    /**
     * Non-null while the review or success step is shown; onBack uses it to choose between
     * stepping back and finishing.
     */
    private var review: ReviewState? = null

    /**
     * Looked up on each use, not cached.
     */
    private val barcode get() = activity.findViewById<EditText>(R.id.bill_barcode_input)

    /**
     * Opens the scanner screen; its result comes back under REQUEST_SCANNER.
     */
    fun onCameraPermissionGranted() =
        activity.startActivityForResult(Intent(activity, BillScannerActivity::class.java), REQUEST_SCANNER)

    fun onCameraPermissionRationale() = showInput()

    fun onCameraPermissionRequired() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        // Shows the input at once, without waiting for the permission answer.
        showInput()
    }

    /** The scanner's "type the barcode". */
    fun onFirstUserResult() = showInput()

    /** The scanner's "paste the copied barcode". */
    fun onSecondUserResult() {
        // Stores the pasted code and its flag before the text is set, so the copy the watcher
        // makes keeps both.
        input = input.copy(barcodeFromClipboard = BillPaymentSession.pasted, inputBarcodeFromClipboard = true)
        showInput()
        // Setting the text runs the watcher that showInput has just attached, which checks the
        // pasted digits and redraws.
        barcode.setText(BillPaymentSession.pasted)
    }

    fun onBack() {
        // Copied to a local so the smart cast holds.
        val current = review
        // From a review not yet paid, back returns to the input with the typed barcode still
        // there; from the input or success step, it cancels pending calls and closes the screen.
        if (current != null && current.successInfo == null) {
            review = null
            showInput()
        } else {
            disposables.clear()
            activity.finish()
        }
    }

    private fun showInput() {
        barcode.apply {
            // The view's tag marks that the watcher and the continue listener are attached, so
            // repeated showInput calls don't stack them.
            if (tag == null) {
                tag = this
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun afterTextChanged(s: Editable) {
                        // Every edit revalidates the code and clears the last error.
                        input = input.copy(barcode = s.toString(), isBarcodeValid = Barcodes.isValid(s.toString()), error = null)
                        renderInput()
                    }
                })
                activity.findViewById<Button>(R.id.bill_barcode_continue).setOnClickListener { reviewBill() }
            }
        }
        renderInput()
    }

    private fun reviewBill() {
        // Sends only the digits, whatever punctuation was typed.
        val code = Barcodes.digits(input.barcode)
        // Loading disables continue until the review answers.
        input = input.copy(loading = true)
        renderInput()
        disposables.add(service.reviewBill(code).subscribe({ bill ->
            val info = ReviewInfo(code, bill.favored, bill.expirationDate, bill.paymentDate, bill.value)
            input = input.copy(loading = false, reviewInfo = info)
            // Starts a fresh review: not loading, no error and no receipt yet.
            review = ReviewState(info, null, false, null)
            renderReview()
        }, { error ->
            LogUtil.e(error)
            // Returns to the input with the error, whose message renderInput shows.
            input = input.copy(loading = false, error = error)
            renderInput()
        }))
    }

    private fun pay() {
        // Nothing is paid without a reviewed bill.
        val info = review?.reviewInfo ?: return
        review = review?.copy(loading = true, error = null)
        renderReview()
        disposables.add(service.payBill(info.barcode).subscribe({ receipt ->
            review = review?.copy(
                loading = false,
                successInfo = SuccessState(
                    receipt.title, receipt.description,
                    activity.getString(R.string.bill_value), receipt.value,
                    activity.getString(R.string.bill_favored), receipt.favored,
                    activity.getString(R.string.bill_authentication), receipt.authentication,
                    activity.getString(R.string.bill_done)
                )
            )
            // From here back finishes the screen, because successInfo is now set.
            renderSuccess()
        }, { error ->
            LogUtil.e(error)
            // A failed payment stays on the review with its error, ready to retry.
            review = review?.copy(loading = false, error = error)
            renderReview()
        }))
    }

    private fun renderInput() {
        show(R.id.bill_input_group)
        // Continue needs a valid barcode and no request running.
        activity.findViewById<Button>(R.id.bill_barcode_continue).isEnabled = input.isBarcodeValid && !input.loading
        loading(input.loading)
        val error = activity.findViewById<TextView>(R.id.bill_barcode_error)
        // A request error wins. Otherwise the invalid-code message appears only once at least 47
        // characters are typed, so partial input shows nothing.
        val message = when {
            input.error != null -> input.error?.message
            input.barcode.length >= 47 && !input.isBarcodeValid -> activity.getString(R.string.bill_invalid_barcode)
            else -> null
        }
        error.text = message
        error.visibility = if (message == null) View.GONE else View.VISIBLE
    }

    private fun renderReview() {
        // Nothing is drawn without a state and a reviewed bill.
        val state = review ?: return
        val info = state.reviewInfo ?: return
        show(R.id.bill_review_group)
        loading(state.loading)
        activity.findViewById<TextView>(R.id.bill_review_favored).text = info.favored
        activity.findViewById<TextView>(R.id.bill_review_expiration).text = info.expirationDate
        activity.findViewById<TextView>(R.id.bill_review_payment_date).text = info.paymentDate
        activity.findViewById<TextView>(R.id.bill_review_value).text = info.value
        activity.findViewById<TextView>(R.id.bill_review_error).apply {
            text = state.error?.message
            visibility = if (state.error == null) View.GONE else View.VISIBLE
        }
        activity.findViewById<Button>(R.id.bill_review_pay).apply {
            isEnabled = !state.loading
            // The listener is set again on each render; the button is disabled while paying.
            setOnClickListener { pay() }
        }
    }

    private fun renderSuccess() {
        val success = review?.successInfo ?: return
        show(R.id.bill_success_group)
        loading(false)
        activity.findViewById<TextView>(R.id.bill_success_title).text = success.title
        activity.findViewById<TextView>(R.id.bill_success_description).text = success.description
        // Three "title: value" lines: value, favored and authentication.
        activity.findViewById<TextView>(R.id.bill_success_operation).text =
            listOf(
                success.operationTitle to success.operationValue,
                success.operationCreditTitle to success.operationCreditValue,
                success.operationReceiptTitle to success.operationReceiptValue
            ).joinToString("\n") { (title, value) -> "$title: $value" }
        activity.findViewById<Button>(R.id.bill_success_close).apply {
            text = success.btnPrimary
            // Closes the whole screen.
            setOnClickListener { activity.finish() }
        }
    }

    private fun show(group: Int) {
        // Makes exactly the given group visible and hides the other three.
        listOf(R.id.bill_scanner_group, R.id.bill_input_group, R.id.bill_review_group, R.id.bill_success_group)
            .forEach { activity.findViewById<View>(it).visibility = if (it == group) View.VISIBLE else View.GONE }
    }

    private fun loading(visible: Boolean) {
        activity.findViewById<View>(R.id.bill_loading).visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Request codes for the scanner screen and for the camera permission request.
         */
        const val REQUEST_SCANNER = 1
        const val REQUEST_CAMERA = 2
    }
}

/**
 * The bill scanner's screen (no camera decoder is part of the app): the customer types the barcode (result 1) or
 * pastes the copied one (result 2) for the payment screen; back is RESULT_CANCELED.
 */
class BillScannerRouter @Inject constructor(private val activity: Activity) {

    fun start() {
        // Shows only the scanner group, hiding the flow's other groups and the loading view.
        listOf(R.id.bill_input_group, R.id.bill_review_group, R.id.bill_success_group, R.id.bill_loading)
            .forEach { activity.findViewById<View>(it).visibility = View.GONE }
        activity.findViewById<View>(R.id.bill_scanner_group).visibility = View.VISIBLE
        // Typing has nothing to hand over, so the result code alone tells the choice.
        activity.findViewById<Button>(R.id.bill_scanner_type).setOnClickListener { finish(RESULT_TYPE) }
        activity.findViewById<Button>(R.id.bill_scanner_paste).setOnClickListener {
            val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
            // Reads the clipboard's first item as text and keeps only its digits; an empty
            // clipboard gives an empty code. The code is stored before finishing so the payment
            // screen can read it.
            BillPaymentSession.pasted = Barcodes.digits(clipboard?.primaryClip?.getItemAt(0)?.text?.toString().orEmpty())
            finish(RESULT_PASTE)
        }
    }

    private fun finish(result: Int) {
        // Only a result code is set, with no data intent.
        activity.setResult(result)
        activity.finish()
    }

    companion object {
        /**
         * 1 and 2 are Activity.RESULT_FIRST_USER and the value after it, so neither reads as
         * RESULT_OK or RESULT_CANCELED, which back gives.
         */
        const val RESULT_TYPE = 1
        const val RESULT_PASTE = 2
    }
}
