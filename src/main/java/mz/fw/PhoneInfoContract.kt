/*
 * Runs the phone-number step of a modular form flow. The view emits Commands, and
 * PhoneInfoInteractor subscribes to them on attach. The interactor keeps the current number,
 * whether it may be edited and whether the form was already shown, and tells PhoneInfoPresenter
 * what to draw. The presenter turns each call into a ViewModel on a BehaviorSubject, so a view
 * that subscribes late still gets the last frame. A confirm tap sends the number, digits only,
 * through ModularFlow, whose refusal and error callbacks lead back to the presenter.
 */
package mz.fw

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.iw.PhoneInfoFormModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

/** The account-opening step of the customer's mobile phone. */
class PhoneInfoContract {

    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Init : Command()
        object Back : Command()
        object PrimaryClick : Command()
        object SecondaryClick : Command()
        object PhoneInUse : Command()
        data class PhoneTextChanged(val text: String) : Command()
    }

    sealed class ViewModel {
        data class Loading(val model: LoadingModel) : ViewModel()
        data class InfoState(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : ViewModel()
        data class Form(val data: PhoneInfoFormModel) : ViewModel()
        data class Error(val message: String, val button: ButtonModel) : ViewModel()
    }

    interface Presenter {
        val output: Observable<ViewModel>
        fun attach()
        fun detach()
        fun form(phone: String, editable: Boolean)
        fun refused(message: String, phone: String)
        fun loading()
        fun error()
    }

    interface Interactor {
        fun attach()
        fun detach()
    }

    companion object {
        /**
         * The step's key: the flow reads the stored phone under it, and the answer sent uses it as
         * its property name.
         */
        const val STEP = "phone"

        /** A Brazilian mobile number: area code (two digits, no zero) and nine digits starting with 9. */
        fun isValid(phone: String): Boolean {
            val digits = phone.filter(Char::isDigit)
            // Only digits count, so any mask is ignored: "(11) 98765-4321" filters to
            // "11987654321", which has 11 digits, a first and second digit that are not 0 and a
            // third digit of 9, so it is true.
            return digits.length == 11 && digits[0] != '0' && digits[1] != '0' && digits[2] == '9'
        }
    }
}

class PhoneInfoPresenter @Inject constructor(private val fragment: Fragment) : PhoneInfoContract.Presenter {

    /**
     * A BehaviorSubject replays the last frame to any new subscriber, such as a view that is
     * created again.
     */
    override val output: BehaviorSubject<PhoneInfoContract.ViewModel> = BehaviorSubject.create()

    override fun attach() = Unit

    override fun detach() = Unit

    /**
     * The confirm button is enabled only for a valid number, and the second button is added only
     * while the field is locked.
     */
    override fun form(phone: String, editable: Boolean) = output.onNext(
        PhoneInfoContract.ViewModel.Form(
            PhoneInfoFormModel(
                phone,
                confirm(PhoneInfoContract.isValid(phone)),
                if (editable) null else ButtonModel(fragment.getString(R.string.phone_not_mine)),
                editable
            )
        )
    )

    /**
     * Shows the refusal message with the confirm button disabled.
     */
    override fun refused(message: String, phone: String) =
        output.onNext(PhoneInfoContract.ViewModel.Error(message, confirm(false)))

    override fun loading() = output.onNext(PhoneInfoContract.ViewModel.Loading(LoadingModel()))

    override fun error() = output.onNext(PhoneInfoContract.ViewModel.InfoState(ModularFlow.errorState(fragment)))

    /**
     * Every frame builds its confirm button here, so the label is always the same.
     */
    private fun confirm(enabled: Boolean) = ButtonModel(fragment.getString(R.string.phone_confirm), enabled)
}

/**
 * Shows the phone the server has (typed anew when there is none or it is not the customer's); a valid number is sent
 * and the next step opens; a number the server refuses shows its message under the field.
 */
class PhoneInfoInteractor @Inject constructor(
    private val view: PhoneInfoContract.View,
    private val presenter: PhoneInfoContract.Presenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) : PhoneInfoContract.Interactor {

    /**
     * Holds the view subscription and every send, so detach also ends a request that is still
     * running.
     */
    private val disposables = CompositeDisposable()
    private var phone = ""
    private var editable = false
    /**
     * Set on the first Init, so later Inits keep the number being typed instead of reading the
     * server's value again.
     */
    private var shown = false

    override fun attach() {
        // Errors on the command stream are only logged, and after one the subscription ends, as Rx
        // streams do.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear rather than dispose, so a later attach can add subscriptions again.
     */
    override fun detach() = disposables.clear()

    private fun handle(command: PhoneInfoContract.Command) {
        when (command) {
            PhoneInfoContract.Command.Init -> if (!shown) {
                shown = true
                phone = shared.mask.PhoneMask.format(flow.value(PhoneInfoContract.STEP))
                // The field starts editable only when no phone comes back from the flow.
                editable = phone.isEmpty()
                presenter.form(phone, editable)
            }
            PhoneInfoContract.Command.Back -> flow.back(fragment)
            // Both discarding the shown number and being told the number is in use empty the field
            // and unlock it.
            PhoneInfoContract.Command.SecondaryClick, PhoneInfoContract.Command.PhoneInUse -> {
                editable = true
                phone = ""
                presenter.form(phone, true)
            }
            is PhoneInfoContract.Command.PhoneTextChanged -> if (editable && command.text != phone) {
                phone = command.text
                presenter.form(phone, true)
            }
            // A tap with an invalid number does nothing; the presenter has disabled the button in
            // that case anyway.
            PhoneInfoContract.Command.PrimaryClick -> if (PhoneInfoContract.isValid(phone)) {
                presenter.loading()
                // Only digits are sent, for example "11987654321", whatever mask the field shows.
                val answers = JsonObject().apply { addProperty(PhoneInfoContract.STEP, phone.filter(Char::isDigit)) }
                // Added to disposables so that detach stops it. A refusal shows the server's
                // message, and any other failure shows the flow's error state.
                disposables.add(flow.send(fragment, PhoneInfoContract.STEP, answers,
                    onRefused = { message -> presenter.refused(message, phone) },
                    onError = presenter::error))
            }
        }
    }
}
