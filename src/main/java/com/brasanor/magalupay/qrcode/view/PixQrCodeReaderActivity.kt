/*
 * Screen that makes sure the CAMERA permission is handled before the router opens the camera. On
 * create it checks the permission and asks the router to open the camera, show a rationale or
 * request the permission. Returning results either finish the screen or open the camera, and back
 * presses are handed to the router. Otherwise it shares the inject, subscribe, start and Init
 * lifecycle of the other screens.
 */
package com.brasanor.magalupay.qrcode.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.disposables.DisposableBag
import mz.injection.Injection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.qrcode.R
import mz.qrcontract.PixQrCodeReaderContract
import mz.rx.RxProvider
import io.reactivex.rxkotlin.plusAssign
import mz.subjects.ActionSubject

class PixQrCodeReaderActivity :
    BaseActivity(R.layout.activity_pix_qr_code_reader), HasAndroidInjector, PixQrCodeReaderContract.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var interactor: PixQrCodeReaderContract.Interactor

    @Inject
    internal lateinit var presenter: PixQrCodeReaderContract.Presenter

    @Inject
    internal lateinit var rxProvider: RxProvider

    /**
     * Navigation for this screen, covering the camera, the rationale, the permission request and
     * back, goes through this injected router.
     */
    @Inject
    internal lateinit var router: PixQrCodeReaderContract.Router

    private val disposables: DisposableBag by lazy { rxProvider.createDisposable() }
    private val commandSubject = ActionSubject.create<PixQrCodeReaderContract.Command>()

    override val output: ActionSubject<PixQrCodeReaderContract.Command>
        get() = commandSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)

        // The permission check runs right after injection, before the presenter subscription and
        // before Init is emitted.
        requestCameraPermission(this)

        disposables += presenter.output.subscribe({ render(it) }, { LogUtil.e(it) })
        interactor.start()
        presenter.start()

        output.onNext(PixQrCodeReaderContract.Command.Init)
    }

    override fun onDestroy() {
        super.onDestroy()

        interactor.stop()
        presenter.stop()

        disposables.dispose()
    }

    override fun androidInjector() = dispatchingAndroidInjector

    /**
     * super is not called, so the activity's default back handling does not run and the router
     * alone decides what back does.
     */
    override fun onBackPressed() {
        router.back()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only resultCode is examined. Zero, the value of Activity.RESULT_CANCELED, finishes the
        // screen, 1 opens the camera, and any other code leaves the screen as it is.
        when (resultCode) {
            0 -> finish()
            1 -> router.openCamera()
        }
    }

    private fun render(viewModel: PixQrCodeReaderContract.ViewModel) {

    }

    /**
     * The checks run in order: if the permission is granted, the camera opens; otherwise a
     * rationale is shown when Android says one should be; otherwise the permission is requested.
     */
    private fun requestCameraPermission(context: Activity) {
        if (hasCameraPermission(context)) {
            router.openCamera()
        } else if (shouldShowCameraRationale(context)) {
            router.showRationale()
        } else {
            router.requestPermission()
        }
    }

    private fun hasCameraPermission(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Android returns true here after an earlier denial when the user may still be asked again.
     */
    private fun shouldShowCameraRationale(context: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.CAMERA)
    }

    companion object
}
