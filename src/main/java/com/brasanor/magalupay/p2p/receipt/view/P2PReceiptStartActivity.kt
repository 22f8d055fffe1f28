/*
 * Starts the receipt flow as an injected activity. On create it injects its dependencies and shows
 * the layout, then starts the interactor. Back presses go to the router instead of the default
 * behaviour. It also exposes its injector so that fragments or other Android components inside it
 * can be injected.
 */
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
internal class P2PReceiptStartActivity : BaseActivity(), P2PReceiptView, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var interactor: P2PReceiptInteractor

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var router: P2PReceiptRouter

    private val commands: io.reactivex.subjects.Subject<Any> = io.reactivex.subjects.PublishSubject.create<Any>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before any later
        // step reads them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p2p_receipt_activity)

        // Starts the interactor only after the layout is set.
        interactor.start()
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    override fun onBackPressed() {
        // The default back handling is replaced completely, so the router alone decides where back
        // goes.
        router.back()
    }

}
