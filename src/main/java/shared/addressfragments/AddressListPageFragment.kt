/*
 * Reloads the delivery addresses on an io thread each time the page resumes and rebuilds one row
 * per address; a row or the new-address button starts EditAddressActivity. Since the pager resumes
 * only the current tab, a reload happens when this tab is shown and when the page comes back to
 * the front.
 */
package shared.addressfragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.checkout.addresses.EditAddressActivity
import com.brasanor.user.data.Address
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.resources.R
import shared.eventbus.EventBus
import shared.tabevents.TabsChangedEvent

/**
 * The customer's delivery addresses (read again each time the page shows): a tap opens one to change, the button
 * a new one. When they can't be read the addresses screen is told (TabsChangedEvent).
 */
class AddressListPageFragment : Fragment() {

    private val repository = AddressRepository()
    private val disposables = CompositeDisposable()
    /**
     * Number of addresses in the last list received; it stays 0 until the first load succeeds.
     */
    private var count = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_list_newer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.button_new_address).setOnClickListener { edit(null) }
    }

    override fun onResume() {
        super.onResume()
        // On failure the rows already shown stay as they are.
        disposables.add(Single.fromCallable { repository.addresses() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { EventBus.post(TabsChangedEvent()) }))
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun show(addresses: List<Address>) {
        count = addresses.size
        // Returns without drawing if the view is gone; the rows are cleared first so that each
        // reload doesn't add to the old ones.
        val rows = view?.findViewById<LinearLayout>(R.id.address_rows) ?: return
        rows.removeAllViews()
        addresses.forEach { address ->
            val row = layoutInflater.inflate(R.layout.item_address_newer, rows, false)
            // A null or blank part is left out: street "A", number "10" and complement "" give "A,
            // 10".
            row.findViewById<TextView>(R.id.address_line).text = listOfNotNull(address.address, address.number,
                address.complement?.takeIf { it.isNotBlank() }).joinToString(", ")
            // Missing parts become empty text, and the separators stay.
            row.findViewById<TextView>(R.id.address_city).text =
                "${address.village.orEmpty()} — ${address.city.orEmpty()}/${address.state.orEmpty()} — ${address.zipcode.orEmpty()}"
            row.setOnClickListener { edit(address) }
            rows.addView(row)
        }
    }

    /**
     * first is true when the last list was empty, under the same keys EditAddressFragment reads; a
     * null address sends no address extra, which starts a new address.
     */
    private fun edit(address: Address?) {
        startActivity(Intent(requireContext(), EditAddressActivity::class.java)
            .putExtra("first", count == 0)
            .apply { address?.let { putExtra("address", it as java.io.Serializable) } })
    }
}
