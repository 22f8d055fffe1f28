/*
 * On Init, the interactor reads the "qr_code" extra, which may be null, and passes it to the
 * presenter. The presenter pushes one ViewModel holding the code and a flag for whether it starts
 * like a Pix code. The ViewModel is kept on a BehaviorSubject for the view.
 */
package mz.qrcontract

import android.app.Activity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.logging.LogUtil

/** The QR code checker screen: it shows the Pix code it was started with ("qr_code") and whether it reads as one. */
class PixQrCodeCheckerContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Init : Command()
    }

    /**
     * qrCode is null when the screen was started without the extra.
     */
    data class ViewModel(val qrCode: String?, val isPixCode: Boolean)

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
        fun show(qrCode: String?)
    }

    interface Interactor {
        fun start()
        fun stop()
    }
}

class PixQrCodeCheckerPresenter @Inject constructor() : PixQrCodeCheckerContract.Presenter {
    /**
     * Keeps the last ViewModel, so a view that subscribes after Init still gets it.
     */
    override val output: BehaviorSubject<PixQrCodeCheckerContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit

    // A Pix "copia e cola" code is an EMV payload: it starts with the format indicator "000201".
    override fun show(qrCode: String?) =
        output.onNext(PixQrCodeCheckerContract.ViewModel(qrCode, qrCode?.startsWith("000201") == true))
}

/**
 * Depends on the Presenter interface rather than on PixQrCodeCheckerPresenter, so any binding of
 * it can supply show.
 */
class PixQrCodeCheckerInteractor @Inject constructor(
    private val view: PixQrCodeCheckerContract.View,
    private val presenter: PixQrCodeCheckerContract.Presenter,
    private val activity: Activity
) : PixQrCodeCheckerContract.Interactor {
    private val disposables = CompositeDisposable()

    override fun start() {
        disposables.add(view.output.subscribe(::handle, LogUtil::e))
    }

    override fun stop() = disposables.clear()

    private fun handle(command: PixQrCodeCheckerContract.Command) {
        when (command) {
            // A null extra gives isPixCode false, because null == true is false. A code with the
            // right prefix gives true, and any other text gives false.
            PixQrCodeCheckerContract.Command.Init -> presenter.show(activity.intent.getStringExtra("qr_code"))
        }
    }
}
