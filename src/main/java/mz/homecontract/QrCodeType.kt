/*
 * Offers the ways to pay a QR code and opens the one chosen. A Load command makes the presenter
 * emit the two cards on its BehaviorSubject. A card tap starts the activity named by the card's id
 * under the fixed package prefix, and Back finishes the screen. The presenter keeps no state, so
 * every Load emits the same cards again.
 */
package mz.homecontract

import android.app.Activity
import android.content.Intent
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.biggroup.BigGroupModel
import mz.biggroup.PixTransferOption
import mz.logging.LogUtil
import mz.resources.R

sealed class QrCodeTypeCommand {
    object Load : QrCodeTypeCommand()
    object Back : QrCodeTypeCommand()
    data class CardClick(val model: PixTransferOption) : QrCodeTypeCommand()
}

interface QrCodeTypeView {
    val output: Observable<QrCodeTypeCommand>
}

data class QrCodeTypeViewModel(val cards: BigGroupModel)

/** The ways to pay a Pix QR code: read it with the camera, or paste its code. Each card's id is its screen. */
class QrCodeTypePresenter @Inject constructor(private val activity: Activity) {

    /**
     * Replays the cards to a view that subscribes late.
     */
    val output: BehaviorSubject<QrCodeTypeViewModel> = BehaviorSubject.create()

    /**
     * No setup or teardown is needed, since the presenter subscribes to nothing.
     */
    fun initialize() = Unit

    fun dispose() = Unit

    /**
     * Each option's first argument is its id, the relative class name that the interactor starts.
     */
    fun showCards() = output.onNext(
        QrCodeTypeViewModel(
            BigGroupModel(
                activity.getString(R.string.qr_code_type_title),
                listOf(
                    PixTransferOption(
                        "qrcode.view.PixQrCodeReaderActivity",
                        activity.getString(R.string.qr_code_type_read),
                        activity.getString(R.string.qr_code_type_read_description)
                    ),
                    PixTransferOption(
                        "qrcode.view.QrCodeManualActivity",
                        activity.getString(R.string.qr_code_type_paste),
                        activity.getString(R.string.qr_code_type_paste_description)
                    )
                )
            )
        )
    )
}

class QrCodeTypeInteractor @Inject constructor(
    private val view: QrCodeTypeView,
    private val presenter: QrCodeTypePresenter,
    private val activity: Activity
) {
    private val subs = CompositeDisposable()

    fun initialize() {
        // Errors on the command stream are only logged, and the stream ends after one.
        subs += view.output.subscribe(::handle, LogUtil::e)
    }

    /**
     * clear rather than dispose, so initialize can subscribe again.
     */
    fun dispose() = subs.clear()

    /**
     * The card's id is added to the package prefix, so "qrcode.view.QrCodeManualActivity" becomes
     * a full class name; this screen stays open under the one started.
     */
    private fun handle(command: QrCodeTypeCommand) {
        when (command) {
            QrCodeTypeCommand.Load -> presenter.showCards()
            QrCodeTypeCommand.Back -> activity.finish()
            is QrCodeTypeCommand.CardClick ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.${command.model.id}"))
        }
    }
}
