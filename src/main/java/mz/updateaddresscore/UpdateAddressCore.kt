/*
 * Runs the address step of a modular flow over two screens. StartAddressInteractor fetches the
 * customer's addresses once. It replaces its own screen with the form when there are none or the
 * fetch fails, and with the list otherwise. SelectAddressInteractor fetches the addresses once for
 * the presenter, whose BehaviorSubject hands the latest list to the view, and sends a picked
 * address to the flow as the step's answer. Each interactor receives commands only between bind
 * and unbind.
 */
package mz.updateaddresscore

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.ev.R
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.walletops.Address
import mz.walletops.WalletOps

/** The address step's start: it looks up the customer's addresses and opens the list, or the form when none. */
class StartAddressContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Load : Command()
    }
}

/** Opens an address screen in place of the current one (back leaves the address step). */
internal fun Fragment.openAddressScreen(destination: Int) =
    NavHostFragment.findNavController(this).navigate(
        destination, null,
        NavOptions.Builder().setPopUpTo(R.id.startAddressFragment, true).build()
    )

class StartAddressInteractor @Inject constructor(
    private val view: StartAddressContract.View,
    private val fragment: Fragment,
    private val flow: ModularFlow,
    private val service: WalletOps
) {
    private val disposables = CompositeDisposable()
    // Set before the request goes out, so a repeated Load never fetches twice; unbind does not
    // reset it, so a rebound interactor does not fetch again.
    private var loaded = false

    fun bind() {
        disposables.add(view.output.subscribe({ load() }, LogUtil::e))
    }

    // clear disposes the command and address subscriptions but keeps the composite usable, so bind
    // can run again.
    fun unbind() = disposables.clear()

    private fun load() {
        if (loaded) return
        loaded = true
        // An empty list opens the form and any addresses open the list; a failed fetch is logged
        // and opens the form too.
        disposables.add(service.addresses().subscribe({ answer ->
            fragment.openAddressScreen(if (answer.addresses.isEmpty()) R.id.updateAddressFragment else R.id.selectAddressFragment)
        }, { LogUtil.e(it); fragment.openAddressScreen(R.id.updateAddressFragment) }))
    }
}

/** The customer's addresses: picking one answers the step; the button opens the form for a new one. */
class SelectAddressContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Load : Command()
        object Back : Command()
        object Confirm : Command()
        data class Select(val address: Address) : Command()
    }

    data class ViewModel(val addresses: List<Address>)
}

class SelectAddressPresenter @Inject constructor() {
    /**
     * Keeps the last list, so a view that subscribes later still receives it.
     */
    val output: BehaviorSubject<SelectAddressContract.ViewModel> = BehaviorSubject.create()

    fun bind() = Unit

    fun unbind() = Unit

    fun show(addresses: List<Address>) = output.onNext(SelectAddressContract.ViewModel(addresses))
}

class SelectAddressInteractor @Inject constructor(
    private val view: SelectAddressContract.View,
    private val presenter: SelectAddressPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow,
    private val service: WalletOps
) {
    private val disposables = CompositeDisposable()
    private var loaded = false

    fun bind() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun unbind() = disposables.clear()

    private fun handle(command: SelectAddressContract.Command) {
        // Back hands control to the flow; Select sends the address as the answer to step STEP and
        // logs a refusal.
        when (command) {
            // Only the first Load fetches; later Loads rely on the list the presenter's subject
            // already holds.
            SelectAddressContract.Command.Load -> if (!loaded) {
                loaded = true
                disposables.add(service.addresses().subscribe({ presenter.show(it.addresses) }, LogUtil::e))
            }
            SelectAddressContract.Command.Back -> flow.back(fragment)
            // Opens the form over the list without popping it, so back from the form returns to
            // the list.
            SelectAddressContract.Command.Confirm ->
                NavHostFragment.findNavController(fragment).navigate(R.id.updateAddressFragment)
            is SelectAddressContract.Command.Select -> disposables.add(
                flow.send(fragment, STEP, answers(command.address), onRefused = { LogUtil.log(it) }, onError = {})
            )
        }
    }

    companion object {
        const val STEP = "address"

        /**
         * Builds the step's answer from the address; a null number or additional info is sent as
         * an empty string, so an address without a number sends "number": "".
         */
        fun answers(address: Address) = JsonObject().apply {
            addProperty("zipcode", address.zipcode)
            addProperty("address", address.address)
            addProperty("number", address.number.orEmpty())
            addProperty("additional_info", address.additionalInfo.orEmpty())
            addProperty("district", address.district)
            addProperty("city", address.city)
            addProperty("state", address.state)
        }
    }
}
