/*
 * Lists two ways to pay a Pix QR code and opens whichever screen the user picks. The view emits
 * commands, and the interactor subscribes to them between start and stop. It answers Init by
 * having the presenter push one ViewModel built from the interactor's OPTIONS table. An Option
 * command starts the activity named by the option's id. The presenter keeps its last ViewModel in
 * a BehaviorSubject, so a view that subscribes late still receives it.
 */
package mz.qrcontract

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

/** How to pay a Pix QR code (PayThroughPixQrCodeActivity): read it with the camera, or paste its text. */
class PayThroughPixQrCodeContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Init : Command()
        object Back : Command()
        data class Option(val option: PixTransferOption) : Command()
    }

    data class ViewModel(val title: String, val pixCardGroup: BigGroupModel)

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
    }

    interface Interactor {
        fun start()
        fun stop()
    }
}

class PayThroughPixQrCodePresenter @Inject constructor(private val activity: Activity) : PayThroughPixQrCodeContract.Presenter {
    override val output: BehaviorSubject<PayThroughPixQrCodeContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit

    /**
     * Each Triple is destructured as screen id, title resource and description resource. The ids
     * pass through unchanged, and the cards follow the order of OPTIONS.
     */
    fun show() = output.onNext(
        PayThroughPixQrCodeContract.ViewModel(
            activity.getString(R.string.qr_pay),
            BigGroupModel(
                activity.getString(R.string.qr_pay_how),
                PayThroughPixQrCodeInteractor.OPTIONS.map { (id, title, description) ->
                    PixTransferOption(id, activity.getString(title), activity.getString(description))
                }
            )
        )
    )
}

/** Init shows the ways to pay; an option opens its screen; Back closes. */
class PayThroughPixQrCodeInteractor @Inject constructor(
    private val view: PayThroughPixQrCodeContract.View,
    private val presenter: PayThroughPixQrCodePresenter,
    private val activity: Activity
) : PayThroughPixQrCodeContract.Interactor {
    private val disposables = CompositeDisposable()

    override fun start() {
        // A stream error is logged and ends the subscription, so no more commands are handled
        // until start runs again.
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    /**
     * Unlike dispose, clear leaves the container usable, so start can subscribe again after stop.
     */
    override fun stop() = disposables.clear()

    private fun handle(command: PayThroughPixQrCodeContract.Command) {
        // An Option's id is appended to a fixed package prefix, so every id must be an activity
        // class name relative to that prefix.
        when (command) {
            PayThroughPixQrCodeContract.Command.Init -> presenter.show()
            PayThroughPixQrCodeContract.Command.Back -> activity.finish()
            is PayThroughPixQrCodeContract.Command.Option ->
                activity.startActivity(Intent().setClassName(activity, "com.brasanor.magalupay.${command.option.id}"))
        }
    }

    companion object {
        /**
         * The presenter reads this too, so the ids here are both the ids of the cards shown and
         * the screens opened.
         */
        val OPTIONS = listOf(
            Triple("qrcode.view.PixQrCodeReaderActivity", R.string.qr_read, R.string.qr_read_description),
            Triple("qrcode.view.QrCodeManualActivity", R.string.qr_manual_title, R.string.qr_manual_description)
        )
    }
}
