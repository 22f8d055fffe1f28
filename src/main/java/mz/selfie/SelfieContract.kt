/*
 * Connects the selfie step's view, presenter and modular flow. The view emits SelfieCommand
 * values, SelfieInteractor handles each one, and SelfiePresenter pushes the matching
 * SelfieViewModel (content, loading or info state) into a subject the view reads. Cancel and
 * Retake show the camera again, and Confirm sends the photo through the flow. The command
 * subscription and any pending send share one CompositeDisposable, so detach cancels both.
 */
package mz.selfie

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import common.infostate.InfoType
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.modularflow.ModularFlow
import mz.orientation.OrientationInteractor

/** What the selfie step reports: the camera again (Cancel), a photo to send (Confirm), retake, done, back. */
sealed class SelfieCommand {
    object Cancel : SelfieCommand()
    object Back : SelfieCommand()
    object Retake : SelfieCommand()
    object Done : SelfieCommand()
    data class Confirm(val path: String) : SelfieCommand()
}

sealed class SelfieViewModel {
    object Content : SelfieViewModel()
    data class Loading(val model: LoadingModel) : SelfieViewModel()
    data class InfoState(val model: com.brasanor.components.infostate.InfoState.ComponentModel) : SelfieViewModel()
}

interface SelfieView {
    val output: Observable<SelfieCommand>
}

class SelfiePresenter {
    /**
     * A BehaviorSubject, so a view that subscribes late still receives the last model pushed.
     */
    val output: BehaviorSubject<SelfieViewModel> = BehaviorSubject.create()

    fun attach() = Unit

    fun detach() = Unit

    fun content() = output.onNext(SelfieViewModel.Content)

    fun loading() = output.onNext(SelfieViewModel.Loading(LoadingModel()))

    fun info(model: InfoState.ComponentModel) = output.onNext(SelfieViewModel.InfoState(model))
}

/**
 * The selfie of the account opening: shows the camera (asking for it when the app may not use it yet) and sends the
 * confirmed photo as the step's answer; the server names the next step.
 */
class SelfieInteractor(
    private val view: SelfieView,
    private val presenter: SelfiePresenter,
    private val fragment: Fragment,
    private val flow: ModularFlow
) {
    private val disposables = CompositeDisposable()

    /** Subscribes once: the view's commands are replayed to a new subscriber, and a photo must not be sent twice. */
    fun attach() {
        // clear() empties the set, so calling attach again after detach subscribes anew. The
        // send's disposable stays in the set until detach, so attach does nothing more while the
        // step is attached.
        if (disposables.size() == 0) disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun detach() = disposables.clear()

    private fun handle(command: SelfieCommand) {
        when (command) {
            SelfieCommand.Cancel, SelfieCommand.Retake -> {
                // The permission is requested only when the fragment has a view and the camera is
                // not granted, with request code 0. The content is shown in either case.
                if (fragment.view != null && ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    fragment.requestPermissions(arrayOf(Manifest.permission.CAMERA), 0)
                presenter.content()
            }
            SelfieCommand.Back -> flow.back(fragment)
            SelfieCommand.Done -> Unit // nothing of the step's sends it: only a confirmed photo moves on
            is SelfieCommand.Confirm -> send(command.path)
        }
    }

    private fun send(photo: String) {
        presenter.loading()
        // Loading is shown first, then the photo is sent as {"photo": path} for
        // OrientationInteractor.STEP. The first callback turns the refusal message into a warning
        // state with a retry event. The second shows the flow's generic error state.
        disposables.add(flow.send(fragment, OrientationInteractor.STEP, JsonObject().apply { addProperty("photo", photo) }, { message ->
            presenter.info(walletInfoState(InfoType.Warning, fragment.getString(R.string.selfie_refused), message,
                fragment.getString(R.string.wallet_try_again), EventType.RETRY.value))
        }, { presenter.info(ModularFlow.errorState(fragment)) }))
    }
}
