/*
 * Implements a flow step that only displays an InfoState model passed in as a fragment argument.
 * On the view's lifecycle command, the interactor reads that Parcelable and hands it to the
 * presenter, whose BehaviorSubject replays it to the view. The Back command is passed to the host
 * activity.
 */
package core.infostate

import androidx.fragment.app.Fragment
import com.brasanor.components.infostate.InfoState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.logging.LogUtil

/** A step of the account-opening flow that only shows an info state (handed in as the "info_state" argument). */
class InfoStateContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object ViewLifecycle : Command()
        object Back : Command()
    }

    data class ViewModel(val model: InfoState.ComponentModel)

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
        fun show(model: InfoState.ComponentModel)
    }

    interface Interactor {
        fun start()
        fun stop()
    }

    companion object {
        /**
         * Key of the fragment argument; the model is read back as a Parcelable.
         */
        const val ARG_INFO_STATE = "info_state"
    }
}

class InfoStatePresenter @Inject constructor() : InfoStateContract.Presenter {
    override val output: BehaviorSubject<InfoStateContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit

    override fun show(model: InfoState.ComponentModel) = output.onNext(InfoStateContract.ViewModel(model))
}

/** The view's start shows the step's info state; any of its buttons goes back. */
class InfoStateInteractor @Inject constructor(
    private val view: InfoStateContract.View,
    private val presenter: InfoStateContract.Presenter,
    private val fragment: Fragment
) : InfoStateContract.Interactor {
    private val disposables = CompositeDisposable()

    override fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    override fun stop() = disposables.clear()

    private fun handle(command: InfoStateContract.Command) {
        when (command) {
            InfoStateContract.Command.ViewLifecycle ->
                fragment.arguments?.getParcelable<InfoState.ComponentModel>(InfoStateContract.ARG_INFO_STATE)?.let(presenter::show)
            // Back goes through the host activity's own back handling rather than closing anything
            // here.
            InfoStateContract.Command.Back -> fragment.activity?.onBackPressed()
        }
    }
}
