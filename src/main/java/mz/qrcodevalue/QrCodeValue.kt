/*
 * Runs two screens for making a charge QR code. The chooser offers a charge without a value or
 * with one; each option's id is an activity class suffix that ChooserInteractor appends to a fixed
 * package prefix. The editor takes a value, parses it to cents with SendValueInteractor.cents and
 * passes it to the QR code screen. On both screens the view emits commands, the interactor acts on
 * them and the presenter pushes models to a BehaviorSubject.
 */
package mz.qrcodevalue

import android.app.Activity
import android.content.Intent
import com.brasanor.components.infostate.InfoState
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.biggroup.BigGroupModel
import mz.biggroup.PixTransferOption
import mz.component.ButtonModel
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.qrcode.SendValueInteractor
import mz.resources.R
import mz.toolbar.ToolbarConfig

/** The value of a charge QR code (QrCodeValueChooserActivity): with no set value, or with one. */
interface ChooserView {
    val output: Observable<ChooserCommand>
}

sealed class ChooserCommand {
    object Started : ChooserCommand()
    object BackClicked : ChooserCommand()
    data class PixOptionSelected(val option: PixTransferOption) : ChooserCommand()
}

data class ChooserViewModel(val chooseCard: BigGroupModel)

class ChooserPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<ChooserViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * Choosing no value opens the QR code screen directly; choosing a value opens the editor
     * first.
     */
    fun show() = output.onNext(
        ChooserViewModel(
            BigGroupModel(
                activity.getString(R.string.charge_how),
                listOf(
                    PixTransferOption(WITHOUT_VALUE, activity.getString(R.string.charge_open), activity.getString(R.string.charge_open_description)),
                    PixTransferOption(WITH_VALUE, activity.getString(R.string.charge_value), activity.getString(R.string.charge_value_description))
                )
            )
        )
    )

    /**
     * ChooserInteractor appends these to its package prefix, so they must remain valid activity
     * class suffixes.
     */
    companion object {
        const val WITHOUT_VALUE = "p2p.confirmation.view.QrCodeSuccessActivity"
        const val WITH_VALUE = "qrcode.view.QrCodeValueEditorActivity"
    }
}

/** Started shows the two kinds of charge; either opens its screen (the QR code itself, or its value first). */
class ChooserInteractor @Inject constructor(
    private val view: ChooserView,
    private val presenter: ChooserPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()

    fun start() {
        // The subscription lasts from start to stop; errors on the stream are only logged.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    /**
     * The chosen option's id names the screen to open.
     */
    private fun handle(command: ChooserCommand) {
        when (command) {
            ChooserCommand.Started -> presenter.show()
            ChooserCommand.BackClicked -> activity.finish()
            is ChooserCommand.PixOptionSelected ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.${command.option.id}"))
        }
    }
}

/** The value of a charge QR code (QrCodeValueEditorActivity). */
interface EditorView {
    val output: Observable<EditorCommand>
}

sealed class EditorCommand {
    object Started : EditorCommand()
    object BackClicked : EditorCommand()
    object CloseClicked : EditorCommand()
    object NextClicked : EditorCommand()
    object PhoneCommand : EditorCommand()
    /** The typed value, as the value input writes it ("1234.56"). */
    data class ValueChanged(val value: String) : EditorCommand()
}

/**
 * EditorPresenter.show sets only the toolbar and the button, leaving loading and error null.
 */
data class EditorViewModel(
    val toolbarModel: ToolbarConfig,
    val nextButton: ButtonModel,
    val loading: LoadingModel? = null,
    val error: InfoState.ComponentModel? = null
)

class EditorPresenter @Inject constructor(private val activity: Activity) {
    val output: BehaviorSubject<EditorViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    /**
     * valid is the interactor's valueCents > 0.
     */
    fun show(valid: Boolean) = output.onNext(
        EditorViewModel(
            ToolbarConfig(activity.getString(R.string.charge_value)),
            ButtonModel(activity.getString(R.string.charge_create), valid)
        )
    )
}

/**
 * A value above zero lets the charge go on: Next opens its QR code (QrCodeSuccessActivity, extra
 * "qr_code_value_cents"); Back/Close close; the key manager opens the Pix keys.
 */
class EditorInteractor @Inject constructor(
    private val view: EditorView,
    private val presenter: EditorPresenter,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * Starts at 0 so the button begins disabled; each ValueChanged overwrites it.
     */
    private var valueCents = 0L

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: EditorCommand) {
        when (command) {
            // Started re-renders with the current value, so the button matches whatever was typed
            // before.
            EditorCommand.Started -> presenter.show(valueCents > 0)
            is EditorCommand.ValueChanged -> {
                // Follows SendValueInteractor's rule: "12.349" becomes 1234, and unreadable text
                // becomes 0.
                valueCents = SendValueInteractor.cents(command.value)
                presenter.show(valueCents > 0)
            }
            // A click with zero or less does nothing; otherwise the QR code screen gets the cents
            // under EXTRA_VALUE_CENTS.
            EditorCommand.NextClicked -> if (valueCents > 0) {
                activity.startActivity(
                    Intent().setClassName(activity, "com.brasanor.magalupay.p2p.confirmation.view.QrCodeSuccessActivity")
                        .putExtra(EXTRA_VALUE_CENTS, valueCents)
                )
            }
            EditorCommand.BackClicked, EditorCommand.CloseClicked -> activity.finish()
            // Opens the Pix keys screen by its class name.
            EditorCommand.PhoneCommand ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.pixkeys.view.PixKeyActivity"))
        }
    }

    companion object {
        /**
         * The key under which the value in cents is passed, as a Long.
         */
        const val EXTRA_VALUE_CENTS = "qr_code_value_cents"
    }
}
