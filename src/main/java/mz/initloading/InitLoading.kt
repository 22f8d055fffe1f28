/*
 * Loads a flow's steps before the flow starts. The view emits Proceed or Back, and the interactor
 * shows loading through the presenter, asks ModularFlow for the steps and opens the first. The
 * presenter emits nothing until the first Proceed, and a failed load shows an error state whose
 * button carries the RETRY code.
 */
package mz.initloading

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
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

sealed class InitLoadingCommand {
    object Proceed : InitLoadingCommand()
    object Back : InitLoadingCommand()
}

sealed class InitLoadingViewModel {
    /**
     * The fully qualified name is needed because this nested class, also named InfoState, hides
     * the imported one.
     */
    data class InfoState(val value: com.brasanor.components.infostate.InfoState.ComponentModel) : InitLoadingViewModel()
    data class Loading(val value: LoadingModel) : InitLoadingViewModel()
}

interface InitLoadingView {
    val output: Observable<InitLoadingCommand>
}

class InitLoadingPresenter @Inject constructor(private val fragment: Fragment) {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the current loading or error
     * state.
     */
    val output: BehaviorSubject<InitLoadingViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun loading() = output.onNext(InitLoadingViewModel.Loading(LoadingModel()))

    fun error() = output.onNext(
        InitLoadingViewModel.InfoState(
            walletInfoState(
                InfoType.Error,
                fragment.getString(R.string.pix_error_title),
                fragment.getString(R.string.modular_error),
                fragment.getString(R.string.wallet_try_again),
                EventType.RETRY.value
            )
        )
    )
}

/** Proceed loads the flow's steps from the server and opens the first (an error shows, to retry); Back leaves. */
class InitLoadingInteractor @Inject constructor(
    private val view: InitLoadingView,
    private val presenter: InitLoadingPresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // Errors on the view's stream are logged, and an error ends this subscription.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: InitLoadingCommand) {
        when (command) {
            InitLoadingCommand.Proceed -> {
                // Loading is shown before the request starts and stays until the first step opens
                // or the error state replaces it.
                presenter.loading()
                // The load is added to disposables, so stop disposes a load that is still running;
                // each Proceed starts a new load without cancelling an earlier one.
                disposables.add(
                    flow.load(fragment.requireActivity())
                        .subscribe({ steps -> flow.go(fragment, steps.firstOrNull()) }, { LogUtil.e(it); presenter.error() })
                )
            }
            // When the fragment has no activity, Back does nothing.
            InitLoadingCommand.Back -> fragment.activity?.finish()
        }
    }
}
