/*
 * Hosts the cash-in-at-store flow: it injects its dependencies, inflates its layout and hands
 * control to the router, which also handles back presses. It acts as the injector for its child
 * components.
 */
package com.brasanor.magalupay.cashinstore

import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.cashinstore.R
import mz.cashinstore.Router
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

class CashInStoreActivity : BaseActivity(), HasAndroidInjector {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the router is set before router.start is called.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cashin_store_activity)
        router.start()
    }

    /**
     * Does not call super, so the router alone decides what a back press does.
     */
    override fun onBackPressed() {
        router.back()
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector
}
