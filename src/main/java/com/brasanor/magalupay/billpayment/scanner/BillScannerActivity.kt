/*
 * Hosts the bill scanner flow: it injects its dependencies, inflates the bill payment layout and
 * hands control to the injected BillScannerRouter. Pressing back always ends it with
 * RESULT_CANCELED.
 */
package com.brasanor.magalupay.billpayment.scanner

import android.app.Activity
import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.billpayment.BillScannerRouter
import mz.billpayment.R

class BillScannerActivity : BaseActivity(), dagger.android.HasAndroidInjector {
    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var router: BillScannerRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because router is lateinit and router.start() below would throw if
        // it were not yet set.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bill_payment_activity)

        router.start()
    }

    /**
     * Replaces the default back handling so the caller always receives RESULT_CANCELED.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {}
}
