package com.brasanor.magalupay.cashinbank

import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.cashin.CashInBankRouter
import mz.cashin.Layouts
import mz.ui.setupWindow
import mz.vz0.a
import mz.vz0.b

class CashInBankActivity : BaseActivity(), b {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var router: CashInBankRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before the activity is created
        a.a(this)
        super.onCreate(savedInstanceState)
        window.setupWindow()
        setContentView(Layouts.cash_in_bank_activity)
        // The router needs the content view to be set already, so this call stays after
        // setContentView.
        router.start()
    }

    /**
     * Hands out the injector that child components use to get their own dependencies.
     */
    override fun x(): AndroidInjector<Any> =
        dispatchingAndroidInjector
}
