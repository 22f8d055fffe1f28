/*
 * The face verification's introduction screen split into view, interactor and presenter: the view
 * emits Commands, Interactor turns them into a service call or navigation, and Presenter publishes
 * ViewModel states (Loading, Orientation, Info). Interactor.start subscribes to the view; stop
 * clears that subscription and any pending introduction request. On Start the screen shows
 * loading, then either the server's introduction or an error whose button carries the retry event.
 */
package common.introduction

import android.app.Activity
import android.content.Intent
import com.brasanor.component.imageview.view.ImageView
import com.brasanor.components.infostate.InfoState
import com.brasanor.magalupay.faceverification.view.FaceCapturePermissionDisclaimerActivity
import common.infostate.InfoType
import core.facecapture.FaceVerificationIntroduction
import core.facecapture.FaceVerificationService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import mz.component.ButtonModel
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.orientationmodel.OrientationTopic
import mz.orientationmodel.OrientationTopicsModel
import mz.walletops.WalletOpsException
import core.faceverification.R

/** What the face verification's introduction reports: shown (or try again), back, continue. */
sealed class Command {
    object Start : Command()
    object Back : Command()
    object Continue : Command()
}

sealed class ViewModel {
    data class Info(val value: InfoState.ComponentModel) : ViewModel()
    data class Loading(val value: LoadingModel) : ViewModel()
    data class Orientation(val value: OrientationTopicsModel) : ViewModel()
}

interface HasOutput {
    val output: Observable<Command>
}

class Presenter(private val activity: Activity) {
    /**
     * A BehaviorSubject replays the latest state to a view that subscribes later.
     */
    val output: BehaviorSubject<ViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun loading() = output.onNext(ViewModel.Loading(LoadingModel()))

    /**
     * Maps the server's introduction onto the orientation component; the image is always the
     * embedded camera illustration, whatever the server sends.
     */
    fun introduction(intro: FaceVerificationIntroduction) = output.onNext(ViewModel.Orientation(OrientationTopicsModel(
        intro.toolbarTitle,
        ImageView.ComponentModel(ImageView.ImageResource.Embedded(R.drawable.il_camera_use_error)),
        intro.title,
        intro.description,
        intro.orientation,
        intro.topics.map { OrientationTopic(it.title, it.description) },
        ButtonModel(intro.button)
    )))

    /** The server's refusal (its message), or that it could not be reached; the button tries again. */
    fun error(message: String?) = output.onNext(ViewModel.Info(walletInfoState(InfoType.Error,
        activity.getString(R.string.pix_error_title), message ?: activity.getString(R.string.face_verification_error),
        activity.getString(R.string.wallet_try_again), EventType.RETRY.value)))
}

/**
 * The face verification's introduction: what the server tells before the photo; continuing goes to the camera (by
 * its permission's disclaimer), and the introduction makes way for it.
 */
class Interactor(
    private val view: HasOutput,
    private val presenter: Presenter,
    private val activity: Activity,
    private val service: FaceVerificationService
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            Command.Start -> {
                presenter.loading()
                // Each Start, a retry included, adds a new request; stop disposes any request
                // still running.
                disposables.add(service.introduction().subscribe(presenter::introduction) { error ->
                    LogUtil.e(error)
                    // Only a WalletOpsException with a 4xx code passes its message on. For
                    // example, code 503 or a network error gives null, so the generic
                    // face-verification text is shown.
                    presenter.error((error as? WalletOpsException)?.takeIf { it.code in 400..499 }?.message)
                })
            }
            Command.Continue -> {
                // The disclaimer comes next and finish removes the introduction, so back from
                // there does not return here.
                activity.startActivity(Intent(activity, FaceCapturePermissionDisclaimerActivity::class.java))
                activity.finish()
            }
            Command.Back -> activity.finish()
        }
    }
}
