package com.brasanor.magalupay.p2p.receipt.view

import android.os.Bundle
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.p2p.R
import mz.receipt.P2PReceiptInteractor
import mz.receipt.P2PReceiptView
import mz.router.P2PReceiptRouter

@Suppress("MayBeConstant", "UNUSED_VARIABLE")
internal class P2PReceiptStartActivity : BaseActivity(), P2PReceiptView, mz.vz0.b {

    @Inject
    lateinit var interactor: P2PReceiptInteractor

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var router: P2PReceiptRouter

    private val commands: mz.d21.d<Any> = mz.d21.b.n1<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any
        // lifecycle code can reach them.
        mz.vz0.a.a(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p2p_receipt_activity)

        // interactor.start() runs only after the layout is set, so anything it triggers on the
        // view finds its content in place.
        interactor.start()
    }

    override fun x(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Back is routed through the router instead of the default finish, so the router decides where
     * navigation goes.
     */
    override fun onBackPressed() {
        router.back()
    }

}
