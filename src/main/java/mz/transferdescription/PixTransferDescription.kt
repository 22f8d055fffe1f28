/*
 * Runs the Pix message screen. The view sends text edits, Send and Back as commands. The
 * interactor keeps the current text and asks the presenter for a new screen model whenever it
 * changes. The presenter pushes models through a BehaviorSubject, so a late subscriber still gets
 * the latest one. The interactor's start must run before commands flow, and stop clears the
 * subscription so start can run again. Send opens the confirmation screen with every incoming
 * extra plus the trimmed message.
 */
package mz.transferdescription

import android.app.Activity
import android.content.Intent
import core.transfer.TransferConfirmation
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.logging.LogUtil
import mz.resources.R
import mz.toolbar.ToolbarConfig

/** The message that goes with a Pix (PixTransferDescriptionActivity). */
interface PixTransferDescriptionView {
    fun getOutput(): Observable<Command>
}

sealed class Command {
    data class Text(val text: String) : Command()
    object Send : Command()
    object Back : Command()
}

data class PixTransferDescriptionViewModel(
    private val toolbar: ToolbarConfig,
    private val header: String,
    private val inputText: String,
    private val buttonText: String,
    private val buttonState: Boolean
) {
    fun toolbar() = toolbar
    fun header() = header
    fun inputText() = inputText
    fun buttonText() = buttonText
    /** Whether the button goes on: a message within the Pix limit. */
    fun buttonState() = buttonState
}

class PixTransferDescriptionPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<PixTransferDescriptionViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * The button reads "skip" only when the text is fully empty; it turns off once the trimmed
     * text passes the limit.
     */
    fun show(name: String, text: String) = output.onNext(
        PixTransferDescriptionViewModel(
            ToolbarConfig(activity.getString(R.string.message)),
            activity.getString(R.string.description_header, name),
            text,
            activity.getString(if (text.isEmpty()) R.string.description_skip else R.string.pix_next),
            PixTransferDescriptionInteractor.fits(text)
        )
    )
}

/**
 * The message is optional and, as Pix allows, at most 140 characters; Send goes on to the payment's confirmation
 * with it (the screen's other extras handed on); Back closes.
 */
class PixTransferDescriptionInteractor @Inject constructor(
    private val view: PixTransferDescriptionView,
    private val presenter: PixTransferDescriptionPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    private var text = ""
    private val name get() = activity.intent.getStringExtra(TransferConfirmation.EXTRA_NAME).orEmpty()

    fun start() {
        // Seeds both the model and the Send payload with the message handed in by the previous
        // screen, or with an empty text.
        text = activity.intent.getStringExtra(TransferConfirmation.EXTRA_MESSAGE).orEmpty()
        presenter.show(name, text)
        disposables.add(view.getOutput().subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: Command) {
        when (command) {
            is Command.Text -> if (command.text != text) {
                text = command.text
                presenter.show(name, text)
            }
            Command.Send -> if (fits(text)) {
                // A message of only spaces trims to empty and goes as a null extra, which replaces
                // any message the incoming intent carried.
                activity.startActivity(
                    Intent(activity.intent)
                        .setClassName(activity, "com.brasanor.magalupay.p2p.confirmation.view.TransferConfirmationActivity")
                        .putExtra(TransferConfirmation.EXTRA_MESSAGE, text.trim().ifEmpty { null })
                )
            }
            Command.Back -> activity.finish()
        }
    }

    companion object {
        const val MAX_LENGTH = 140

        @JvmStatic
        fun fits(text: String) = text.trim().length <= MAX_LENGTH
    }
}
