/*
 * Holds the QR reader screen's contract, a presenter and interactor that only signal, and a router
 * that drives the scanner and permission steps. The interactor answers every view command by
 * pushing the single ViewModel object, which works as a signal with no data. The router's
 * openCamera hands scanning to an external app through an intent. When no installed app handles
 * that intent, it falls back to the typed-code screen.
 */
package mz.qrcontract

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.core.app.ActivityCompat
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import mz.logging.LogUtil

/** The QR code reader (PixQrCodeReaderActivity): the camera reads a Pix QR code for payment. */
class PixQrCodeReaderContract {
    interface View {
        val output: Observable<Command>
    }

    sealed class Command {
        object Init : Command()
    }

    /** The reader shows the camera; nothing of its own to draw. */
    object ViewModel

    interface Presenter {
        val output: Observable<ViewModel>
        fun start()
        fun stop()
    }

    interface Interactor {
        fun start()
        fun stop()
    }

    /**
     * The steps of reading a code: opening the scanner, explaining and asking for camera access,
     * and leaving.
     */
    interface Router {
        fun openCamera()
        fun showRationale()
        fun requestPermission()
        fun back()
    }
}

class PixQrCodeReaderPresenter @Inject constructor() : PixQrCodeReaderContract.Presenter {
    override val output: BehaviorSubject<PixQrCodeReaderContract.ViewModel> = BehaviorSubject.create()

    override fun start() = Unit

    override fun stop() = Unit
}

class PixQrCodeReaderInteractor @Inject constructor(
    private val view: PixQrCodeReaderContract.View,
    private val presenter: PixQrCodeReaderPresenter
) : PixQrCodeReaderContract.Interactor {
    private val disposables = CompositeDisposable()

    override fun start() {
        // Every command emits the same ViewModel object, so consecutive values are always equal.
        disposables.add(view.output.subscribe({ presenter.output.onNext(PixQrCodeReaderContract.ViewModel) }, LogUtil::e))
    }

    override fun stop() = disposables.clear()
}

/**
 * The camera is the device's QR code reader, reached by its scan action (the screen hands on no result of it but
 * the rationale's); a device with no reader types the code on the typed-code screen (QrCodeManualActivity).
 * The rationale asks for the camera (result 1 opens it, 0 closes).
 */
class PixQrCodeReaderRouter @Inject constructor(private val activity: Activity) : PixQrCodeReaderContract.Router {

    override fun openCamera() {
        // The SCAN_MODE extra asks the scanning app to look for QR codes only.
        val scan = Intent(SCAN_ACTION).putExtra("SCAN_MODE", "QR_CODE_MODE")
        // resolveActivity returns null when no installed app handles the scan action. In that case
        // the typed-code screen opens with no code, and this screen finishes so that back skips
        // it.
        if (scan.resolveActivity(activity.packageManager) != null) {
            activity.startActivityForResult(scan, REQUEST_SCAN)
        } else {
            activity.startActivity(manual(null))
            activity.finish()
        }
    }

    override fun showRationale() {
        activity.startActivityForResult(
            Intent().setClassName(activity, "com.brasanor.magalupay.permission.PermissionActivity"), REQUEST_RATIONALE
        )
    }

    /**
     * Asks the system for the camera permission; the answer comes back under request code
     * REQUEST_RATIONALE.
     */
    override fun requestPermission() =
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), REQUEST_RATIONALE)

    override fun back() = activity.finish()

    /**
     * A null code is still put as the extra, so the typed-code screen opened from openCamera
     * starts with no code.
     */
    private fun manual(code: String?) = Intent().setClassName(activity, "com.brasanor.magalupay.qrcode.view.QrCodeManualActivity")
        .putExtra("qr_code", code)

    companion object {
        const val SCAN_ACTION = "com.google.zxing.client.android.SCAN"
        // These request codes tell the scan's result apart from the rationale's in the activity's
        // results.
        const val REQUEST_SCAN = 7001
        const val REQUEST_RATIONALE = 7002
    }
}
