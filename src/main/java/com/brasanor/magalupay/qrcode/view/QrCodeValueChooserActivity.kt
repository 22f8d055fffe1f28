/*
 * Shows a group of choice cards and forwards the user's actions as commands to injected presenter
 * and interactor objects. The presenter's view models go to render, which rebinds the card group.
 * Card selections and the back button are pushed onto the output subject. onCreate runs in a fixed
 * order: injection first, then view setup, then the render subscription, then interactor and
 * presenter start, and finally a Started command. onDestroy stops both objects and drops the
 * subscriptions.
 */
package com.brasanor.magalupay.qrcode.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brasanor.component.big.CardBigGroupComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import mz.logging.LogUtil
import mz.qrcode.R
import mz.qrcodevalue.ChooserCommand
import mz.qrcodevalue.ChooserInteractor
import mz.qrcodevalue.ChooserPresenter
import mz.qrcodevalue.ChooserView
import mz.qrcodevalue.ChooserViewModel
import mz.rx.RxProvider
import mz.dd.gone
import mz.viewext.visible

class QrCodeValueChooserActivity:
    BaseActivity(R.layout.activity_qr_code_value_chooser),
    dagger.android.HasAndroidInjector,
    ChooserView {

    /**
     * A BehaviorSubject keeps the latest command, so a subscriber that attaches later still
     * receives it, for example Started.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<ChooserCommand> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * A get-only property, so each access runs findViewById again instead of caching the view.
     */
    private val pixCardGroup: CardBigGroupComponent get() = findViewById(R.id.pix_card_group)

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var rxProvider: RxProvider
    @Inject lateinit var presenter: ChooserPresenter
    @Inject lateinit var interactor: ChooserInteractor

    /**
     * This is lazy because rxProvider is a lateinit filled by injection, so the container is
     * created on first use after inject.
     */
    private val disposables: io.reactivex.disposables.CompositeDisposable by lazy { rxProvider.getNewCompositeDisposableInstance() }
    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        initViews()

        // The subscription is set up before the presenter starts, so any view model emitted during
        // start reaches render.
        disposables += presenter.output.subscribe({ render(it)}, LogUtil::e)

        interactor.start()
        presenter.start()
        output.onNext(ChooserCommand.Started)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        disposables.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private fun initViews() {
        val title : TextView = findViewById(R.id.title)

        findViewById<View>(R.id.btn_back).setOnClickListener(::onBackClicked)

        findViewById<View>(R.id.img_logo).gone()
        title.text = getString(R.string.qr_code_title)
        title.visible()
    }

    private fun render(viewModel: ChooserViewModel) {
        // The group is rebound on every view model, and the click lambda wraps the chosen item as
        // PixOptionSelected.
        pixCardGroup.bind(viewModel.chooseCard) { output.onNext((ChooserCommand.PixOptionSelected(it))) }
    }

    private fun onBackClicked(view: View) {
        output.onNext(ChooserCommand.BackClicked)
    }
}
