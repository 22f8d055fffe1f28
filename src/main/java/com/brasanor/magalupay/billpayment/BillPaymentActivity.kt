/*
 * Hosts the bill payment flow and passes camera permission status, activity results and back
 * presses to an injected BillPaymentRouter. On creation it injects itself, sets the layout and,
 * still during onCreate, picks one camera permission route. Navigation choices are left to the
 * router.
 */
package com.brasanor.magalupay.billpayment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.billpayment.BillPaymentRouter
import mz.billpayment.R
import dagger.android.HasAndroidInjector

class BillPaymentActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var router: BillPaymentRouter

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that router and the injector are set before any
        // base class or fragment code can use them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bill_payment_activity)
        routeCameraPermission(this)
    }

    private fun routeCameraPermission(activity: Activity) {
        // Checks run in order: granted wins, then rationale, and only otherwise is a plain request
        // routed, so exactly one router call is made.
        when {
            hasCameraPermission(activity) -> router.onCameraPermissionGranted()
            shouldShowCameraRationale(activity) -> router.onCameraPermissionRationale()
            else -> router.onCameraPermissionRequired()
        }
    }

    private fun hasCameraPermission(context: Context) =
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

    private fun shouldShowCameraRationale(activity: Activity) =
        ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            Manifest.permission.CAMERA
        )

    @Suppress("MagicNumber")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result codes 0, 1 and 2 are handled, and any other code is ignored; requestCode is
        // not checked, so every returned result goes through this mapping.
        when (resultCode) {
            0 -> finish()
            1 -> router.onFirstUserResult()
            2 -> router.onSecondUserResult()
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed is not called, so the activity only closes if the router does it.
        router.onBack()
    }
}
