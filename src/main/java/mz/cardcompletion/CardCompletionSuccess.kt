/*
 * Connects the success screen's commands to the flow. The interactor subscribes to the view's
 * commands between start and stop. A Reset reads the flow's stored limit and pushes it through the
 * presenter's stream, while Understood or Back advance the flow from this fragment. The
 * presenter's stream is a BehaviorSubject, so a view that subscribes late still gets the last view
 * model.
 */
package mz.cardcompletion

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow

sealed class CardCompletionSuccessCommand {
    object Reset : CardCompletionSuccessCommand()
    object Back : CardCompletionSuccessCommand()
    object Understood : CardCompletionSuccessCommand()
}

sealed class CardCompletionSuccessViewModel {
    data class Info(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : CardCompletionSuccessViewModel()
    data class Loading(val model: LoadingModel) : CardCompletionSuccessViewModel()
    data class Limit(val model: String) : CardCompletionSuccessViewModel()
}

interface CardCompletionSuccessView {
    val output: Observable<CardCompletionSuccessCommand>
}

class CardCompletionSuccessPresenter @Inject constructor() {
    val output: BehaviorSubject<CardCompletionSuccessViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun limit(limit: String) = output.onNext(CardCompletionSuccessViewModel.Limit(limit))
}

/** Shows the card's limit that the server granted; "understood" ends the flow (back too: the card is asked for). */
class CardCompletionSuccessInteractor @Inject constructor(
    private val view: CardCompletionSuccessView,
    private val presenter: CardCompletionSuccessPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // Errors on the command stream are logged, and they end that subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * Clearing keeps the container usable, so start can subscribe again after stop.
     */
    fun stop() = disposables.clear()

    private fun handle(command: CardCompletionSuccessCommand) {
        when (command) {
            // The limit string is passed on as the flow holds it, with no formatting here.
            CardCompletionSuccessCommand.Reset -> presenter.limit(flow.value("limit"))
            CardCompletionSuccessCommand.Understood, CardCompletionSuccessCommand.Back -> flow.go(fragment, null)
        }
    }
}
