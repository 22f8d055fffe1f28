/*
 * Runs the screen that shows a Pix charge QR code. The view emits commands,
 * QrCodeSuccessInteractor acts on them, and QrCodeSuccessPresenter publishes each state on a
 * BehaviorSubject that starts at Idle. A None command asks WalletQrService for a code once, and
 * the code received is kept for share and save while the presenter builds texts and buttons from
 * it. The interactor reads the presenter's current state to avoid starting a second request.
 */
package shared.contract

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Environment
import android.util.Base64
import app.toc.TocActionType
import app.toc.TocButton
import app.toc.TocModel

import common.infostate.InfoType
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import javax.inject.Inject
import mz.infostateevents.EventType
import mz.infostateevents.walletInfoState
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.pix.PixSendMoneyRevisionPresenter
import mz.qrcodevalue.EditorInteractor
import mz.resources.R
import mz.walletapi.WalletApiException
import mz.walletqr.QrCodeResponse
import mz.walletqr.WalletQrService

/** The account's charge QR code (QrCodeSuccessActivity): the code, its "copia e cola" text, share and save. */
interface QrCodeSuccessView {
    val output: Observable<QrCodeSuccessCommand>
    fun dismissScreen()
}

sealed class QrCodeSuccessCommand {
    /** Nothing asked: the code is made when it isn't shown yet. */
    object None : QrCodeSuccessCommand()
    object Dismiss : QrCodeSuccessCommand()
    object Help : QrCodeSuccessCommand()
    /**
     * Carries the tapped button, whose type picks share or save.
     */
    data class Download(val button: TocButton) : QrCodeSuccessCommand()
}

sealed class QrCodeSuccessViewModel {
    object Idle : QrCodeSuccessViewModel()
    data class Loading(val loadingModel: LoadingModel) : QrCodeSuccessViewModel()
    data class InfoState(val infoStateModel: com.brasanor.components.infostate.InfoState.ComponentModel) : QrCodeSuccessViewModel()
    data class Message(val message: String, val actionText: String?) : QrCodeSuccessViewModel()
    data class Success(
        val toolbarTitle: String,
        val showHelp: Boolean,
        val tocModel: TocModel,
        val keyText: String,
        val titleText: String,
        val descriptionText: String,
        val qrCodeBase64: String,
        val colorFilterMode: PorterDuff.Mode
    ) : QrCodeSuccessViewModel()
}

class QrCodeSuccessPresenter @Inject constructor(private val activity: Activity) {
    /**
     * Starts at Idle and keeps the latest state, so a view that subscribes late gets it at once.
     */
    val output: BehaviorSubject<QrCodeSuccessViewModel> = BehaviorSubject.createDefault(QrCodeSuccessViewModel.Idle)

    fun start() = Unit

    fun stop() = Unit

    fun showLoading() = output.onNext(QrCodeSuccessViewModel.Loading(LoadingModel(activity.getString(R.string.charge_creating))))

    /**
     * With a value, the title shows it as formatted by PixSendMoneyRevisionPresenter.money;
     * otherwise it uses the open-value title. The key and the payload go into their texts as
     * format arguments.
     */
    fun show(code: QrCodeResponse, valueCents: Long?) = output.onNext(
        QrCodeSuccessViewModel.Success(
            toolbarTitle = activity.getString(R.string.qr_code_title),
            showHelp = true,
            tocModel = TocModel(
                listOf(
                    TocButton(activity.getString(R.string.receipt_share), TocActionType.SHARE),
                    TocButton(activity.getString(R.string.receipt_save), TocActionType.SAVE)
                )
            ),
            keyText = activity.getString(R.string.charge_key, code.key),
            titleText = valueCents?.let { activity.getString(R.string.charge_title_value, PixSendMoneyRevisionPresenter.money(it)) }
                ?: activity.getString(R.string.charge_title_open),
            descriptionText = activity.getString(R.string.charge_description, code.payload),
            qrCodeBase64 = code.image,
            colorFilterMode = PorterDuff.Mode.DST_OVER
        )
    )

