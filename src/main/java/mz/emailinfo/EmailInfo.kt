/*
 * Runs the e-mail step of a modular flow. The view sends Commands to EmailInfoInteractor, which
 * keeps the address, whether it can be edited and whether the server refused it. For each change
 * it calls EmailInfoPresenter, which pushes a Loading, Error or Content model into a
 * BehaviorSubject for the view. An address is sent through ModularFlow only after EmailRule
 * accepts it, and stop falls back to content if a send was still loading.
 */
package mz.emailinfo

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.emailmodel.EmailInfoData
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

sealed class Command {
    object Refresh : Command()
    object Back : Command()
    object Confirm : Command()
    object EditEmail : Command()
    object CancelEdit : Command()
    data class EmailChanged(val text: String) : Command()
}

sealed class EmailInfoViewModel {
    data class Loading(val model: LoadingModel) : EmailInfoViewModel()
    data class Error(val model: InfoState.ComponentModel) : EmailInfoViewModel()
    data class Content(val data: EmailInfoData) : EmailInfoViewModel()
}

interface EmailInfoView {
    val output: Observable<Command>
}

/** An e-mail address as the account takes it: name@domain.tld, no spaces. */
object EmailRule {
    private val PATTERN = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun isValid(email: String) = PATTERN.matches(email.trim())
}

class EmailInfoPresenter @Inject constructor(private val fragment: Fragment) {
    /**
     * The BehaviorSubject keeps the last model, so a view that subscribes late still gets it, and
     * the interactor's stop can read it.
     */
    val output: BehaviorSubject<EmailInfoViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Confirm is enabled only for a valid address. The second button reads email_cancel_edit while
     * editing and email_not_mine otherwise.
     */
    fun content(email: String, editable: Boolean) = output.onNext(
        EmailInfoViewModel.Content(
            EmailInfoData(
                email,
                ButtonModel(fragment.getString(R.string.email_confirm), EmailRule.isValid(email)),
                ButtonModel(fragment.getString(if (editable) R.string.email_cancel_edit else R.string.email_not_mine)),
                editable
            )
        )
    )

    fun loading() = output.onNext(EmailInfoViewModel.Loading(LoadingModel()))

    fun error() = output.onNext(EmailInfoViewModel.Error(ModularFlow.errorState(fragment)))

    fun refused(message: String) = output.onNext(
        EmailInfoViewModel.Error(
            walletInfoState(
                InfoType.Warning, fragment.getString(R.string.email_refused_title), message,
                fragment.getString(R.string.email_change), EventType.CONTINUE.value
            )
        )
    )
}

/**
 * Shows the e-mail the server has (typed anew when there is none or it is not the customer's); Confirm sends a valid
 * one and opens the next step. A refused address shows the server's message, and its button lets the customer type
 * another.
 */
class EmailInfoInteractor @Inject constructor(
    private val view: EmailInfoView,
    private val presenter: EmailInfoPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    private var email = ""
    private var editable = false
    /**
     * Set when the last send was refused; Confirm then reopens editing instead of sending.
     */
    private var refused = false
    /**
     * Lets only the first Refresh load the stored address, so later refreshes keep what the
     * customer typed.
     */
    private var shown = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() {
        // Clearing also drops a pending send. A screen left showing Loading is therefore put back
        // to content with the current address.
        disposables.clear()
        if (presenter.output.value is EmailInfoViewModel.Loading) presenter.content(email, editable)
    }

    private fun handle(command: Command) {
        when (command) {
            Command.Refresh -> if (!shown) {
                shown = true
                email = flow.value(STEP)
                editable = email.isEmpty()
                presenter.content(email, editable)
            }
            Command.Back -> flow.back(fragment)
            Command.EditEmail -> edit("")
            Command.CancelEdit -> {
                email = flow.value(STEP)
                editable = email.isEmpty()
                presenter.content(email, editable)
            }
            is Command.EmailChanged -> if (editable && command.text != email) {
                email = command.text
                presenter.content(email, true)
            }
            Command.Confirm -> if (refused) edit(email) else confirm()
        }
    }

    private fun edit(text: String) {
        refused = false
        editable = true
        email = text
        presenter.content(email, true)
    }

    private fun confirm() {
        // An invalid address is not sent; content is pushed again with Confirm disabled.
        if (!EmailRule.isValid(email)) return presenter.content(email, editable)
        presenter.loading()
        // The address goes out trimmed under the "email" property. The send joins the disposables,
        // so stop cancels it.
        disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty(STEP, email.trim()) },
            onRefused = { message -> refused = true; presenter.refused(message) },
            onError = presenter::error))
    }

    companion object {
        /**
         * Serves as both the flow's step key and the JSON property name.
         */
        const val STEP = "email"
    }
}
