/*
 * Loads the customer's addresses on a background thread and lists them as rows, one inflated view
 * each, under the layout's address container. A Bundle set by withArguments carries the current
 * address, which is marked as selected, and an optional message that shows once as a toast each
 * time the view is created. Loads are tied to the view's lifetime, so onDestroyView drops any load
 * still pending.
 */
package mz.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.brasanor.user.data.Address
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.checkoutevents.AddressEvent
import mz.checkoutsteps.CheckoutStepFragment
import mz.eventbus.EventBus
import mz.resources.R
import shared.addressfragments.AddressRepository

/**
 * The customer's delivery addresses, to pick the one the order goes to: a tap posts it (AddressEvent). The given
 * address, when there is one, is marked as the current one.
 */
open class AddressFragment : CheckoutStepFragment() {

    /**
     * Each fragment makes its own repository, and addresses() is called on the io scheduler.
     */
    private val repository = AddressRepository()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_list_newer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The button for adding a new address is always hidden here.
        view.findViewById<View>(R.id.button_new_address).visibility = View.GONE
        arguments?.getString(MESSAGE)?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        // fromCallable runs the repository call on io; results and errors come back on the main
        // thread, where a failure shows the generic error toast.
        disposables.add(Single.fromCallable { repository.addresses() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_LONG).show() }))
    }

    override fun onDestroyView() {
        // Clearing before super ends a pending load, so show never runs against a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    private fun show(addresses: List<Address>) {
        val current = (arguments?.getSerializable(ADDRESS) as Address?)?.id
        // Without a view there is nothing to fill, so the result is dropped.
        val rows = view?.findViewById<LinearLayout>(R.id.address_rows) ?: return
        // Removes earlier rows so that a repeated load does not list the addresses twice.
        rows.removeAllViews()
        addresses.forEach { address ->
            val row = layoutInflater.inflate(R.layout.item_address_newer, rows, false)
            // Nulls and a blank complement are left out: street "Rua A", number "10" and
            // complement " " give "Rua A, 10".
            row.findViewById<TextView>(R.id.address_line).text = listOfNotNull(address.address, address.number,
                address.complement?.takeIf { it.isNotBlank() }).joinToString(", ")
            row.findViewById<TextView>(R.id.address_city).text =
                "${address.village.orEmpty()} — ${address.city.orEmpty()}/${address.state.orEmpty()} — ${address.zipcode.orEmpty()}"
            // An address without an id is never marked, even when the current address has no id
            // either.
            row.isSelected = address.id != null && address.id == current
            row.setOnClickListener { EventBus.post(AddressEvent(address)) }
            rows.addView(row)
        }
    }

    companion object {
        private const val ADDRESS = "address"
        private const val MESSAGE = "message"

        @JvmStatic
        fun newInstance(editing: Boolean, address: Address?, message: String?, fromMiniApp: Boolean) =
            AddressFragment().withArguments(address, message)

        /**
         * Generic in T, so AddressListFragment.newInstance gets its own type back.
         */
        internal fun <T : AddressFragment> T.withArguments(address: Address?, message: String?) = apply {
                arguments = Bundle().apply {
                    putSerializable(ADDRESS, address)
                    putString(MESSAGE, message)
                }
            }
    }
}
