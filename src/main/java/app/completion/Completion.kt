/*
 * Runs the card completion step: on the first Close from the view, CompletionInteractor submits
 * the step while the presenter shows the analysis loading. The presenter then shows the approved
 * state or an error. The server's answer names the next step, which Success follows, and Retry
 * submits again. States go out on the presenter's BehaviorSubject, and the interactor's
 * subscriptions last from start to stop.
 */
package app.completion

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

sealed class Command {
    object Close : Command()
    object Success : Command()
    object Retry : Command()
    object Processing : Command()
    object Back : Command()
    object Ignore : Command()
}

sealed class CompletionViewModel {
    /** The plain loading, or (with no model) the card's analysis with its message. */
    data class Loading(val model: LoadingModel?, val message: String?) : CompletionViewModel()
    data class Error(val model: InfoState.ComponentModel) : CompletionViewModel()
    data class Info(val model: InfoState.ComponentModel) : CompletionViewModel()
}

interface CompletionOutput {
    val output: Observable<Command>
}

class CompletionPresenter @Inject constructor(private val fragment: Fragment) {
    val output: BehaviorSubject<CompletionViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * A null model with a message is the analysis form of Loading.
     */
    fun processing() = output.onNext(CompletionViewModel.Loading(null, fragment.getString(R.string.card_completion_processing)))

    fun approved() = output.onNext(
        CompletionViewModel.Info(
            walletInfoState(
                InfoType.Success,
                fragment.getString(R.string.card_completion_approved_title),
                fragment.getString(R.string.card_completion_approved_description),
                fragment.getString(R.string.wallet_continue),
                EventType.STATUS_SUCCESS.value
            )
        )
    )

    fun error() = output.onNext(CompletionViewModel.Error(ModularFlow.errorState(fragment)))
}

/**
 * On open, asks the server for the card with the answers given (the analysis shows meanwhile); approved, its button
 * opens the next step; a failure can be retried.
 */
class CompletionInteractor @Inject constructor(
    private val view: CompletionOutput,
    private val presenter: CompletionPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()
    /**
     * The step the flow goes to on Success; null until an answer arrives.
     */
    private var next: String? = null
    /**
     * Set at the first request so that a later Close does not submit again; Retry ignores it.
     */
    private var requested = false

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * stop also drops a submission in flight. requested stays true, so a Close after a new start
     * does not resubmit.
     */
    fun stop() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            // Close submits only the first time it arrives.
            Command.Close -> if (!requested) request()
            Command.Retry -> request()
            // Before an approval, next is still null here.
            Command.Success -> flow.go(fragment, next)
            Command.Back -> flow.back(fragment)
            Command.Processing, Command.Ignore -> Unit
        }
    }

    private fun request() {
        requested = true
        presenter.processing()
        // The step's answer sent is an empty JSON object.
        disposables.add(flow.submit(STEP, JsonObject()).subscribe({ answer ->
            next = answer.next
            // next is stored before approved(), so a Success sent from the approved screen already
            // uses it.
            presenter.approved()
        }, { LogUtil.e(it); presenter.error() }))
    }

    companion object {
        const val STEP = "card_completion"
    }
}