    /**
     * Its button sends the key-manager event, where showError's sends retry.
     */
    fun showNoKey() = output.onNext(
        QrCodeSuccessViewModel.InfoState(
            walletInfoState(
                InfoType.Info,
                activity.getString(R.string.qr_no_key_title),
                activity.getString(R.string.qr_no_key_description),
                activity.getString(R.string.pix_try_again),
                EventType.PIX_KEY_MANAGER.value
            )
        )
    )

    fun showError() = output.onNext(
        QrCodeSuccessViewModel.InfoState(
            walletInfoState(
                InfoType.Error,
                activity.getString(R.string.error_title),
                activity.getString(R.string.error_description),
                activity.getString(R.string.pix_try_again),
                EventType.RETRY.value
            )
        )
    )

    /**
     * Takes a string resource id, with the ok string as the message's action.
     */
    fun showMessage(message: Int) =
        output.onNext(QrCodeSuccessViewModel.Message(activity.getString(message), activity.getString(R.string.ok)))
}

/**
 * The screen asks the wallet's server for a charge QR code of the account (for the value it was started with,
 * "qr_code_value_cents", or with none); a code is shown with its text; share sends the text, save writes the
 * picture to the pictures folder; help opens the Pix FAQ; Dismiss closes. Without a registered Pix key, the
 * server refuses (422) and the screen says a key is needed.
 */
class QrCodeSuccessInteractor @Inject constructor(
    private val view: QrCodeSuccessView,
    private val presenter: QrCodeSuccessPresenter,
    private val service: WalletQrService,
    private val activity: Activity
) {
    private val disposables = CompositeDisposable()
    /**
     * The last code received; it is null until then, and Download does nothing while it is.
     */
    private var code: QrCodeResponse? = null
    /**
     * Read from the starting intent each time: a missing, zero or negative extra gives null, an
     * open-value charge, while 1500 stays 1500 cents.
     */
    private val valueCents: Long?
        get() = activity.intent.getLongExtra(EditorInteractor.EXTRA_VALUE_CENTS, 0).takeIf { it > 0 }

    fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    fun stop() = disposables.clear()

    private fun handle(command: QrCodeSuccessCommand) {
        when (command) {
            // Requests only when no code is held and no request is showing its loading state, so
            // repeated None commands start one request; after an error the state is no longer
            // Loading, and the next None tries again.
            QrCodeSuccessCommand.None -> if (code == null && presenter.output.value !is QrCodeSuccessViewModel.Loading) load()
            QrCodeSuccessCommand.Dismiss -> activity.finish()
            // The FAQ activity is named by a class string, resolved at run time in this app's
            // package.
            QrCodeSuccessCommand.Help ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.faq.PixInitialFaqActivity"))
            is QrCodeSuccessCommand.Download -> code?.let { code ->
                when (command.button.type) {
                    // Share sends the copy-and-paste payload as plain text, with the button's text
                    // as the chooser title.
                    TocActionType.SHARE -> activity.startActivity(
                        Intent.createChooser(
                            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, code.payload),
                            command.button.text
                        )
                    )
                    TocActionType.SAVE -> {
                        // Uses the app-specific pictures folder when external storage is available
                        // and the internal files folder otherwise; mkdirs creates it if missing.
                        val folder = (activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activity.filesDir).apply { mkdirs() }
                        // The image arrives as Base64 and is written under one fixed name, so each
                        // save replaces the last.
                        File(folder, "qrcode-pix.png").writeBytes(Base64.decode(code.image, Base64.DEFAULT))
                        presenter.showMessage(R.string.charge_saved)
                    }
                }
            }
        }
    }

    private fun load() {
        presenter.showLoading()
        // The same valueCents goes to show, so the title matches the charge that was requested.
        disposables.add(service.createQrCode(valueCents, null).subscribe({
            code = it
            presenter.show(it, valueCents)
        }, { error ->
            LogUtil.e(error)
            // Any other failure, including errors that aren't WalletApiException, shows the
            // generic error with a retry button.
            if (error is WalletApiException && error.code == 422) presenter.showNoKey() else presenter.showError()
        }))
    }
}
