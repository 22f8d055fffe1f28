/*
 * Shows a group of Pix cards and reports user choices as QrCodeTypeCommand values. The back button
 * emits Back, each card tap emits CardClick with that card's model, and Load is sent once setup is
 * done. Every view model from the presenter rebinds the whole card group. The interactor and
 * presenter are initialized in onCreate and disposed in onDestroy along with the subscriptions.
 */
package com.brasanor.magalupay.home.view

import android.os.Bundle
import android.view.View
import com.brasanor.component.big.CardBigGroupComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import mz.home.R
import mz.homecontract.QrCodeTypeCommand
import mz.homecontract.QrCodeTypeInteractor
import mz.homecontract.QrCodeTypePresenter
import mz.homecontract.QrCodeTypeView
import mz.homecontract.QrCodeTypeViewModel
import dagger.android.HasAndroidInjector
import mz.injection.Injection
import mz.logging.LogUtil

class QrCodeTypeActivity :
    BaseActivity(R.layout.activity_qr_code_type),
    HasAndroidInjector,
    QrCodeTypeView {

    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    @Inject
    lateinit var presenter: QrCodeTypePresenter

    @Inject
    lateinit var interactor: QrCodeTypeInteractor

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * A BehaviorSubject keeps the latest command, so a subscriber that attaches late still
     * receives the most recent one, such as Load, instead of missing it.
     */
    private val commands = io.reactivex.subjects.BehaviorSubject.create<QrCodeTypeCommand>()

    override val output: io.reactivex.subjects.BehaviorSubject<QrCodeTypeCommand>
        get() = commands

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)

        setupBackButton()

        // SUBS
        subs += presenter
            .output
            .subscribe({ render(it) })
            { LogUtil.e(it) }

        interactor.initialize()
        presenter.initialize()

        // Sent only after the presenter output is subscribed and both the interactor and the
        // presenter are initialized.
        output.onNext(QrCodeTypeCommand.Load)
    }

    override fun onDestroy() {
        super.onDestroy()

        interactor.dispose()
        presenter.dispose()

        subs.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private val pixCardGroup: CardBigGroupComponent
        get() = findViewById(R.id.pix_card_group)

    private fun render(viewModel: QrCodeTypeViewModel) {
        pixCardGroup.bind(viewModel.cards) { model ->
            output.onNext(QrCodeTypeCommand.CardClick(model))
        }
    }

    private fun setupBackButton() {
        findViewById<View>(R.id.btn_back).setOnClickListener {
            output.onNext(QrCodeTypeCommand.Back)
        }
    }
}
