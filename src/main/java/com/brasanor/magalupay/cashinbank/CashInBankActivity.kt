/*
 * Hosts the bank cash-in flow. On creation it injects dependencies, sets up the window and layout,
 * and then hands control to the injected router. It also acts as the injector host through
 * androidInjector().
 */
package com.brasanor.magalupay.cashinbank

import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.cashin.CashInBankRouter
import mz.receipt.Layouts
import mz.ui.setupWindow
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

class CashInBankActivity : BaseActivity(), HasAndroidInjector {

    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * This is lateinit, so reading it before AndroidInjection.inject runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var router: CashInBankRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before the activity is created
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        window.setupWindow()
        setContentView(Layouts.cash_in_bank_activity)
        // The router starts only after the layout is set, so the content view already exists when
        // the router runs.
        router.start()
    }

    override fun androidInjector(): AndroidInjector<Any> =
        dispatchingAndroidInjector
}
