/*
 * Shared by the delivery and billing forms: a subclass supplies the starting address, whether
 * recipient and phone show, how to save and what follows a save. onViewCreated fills the fields,
 * and a tap on save runs submit. submit checks the required fields, builds the Address and lets
 * prepare change it. It then runs save on an io thread, and onSaved or the mapped error message on
 * the main thread. A save still running is dropped when the view is destroyed.
 */
package shared.addressfragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.user.data.Address
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.errors.ErrorMapper
import mz.resources.R

/**
 * An address form (delivery or billing): the fields the server needs, each required one checked before saving
 * (a field left empty, a zip code without 8 digits, a state without 2 letters shows why under it); the address is
 * saved off the main thread and [onSaved] runs after.
 */
abstract class AddressFormFragment : Fragment() {

    /**
     * Shared with subclasses, whose save picks its create, update or billing call.
     */
    protected val repository = AddressRepository()
    private val disposables = CompositeDisposable()

    /** The address the form starts with (null for a new one). */
    protected abstract val initial: Address?

    /** Whether the recipient and phone are asked (a delivery address). */
    protected abstract val withRecipient: Boolean

    protected abstract fun save(address: Address)

    protected abstract fun onSaved(address: Address)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_address_form_newer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Billing forms hide recipient and phone, and required() then skips the recipient too.
        listOf(R.id.input_recipient, R.id.input_phone_area, R.id.input_phone).forEach {
            view.findViewById<View>(it).visibility = if (withRecipient) View.VISIBLE else View.GONE
        }
        initial?.let {
            set(R.id.input_recipient, it.recipient)
            set(R.id.input_zipcode, it.zipcode)
            set(R.id.input_street, it.address)
            set(R.id.input_number, it.number)
            set(R.id.input_complement, it.complement)
            set(R.id.input_village, it.village)
            set(R.id.input_city, it.city)
            set(R.id.input_state, it.state)
            set(R.id.input_phone_area, it.phoneAreaCode)
            set(R.id.input_phone, it.phone)
        }
        view.findViewById<View>(R.id.button_save).setOnClickListener { submit() }
    }

    /**
     * Disposing here keeps a running save from calling onSaved or message after the view is gone.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun submit() {
        // Every failing field is marked at once, all with the same message, and nothing is sent
        // while any field fails.
        val missing = required().filter { (id, valid) -> !valid(text(id)) }
        missing.forEach { (id, _) -> field(id).error = getString(R.string.address_invalid_field) }
        if (missing.isNotEmpty()) return
        // Text is trimmed, the state upper-cased ("ab" becomes "AB") and the zip code kept as
        // digits ("12345-678" becomes "12345678"); id, reference and customer id come from the
        // starting address, so an edited address keeps its id and is updated rather than created.
        val address = Address(text(R.id.input_street), text(R.id.input_number), text(R.id.input_complement),
            text(R.id.input_village), text(R.id.input_city), text(R.id.input_state).uppercase(),
            text(R.id.input_state).uppercase(), initial?.id, text(R.id.input_phone), initial?.reference,
            text(R.id.input_recipient), text(R.id.input_zipcode).filter { it.isDigit() }, text(R.id.input_phone_area),
            initial?.customerId, initial?.isDefault ?: false)
        // prepare runs before the save starts, so its changes reach both the server and onSaved.
        prepare(address)
        // Hides the message of an earlier try.
        message(null)
        requireView().findViewById<View>(R.id.form_loading).visibility = View.VISIBLE
        // doFinally hides the spinner on success, error or disposal, and it looks the view up with
        // ?. because the view may be gone by then.
        disposables.add(Completable.fromAction { save(address) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view?.findViewById<View>(R.id.form_loading)?.visibility = View.GONE }
            .subscribe({ onSaved(address) }, { message((ErrorMapper(requireContext()) map it).title) }))
    }

    /** Last changes to the address before it is saved. */
    protected open fun prepare(address: Address) {}

    protected fun message(text: String?) {
        requireView().findViewById<TextView>(R.id.form_message).apply {
            this.text = text
            visibility = if (text == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * The zip code needs exactly 8 digits whatever else it holds, so "12345-678" passes; the state
     * needs 2 characters; the rest must not be blank; complement and phone are never checked.
     */
    private fun required(): List<Pair<Int, (String) -> Boolean>> {
        val filled: (String) -> Boolean = { it.isNotBlank() }
        val fields = listOf(
            R.id.input_zipcode to { it: String -> it.filter { c -> c.isDigit() }.length == 8 },
            R.id.input_street to filled, R.id.input_number to filled, R.id.input_village to filled,
            R.id.input_city to filled, R.id.input_state to { it: String -> it.trim().length == 2 }
        )
        return if (withRecipient) listOf(R.id.input_recipient to filled) + fields else fields
    }

    private fun field(id: Int) = requireView().findViewById<EditText>(id)

    private fun text(id: Int) = field(id).text.toString().trim()

    private fun set(id: Int, value: String?) = field(id).setText(value.orEmpty())
}
