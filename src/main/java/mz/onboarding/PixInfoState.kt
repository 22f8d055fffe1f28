/*
 * Shows an info state that the view passes in and acts on its buttons. The view sends
 * ShowInfoState with the model, and the presenter echoes it back as a view model on a
 * BehaviorSubject. The interactor listens only between start and stop. Every exit finishes the
 * activity; the primary button may first open the Pix key screen.
 */
package mz.onboarding

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.logging.LogUtil

sealed class PixInfoStateCommand {
    data class ShowInfoState(val infoState: InfoState.ComponentModel) : PixInfoStateCommand()
    /**
     * Phone and Close carry the event value of the button that was pressed.
     */
    data class Phone(val value: String) : PixInfoStateCommand()
    data class Close(val value: String) : PixInfoStateCommand()
    object Back : PixInfoStateCommand()
}

data class PixInfoStateViewModel(val infoState: InfoState.ComponentModel?)

interface PixInfoStateView {
    val output: Observable<PixInfoStateCommand>
}

class PixInfoStatePresenter @Inject constructor() {
    val output: BehaviorSubject<PixInfoStateViewModel> = BehaviorSubject.create()

    fun show(infoState: InfoState.ComponentModel) = output.onNext(PixInfoStateViewModel(infoState))
}

/**
 * Shows the info state handed in; its primary button goes to the Pix key manager when the state asks for it, any
 * other button or back closes the screen.
 */
class PixInfoStateInteractor @Inject constructor(
    private val view: PixInfoStateView,
    private val presenter: PixInfoStatePresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: PixInfoStateCommand) {
        when (command) {
            is PixInfoStateCommand.ShowInfoState -> presenter.show(command.infoState)
            is PixInfoStateCommand.Phone -> {
                // Only the PIX_KEY_MANAGER event opens the key screen. The activity finishes
                // either way, so the key screen takes its place.
                if (EventType.fromValue(command.value) == EventType.PIX_KEY_MANAGER) {
                    // Started by class name, which is resolved inside this app's package through
                    // setClassName(Context, String).
                    activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.pixkeys.view.PixKeyActivity"))
                }
                activity.finish()
            }
            is PixInfoStateCommand.Close, PixInfoStateCommand.Back -> activity.finish()
        }
    }
}
