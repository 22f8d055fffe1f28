/*
 * Shared logic for screens where a Pix key is typed. Each concrete screen supplies its header,
 * hint and key check to the presenter, and a mapper from its own commands to PixKeyTransferAction
 * to the interactor. The interactor keeps the trimmed key; every action re-renders the whole
 * screen from it. Send looks the key up through PixTransferKeys, which opens the value screen on
 * success or reports back through callbacks.
 */
package core.pixtransfer

import android.app.Activity
import androidx.annotation.StringRes
import com.brasanor.components.infostate.InfoState
import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.resources.R
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.walletapi.WalletService

/** What a screen where a Pix key is typed (e-mail, random key) shows. */
data class PixKeyTransferViewModel(
    val toolbar: ToolbarConfig,
    val header: String,
    val inputHint: String,
    val buttonText: String,
    val buttonEnabled: Boolean,
    val loading: LoadingModel? = null,
    val infoState: InfoState.ComponentModel? = null
)

/** A typed key's screen, with its own header, hint and check of what reads as its kind of key. */
open class PixKeyTransferPresenter(
    private val activity: Activity,
    @StringRes private val header: Int,
    @StringRes private val hint: Int,
    val isKey: (String) -> Boolean
) {
    val output: BehaviorSubject<PixKeyTransferViewModel> = BehaviorSubject.create()

    fun start() = Unit

    fun stop() = Unit

    fun show(key: String, loading: Boolean = false, infoState: InfoState.ComponentModel? = null) = output.onNext(
        PixKeyTransferViewModel(
            toolbar = ToolbarConfig(ToolbarStyle.CHILD, activity.getString(R.string.pix_transfer_title)),
            header = activity.getString(header),
            inputHint = activity.getString(hint),
            buttonText = activity.getString(R.string.pix_transfer_continue),
            buttonEnabled = !loading && isKey(key),
            loading = if (loading) LoadingModel() else null,
            infoState = infoState
        )
    )

    /**
     * Keeps the key in the input and formats it into the description text.
     */
    fun keyNotFound(key: String) = show(
        key,
        infoState = walletInfoState(
            InfoType.Warning,
            activity.getString(R.string.pix_key_not_found_title),
            activity.getString(R.string.pix_key_not_found_description, key),
            "",
            EventType.INFORM_NEW_PIX_KEY.value
        )
    )

    fun error(key: String) = show(
        key,
        infoState = walletInfoState(
            InfoType.Error,
            activity.getString(R.string.pix_error_title),
            activity.getString(R.string.pix_error_description),
            "",
            EventType.RETRY.value
        )
    )
}

/** What a typed key's screen reports, whatever the screen names it. */
sealed class PixKeyTransferAction {
    object Open : PixKeyTransferAction()
    object Back : PixKeyTransferAction()
    object Send : PixKeyTransferAction()
    data class Input(val text: String) : PixKeyTransferAction()
    object None : PixKeyTransferAction()
}

/**
 * The typed key enables "continue" once it reads as its kind of key; continue looks the key up in the Pix directory:
 * a key that belongs to someone goes on to the value screen (PixSendMoneyActivity, with the key and its owner), one
 * that belongs to nobody says so, and typing again clears the message.
 */
open class PixKeyTransferInteractor<C : Any>(
    private val commands: Observable<C>,
    private val presenter: PixKeyTransferPresenter,
    private val service: WalletService,
    private val activity: Activity,
    private val action: (C) -> PixKeyTransferAction
) {
    private val disposables = CompositeDisposable()
    /**
     * The trimmed text last typed. It starts empty, so Open first shows the screen with the button
     * in whatever state isKey gives for an empty key.
     */
    private var key = ""

    fun start() {
        // Each screen-specific command is mapped through action to one of the shared actions.
        disposables.add(commands.subscribe({ handle(action(it)) }, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(action: PixKeyTransferAction) {
        when (action) {
            PixKeyTransferAction.Open -> presenter.show(key)
            PixKeyTransferAction.Back -> activity.finish()
            is PixKeyTransferAction.Input -> {
                // Trimmed so that surrounding spaces neither fail the key check nor reach the
                // lookup.
                key = action.text.trim()
                presenter.show(key)
            }
            // Send repeats the key check, so a key that fails it is never looked up.
            PixKeyTransferAction.Send -> if (presenter.isKey(key)) send()
            PixKeyTransferAction.None -> Unit
        }
    }

    private fun send() {
        // Copied so the callbacks show the key that was looked up, even if typing changes key in
        // the meantime.
        val typed = key
        presenter.show(typed, loading = true)
        // Found re-shows the screen without loading before the value screen opens. Not-found and
        // errors show their info state over the same key.
        disposables.add(
            PixTransferKeys.lookUp(service, activity, typed,
                { presenter.show(typed) }, { presenter.keyNotFound(typed) }, { presenter.error(typed) })
        )
    }
}
