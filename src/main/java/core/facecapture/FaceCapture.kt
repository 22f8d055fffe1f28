/*
 * Runs the face-photo step of a verification. The view's commands drive the interactor, which
 * moves the presenter between the camera, a captured photo, loading and an info state, and sends
 * the confirmed photo's file to be checked. The presenter's BehaviorSubject keeps the last model,
 * so the photo stays visible behind loading and info states. The interactor's validated flag is
 * set from the server's answer and turns a later Confirm into closing the screen. The permission
 * commands and Retry open another activity and close this one, while Blocked only closes it.
 */
package core.facecapture

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import com.brasanor.components.infostate.InfoState
import com.brasanor.magalupay.faceverification.view.FaceCapturePermissionDisclaimerActivity
import com.brasanor.magalupay.faceverification.view.IntroductionVerificationActivity
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import core.faceverification.R

/**
 * What the face capture reports: the camera again (Retake), a photo taken (Captured) or confirmed (Confirm, its file),
 * the verification to start over (Retry) or to leave (Blocked), and the camera's permission when it isn't granted.
 */
sealed class FaceCaptureCommand {
    object Blocked : FaceCaptureCommand()
    object Retry : FaceCaptureCommand()
    object Retake : FaceCaptureCommand()
    /**
     * NeedAsk, Denied and Unknown are all handled alike: the permission disclaimer screen opens
     * and this one closes.
     */
    object NeedAsk : FaceCaptureCommand()
    object Denied : FaceCaptureCommand()
    object Unknown : FaceCaptureCommand()
    data class Captured(val bitmap: Bitmap) : FaceCaptureCommand()
    /**
     * The path can be null, and a Confirm without one shows the send error instead of sending.
     */
    data class Confirm(val path: String?) : FaceCaptureCommand()
}

/** What the face capture shows: the photo taken (none: the camera), over it the loading or an info state. */
data class FaceCaptureViewModel(
    val bitmap: Bitmap? = null,
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null
)

interface FaceCaptureView {
    val output: Observable<FaceCaptureCommand>
}

class FaceCapturePresenter(private val activity: Activity) {
    /**
     * Keeps the last model, so a new subscriber gets the current screen, and loading() and info()
     * can carry over the photo already shown.
     */
    val output: BehaviorSubject<FaceCaptureViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * An empty model, with no photo, is what brings the camera back.
     */
    fun camera() = output.onNext(FaceCaptureViewModel())

    fun captured(bitmap: Bitmap) = output.onNext(FaceCaptureViewModel(bitmap))

    /**
     * Keeps the shown photo under the loading; with no model emitted yet, the bitmap is null.
     */
    fun loading() = output.onNext(FaceCaptureViewModel(output.value?.bitmap, LoadingModel()))

    /** The server's answer: validated (the button ends), not recognised (starts over) or blocked (leaves). */
    fun result(result: FaceVerificationResult) = info(when (result.status) {
        // The status must equal one of the companion's exact strings. Any other status, such as
        // "retry", falls to the warning with a try-again button.
        VALIDATED -> walletInfoState(InfoType.Success, result.title, result.message, activity.getString(R.string.face_verification_done), EventType.STATUS_SUCCESS.value)
        BLOCKED -> walletInfoState(InfoType.Error, result.title, result.message, activity.getString(R.string.face_verification_understood), EventType.BLOCKED_SECURITY_VALIDATION.value)
        else -> walletInfoState(InfoType.Warning, result.title, result.message, activity.getString(R.string.wallet_try_again), EventType.RETRY_SECURITY_VALIDATION.value)
    })

    /** The photo could not be sent: the button sends it again. */
    fun error() = info(walletInfoState(InfoType.Error, activity.getString(R.string.pix_error_title),
        activity.getString(R.string.face_verification_error), activity.getString(R.string.wallet_try_again), EventType.RETRY.value))

    /**
     * Passes no loading, so showing an info state always drops the loading.
     */
    private fun info(model: InfoState.ComponentModel) = output.onNext(FaceCaptureViewModel(output.value?.bitmap, null, model))

    companion object {
        const val VALIDATED = "validated"
        const val BLOCKED = "blocked"
    }
}

/** The face capture: the confirmed photo goes to the server, whose check ends the verification or starts it over. */
class FaceCaptureInteractor(
    private val view: FaceCaptureView,
    private val presenter: FaceCapturePresenter,
    private val activity: Activity,
    private val service: FaceVerificationService
) {
    private val disposables = CompositeDisposable()
    /**
     * Set only from the last server answer. When true, the next Confirm closes the activity
     * instead of sending again.
     */
    private var validated = false

    fun start() {
        // An error in the view's stream is logged and ends this subscription, since RxJava
        // terminates on onError.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * clear disposes the subscriptions but leaves the container usable, so start can subscribe
     * again.
     */
    fun stop() = disposables.clear()

    private fun handle(command: FaceCaptureCommand) {
        when (command) {
            FaceCaptureCommand.Retake -> presenter.camera()
            is FaceCaptureCommand.Captured -> presenter.captured(command.bitmap)
            is FaceCaptureCommand.Confirm -> if (validated) activity.finish() else command.path?.let(::send) ?: presenter.error()
            // open starts the given screen and then finishes this one.
            FaceCaptureCommand.Retry -> open(IntroductionVerificationActivity::class.java)
            FaceCaptureCommand.Blocked -> activity.finish()
            FaceCaptureCommand.NeedAsk, FaceCaptureCommand.Denied, FaceCaptureCommand.Unknown -> open(FaceCapturePermissionDisclaimerActivity::class.java)
        }
    }

    private fun send(path: String) {
        presenter.loading()
        // The file is read and encoded on the io scheduler, and NO_WRAP produces a single Base64
        // line. A missing or unreadable file fails the Single and lands in the error branch.
        disposables.add(Single.fromCallable { Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(service::verify)
            .subscribe({ result ->
                validated = result.status == FaceCapturePresenter.VALIDATED
                // A non-validated answer resets the flag to false, so a later Confirm sends the
                // photo again.
                presenter.result(result)
            }, { error ->
                LogUtil.e(error)
                // Read, network and server failures all show the same error with a try-again
                // button.
                presenter.error()
            }))
    }

    private fun open(screen: Class<out Activity>) {
        activity.startActivity(Intent(activity, screen))
        activity.finish()
    }
}
