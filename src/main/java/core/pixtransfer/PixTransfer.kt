/*
 * Implements the Pix transfer menu. On the open command, the presenter lists OPTIONS as labelled
 * options under a child toolbar. Picking an option starts, by class name, the activity that asks
 * for that kind of key, and back finishes this screen.
 */
package core.pixtransfer

import android.app.Activity
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.biggroup.BigGroupModel
import mz.biggroup.PixTransferOption
import mz.logging.LogUtil
import mz.resources.R
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle

class PixTransferContract {
    sealed class Command {
        object PixTransferOpenCommand : Command()
        object PixTransferBackCommand : Command()
        data class OptionSelected(val option: PixTransferOption) : Command()
    }
}

interface PixTransferView {
    val output: Observable<PixTransferContract.Command>
}

data class PixTransferViewModel(val toolbar: ToolbarConfig, val cardViewModel: BigGroupModel)

class PixTransferPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixTransferViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Option ids are passed through unchanged; only the labels are resolved from string resources.
     */
    fun showOptions() = output.onNext(
        PixTransferViewModel(
            ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.pix_transfer_title)),
            BigGroupModel(
                activity.getString(R.string.pix_transfer_options_title),
                PixTransferInteractor.OPTIONS.map { (id, title) -> PixTransferOption(id, activity.getString(title)) }
            )
        )
    )
}

/** Open shows the ways to send a Pix; each opens the screen that asks for that kind of key; back closes. */
class PixTransferInteractor @Inject constructor(
    private val view: PixTransferView,
    private val presenter: PixTransferPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    /**
     * OptionSelected opens an activity by class name, appending the option's id to a fixed
     * package. Each id in OPTIONS must therefore be the simple name of a declared activity, e.g.
     * PixTransferEmailActivity.
     */
    private fun handle(command: PixTransferContract.Command) {
        when (command) {
            PixTransferContract.Command.PixTransferOpenCommand -> presenter.showOptions()
            // Back closes only this screen.
            PixTransferContract.Command.PixTransferBackCommand -> activity.finish()
            is PixTransferContract.Command.OptionSelected ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.p2p.pix.view." + command.option.id))
        }
    }

    companion object {
        /** Each way to send: the screen that asks for it, and its label. */
        val OPTIONS = listOf(
            "PixTransferEmailActivity" to R.string.pix_key_email,
            "PixTransferPhoneActivity" to R.string.pix_key_phone,
            "PixTransferUserIdActivity" to R.string.pix_key_cpf,
            "PixTransferEvpActivity" to R.string.pix_key_evp
        )
    }
}
