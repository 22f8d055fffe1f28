/*
 * Builds three review dialogs, each through its newInstance, which packs the inputs into the
 * fragment's arguments so they come back when the system recreates the fragment. onCreateDialog
 * reads them with requireArguments, which throws if the fragment was made without newInstance. The
 * voucher dialog talks to the rest of the review over EventBus: it posts one event when it is
 * built and another on each apply tap, and takes the answer back through showError.
 */
package mz.review

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import mz.eventbus.EventBus
import mz.resources.R
import mz.reviewevents.VoucherApplyEvent
import mz.reviewevents.VoucherShownEvent
import mz.stock.StockInfo


/** Tells what of the order ran out of stock. */
class OutOfStockDialog : DialogFragment() {
    /**
     * The message expects the StockInfo that newInstance stored under "stock"; any other value
     * there fails the cast.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.review_out_of_stock)
        .setMessage((requireArguments().getSerializable("stock") as StockInfo).message)
        .setPositiveButton(R.string.ok_tutorial, null)
        .create()

    companion object {
        @JvmStatic
        fun newInstance(info: StockInfo) = OutOfStockDialog().apply { arguments = Bundle().apply { putSerializable("stock", info) } }
    }
}

/** A warning with its title. */
class WarningDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(requireArguments().getString("title"))
        .setMessage(requireArguments().getString("message"))
        .setPositiveButton(R.string.got_it, null)
        .create()

    companion object {
        @JvmStatic
        fun newInstance(title: String?, message: String?) = WarningDialog().apply {
            arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
            }
        }
    }
}

/** A voucher code to apply to the order; the server's refusal shows under it. */
class VoucherDialog : DialogFragment() {

    /**
     * Kept from onCreateDialog so showError can write into the dialog later; before that,
     * showError does nothing.
     */
    private var error: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val code = EditText(requireContext()).apply { setText(requireArguments().getString("voucher")) }
        val message = TextView(requireContext()).also { error = it }
        val content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(code)
            addView(message)
        }
        // Posted on every onCreateDialog, including when the dialog is rebuilt after recreation.
        EventBus.post(VoucherShownEvent())
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.review_voucher)
            .setView(content)
            .setPositiveButton(R.string.review_voucher_apply, null)
            .create().apply {
                // The positive button exists only once the dialog is shown; its own listener
                // replaces the default one that would dismiss, so the dialog stays open while the
                // code is checked and an error can appear.
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                        // Clears the last error before each try; for example "  PROMO10 " is
                        // posted as "PROMO10", and an empty field posts an empty code.
                        message.text = ""
                        EventBus.post(VoucherApplyEvent(code.text.toString().trim()))
                    }
                }
            }
    }

    fun hideLoading() = Unit

    fun showError(message: String?) {
        error?.text = message
    }

    companion object {
        @JvmStatic
        fun newInstance(voucher: String?) = VoucherDialog().apply { arguments = Bundle().apply { putString("voucher", voucher) } }
    }
}
