/*
 * Builds a single-choice alert from the options and chosen option that newInstance stores in the
 * arguments, so the list survives the fragment being recreated. Each row reads name then amount,
 * and a pick only posts a DeliveryOptionEvent on the event bus; nothing here dismisses the dialog.
 */
package mz.shippingdialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import mz.checkoutevents.DeliveryOptionEvent
import mz.eventbus.EventBus
import mz.resources.R
import mz.shipping.ShippingOption

/** A package's shipping options, the chosen one marked; picking one posts it (DeliveryOptionEvent). */
class ShippingDialog : DialogFragment() {

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val options = requireArguments().getSerializable("options") as ArrayList<ShippingOption>
        // Only the id is kept; the checked row is the first option with that id, or -1 (none
        // checked) when chosen is null or not found.
        val chosen = (requireArguments().getSerializable("chosen") as ShippingOption?)?.id
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.review_delivery)
            .setSingleChoiceItems(options.map { "${it.name.orEmpty()} ${it.amount.orEmpty()}" }.toTypedArray(),
                options.indexOfFirst { it.id == chosen }) { _, which ->
                val option = options[which]
                EventBus.post(DeliveryOptionEvent(option, option.name, option.amount))
            }
            .create()
    }

    companion object {
        const val TAG = "ShippingDialog"

        @JvmStatic
        fun newInstance(options: List<ShippingOption>, chosen: ShippingOption?) = ShippingDialog().apply {
            arguments = Bundle().apply {
                putSerializable("options", ArrayList(options))
                putSerializable("chosen", chosen)
            }
        }
    }
}
