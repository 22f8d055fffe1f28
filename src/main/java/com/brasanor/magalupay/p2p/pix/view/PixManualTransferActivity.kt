/*
 * Hosts the manual Pix transfer screen as a thin view. It injects its dependencies, starts and
 * stops the injected interactor and presenter with the activity lifecycle, and sends a single Load
 * command through its output subject.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.os.Bundle
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.pix.PixManualTransferContract
import mz.pix.PixManualTransferInteractor
import mz.pix.PixManualTransferPresenter
import mz.resources.LayoutIds
import mz.tracking.Tracker

class PixManualTransferActivity : BaseActivity(LayoutIds.activity_pix_manual_transfer), HasAndroidInjector, PixManualTransferContract.View {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var presenter: PixManualTransferPresenter
    @Inject lateinit var interactor: PixManualTransferInteractor

    override val output: io.reactivex.subjects.BehaviorSubject<PixManualTransferContract.Command> = io.reactivex.subjects.BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        interactor.start()
        presenter.start()
        // Load goes out after both start calls. Because output is a BehaviorSubject, anything that
        // subscribes to it afterwards still receives this latest command.
        output.onNext(PixManualTransferContract.Command.Load)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}
