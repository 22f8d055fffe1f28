/*
 * Drives the card agreement step of a modular flow: the view's commands reach AgreementInteractor,
 * which either asks AgreementPresenter for a new screen state or moves the flow. The presenter
 * publishes each state (the agreement, loading, error) on a BehaviorSubject that the view renders
 * from, and shows the contract in a dialog. Accepting, by Next or Retry, shows loading and sends
 * the step's answer with accepted set to true. A refusal brings the agreement back and a failure
 * shows the error state. Commands are handled only between the interactor's start and stop.
 */
package app.agreement

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.brasanor.component.imageview.view.ImageView
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.component.ButtonModel
import mz.flowstate.FlowState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.resources.R

sealed class Command {
    object Close : Command()
    object Back : Command()
    object Retry : Command()
    object Next : Command()
    object Secondary : Command()
    object Info : Command()
}

/**
 * The three screen states the presenter can publish; the view renders whichever came last.
 */
sealed class AgreementViewModel {
    data class Loading(val model: LoadingModel) : AgreementViewModel()
    data class Info(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : AgreementViewModel()
    data class Flow(val model: FlowState) : AgreementViewModel()
}

interface AgreementOutput {
    val output: Observable<Command>
}

class AgreementPresenter @Inject constructor(private val fragment: Fragment) {
    /**
     * A BehaviorSubject replays the latest state to a view that subscribes later; it starts empty,
     * so nothing renders until one of the methods below emits.
     */
    val output: BehaviorSubject<AgreementViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Builds the card image, the texts and both buttons from resources again on each call.
     */
    fun agreement() = output.onNext(
        AgreementViewModel.Flow(
            FlowState(
                ImageView.ComponentModel(ImageView.ImageResource.Embedded(R.drawable.card_agreement)),
                fragment.getString(R.string.agreement_title),
                fragment.getString(R.string.agreement_description),
                balloonActionText = fragment.getString(R.string.agreement_read),
                primaryButton = ButtonModel(fragment.getString(R.string.agreement_accept)),
                secondaryButton = ButtonModel(fragment.getString(R.string.agreement_not_now))
            )
        )
    )

    /** The card's contract, to read before accepting. */
    fun contract() {
        // requireContext throws if the fragment is not attached. The button has no listener, so
        // tapping it only dismisses the dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.agreement_title)
            .setMessage(R.string.agreement_contract)
            .setPositiveButton(R.string.card_understood, null)
            .show()
    }

    fun loading() = output.onNext(AgreementViewModel.Loading(LoadingModel()))

    fun error() = output.onNext(AgreementViewModel.Info(ModularFlow.errorState(fragment)))
}

/** Shows the card's agreement; accepting it is sent and opens the next step; "not now" leaves the flow. */
class AgreementInteractor @Inject constructor(
    private val view: AgreementOutput,
    private val presenter: AgreementPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // An error on the command stream is only logged, and it ends this subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear, unlike dispose, leaves the container usable, so start can subscribe again after stop.
     */
    fun stop() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            // Close shows the agreement screen again rather than leaving the flow.
            Command.Close -> presenter.agreement()
            Command.Info -> presenter.contract()
            Command.Back -> flow.back(fragment)
            Command.Secondary -> flow.go(fragment, null)
            // Retry after a failure repeats the same request as accepting.
            Command.Next, Command.Retry -> {
                presenter.loading()
                // The request is kept in disposables, so stop also drops a send still in flight.
                disposables.add(flow.send(fragment, STEP, JsonObject().apply { addProperty("accepted", true) },
                    onRefused = { presenter.agreement() },
                    onError = presenter::error))
            }
        }
    }

    companion object {
        const val STEP = "card_agreement"
    }
}
