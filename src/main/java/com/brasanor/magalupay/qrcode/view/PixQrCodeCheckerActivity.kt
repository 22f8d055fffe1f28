/*
 * Screen that displays, in a single text view, the string form of each view model its presenter
 * emits. Its lifecycle follows the sibling screens: inject, subscribe to the presenter, start the
 * interactor and presenter, then emit Init. On destroy it calls super first, then stops both
 * collaborators and disposes the bag.
 */
package com.brasanor.magalupay.qrcode.view

import android.os.Bundle
import android.widget.TextView
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.disposables.DisposableBag
import mz.injection.Injection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.qrcode.R
import mz.qrcontract.PixQrCodeCheckerContract
import mz.rx.RxProvider
import io.reactivex.rxkotlin.plusAssign
import mz.subjects.ActionSubject

class PixQrCodeCheckerActivity :
    BaseActivity(R.layout.activity_pix_qr_code_checker), HasAndroidInjector, PixQrCodeCheckerContract.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var interactor: PixQrCodeCheckerContract.Interactor

    @Inject
    internal lateinit var presenter: PixQrCodeCheckerContract.Presenter

    @Inject
    internal lateinit var rxProvider: RxProvider

    /**
     * Lazily built from rxProvider, so the bag can only be touched after Injection.inject has run
     * in onCreate.
     */
    private val disposables: DisposableBag by lazy { rxProvider.createDisposable() }
    private val commandSubject = ActionSubject.create<PixQrCodeCheckerContract.Command>()

    override val output: ActionSubject<PixQrCodeCheckerContract.Command>
        get() = commandSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)

        setupViews()
        setupListeners()

        // The subscription precedes start and Init, so a view model emitted in response to Init
        // reaches render.
        disposables += presenter.output.subscribe({ render(it) }, { LogUtil.e(it) })
        interactor.start()
        presenter.start()

        output.onNext(PixQrCodeCheckerContract.Command.Init)
    }

    override fun onDestroy() {
        // super.onDestroy runs before the interactor and presenter are stopped.
        super.onDestroy()

        interactor.stop()
        presenter.stop()

        disposables.dispose()
    }

    override fun androidInjector() = dispatchingAndroidInjector

    private fun render(viewModel: PixQrCodeCheckerContract.ViewModel) {
        // The shown text is whatever the view model's toString returns; for a data class, that is
        // its name followed by each property and value.
        findViewById<TextView>(R.id.hello_world).text = viewModel.toString()
    }

    private fun setupViews() {

    }

    private fun setupListeners() {

    }
}
