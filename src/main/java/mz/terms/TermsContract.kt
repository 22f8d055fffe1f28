/*
 * Wires the terms step of a modular flow. The view emits commands; the interactor turns each one
 * into presenter calls or flow navigation; the presenter publishes view models on a
 * BehaviorSubject for the view to draw. Accepting shows loading and sends the answer through the
 * flow, and a refusal or error replaces the loading with the flow's error state. attach must run
 * before any command arrives, and detach drops every subscription, including a send still in
 * progress.
 */
package mz.terms

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

/**
 * The commands the terms view can send; ShowDialog and Ignore are accepted but do nothing here.
 */
sealed class TermsCommand {
    object Reset : TermsCommand()
    object Back : TermsCommand()
    object Finish : TermsCommand()
    object ShowDialog : TermsCommand()
    object Ignore : TermsCommand()
    /** The customer's answer: true accepts the terms, false declines them. */
    data class Next(val accepted: Boolean) : TermsCommand()
}

sealed class TermsViewModel {
    data class Content(val model: LoadingModel) : TermsViewModel()
    data class InfoState(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : TermsViewModel()
    data class Error(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : TermsViewModel()
}

interface TermsView {
    val output: Observable<TermsCommand>
}

class TermsPresenter(private val fragment: Fragment) {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the last state, and the
     * interactor can read that state back.
     */
    val output: BehaviorSubject<TermsViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    /** The terms; the one button accepts them (declining is going back). */
    fun terms() = output.onNext(
        TermsViewModel.InfoState(
            walletInfoState(
                InfoType.Warning, fragment.getString(R.string.terms_title),
                fragment.getString(R.string.terms_description), fragment.getString(R.string.terms_accept),
                EventType.CONTINUE.value
            )
        )
    )

    fun loading() = output.onNext(TermsViewModel.Content(LoadingModel()))

    fun error() = output.onNext(TermsViewModel.Error(ModularFlow.errorState(fragment)))
}

/**
 * The account's terms step: shows the terms; accepting sends {"accepted": true} to the server and opens the next step,
 * declining goes back a step. Back goes back; Finish closes the flow.
 */
class TermsInteractor(
    private val view: TermsView,
    private val presenter: TermsPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()

    fun attach() {
        // An error on the command stream is logged and ends the subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun detach() = disposables.clear()

    private fun handle(command: TermsCommand) {
        when (command) {
            // Content is set only by loading, so a Reset during a send keeps the spinner; after an
            // error, Reset shows the terms again.
            TermsCommand.Reset -> if (presenter.output.value !is TermsViewModel.Content) presenter.terms()
            TermsCommand.Back -> flow.back(fragment)
            TermsCommand.Finish -> fragment.activity?.finish()
            TermsCommand.ShowDialog, TermsCommand.Ignore -> Unit
            is TermsCommand.Next -> if (command.accepted) accept() else flow.back(fragment)
        }
    }

    private fun accept() {
        presenter.loading()
        // The send is kept in disposables, so detach cancels it; a refusal and a failure both end
        // in the error state.
        disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty("accepted", true) },
            onRefused = { presenter.error() },
            onError = presenter::error))
    }

    companion object {
        const val STEP = "terms"
    }
}
