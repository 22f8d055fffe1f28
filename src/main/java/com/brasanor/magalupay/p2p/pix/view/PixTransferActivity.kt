/*
 * Shows a screen with a toolbar and a group of selectable cards, sends the user's actions out as
 * commands and draws each view model the presenter emits. In onCreate the activity injects its
 * fields before super, wires the toolbar back button and subscribes to presenter.output. It then
 * starts the interactor and the presenter, and sends the open command last. Commands leave through
 * output and view models come back through presenter.output. onDestroy stops both objects and
 * disposes the DisposableGroup that holds the subscription.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.os.Bundle
import com.brasanor.component.big.CardBigGroupComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.theme.model.Theme
import mz.base.BaseActivity
import core.disposable.DisposableGroup
import mz.rxextensions.addDisposable
import core.injection.ActivityInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import core.p2p.R
import core.pixtransfer.PixTransferContract
import core.pixtransfer.PixTransferInteractor
import core.pixtransfer.PixTransferPresenter
import core.pixtransfer.PixTransferView
import core.pixtransfer.PixTransferViewModel
import mz.subjects.ActionSubject
import mz.thememapper.ThemeSlotMapper
import mz.toolbar.BackNavigationListener
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class PixTransferActivity : BaseActivity(R.layout.activity_pix_transfer), HasAndroidInjector, PixTransferView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var subs: DisposableGroup

    @Inject
    lateinit var presenter: PixTransferPresenter

    @Inject
    lateinit var interactor: PixTransferInteractor

    override val output = ActionSubject.create<PixTransferContract.Command>()

    private lateinit var mlToolbar: MlToolbarView

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every @Inject field is set before base-class
        // setup or the steps below read them.
        ActivityInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Subscribing here means renderViewModel is already attached when the presenter reacts to
        // the open command sent at the end of onCreate.
        resolvePresenter()
        interactor.start()
        presenter.start()
        output.onNext(PixTransferContract.Command.PixTransferOpenCommand)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        // Disposing subs drops the presenter subscription, so no view model reaches the destroyed
        // views.
        subs.dispose()
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(R.id.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                handleToolbarBackClick()
            }
        })
    }

    private fun handleToolbarBackClick() {
        output.onNext(PixTransferContract.Command.PixTransferBackCommand)
    }

    private fun resolvePresenter() {
        val disposable = presenter.output
            .subscribe(
                { render -> renderViewModel(render) },
                { error -> handleError(error) })
        subs.addDisposable(disposable)
    }

    private fun renderViewModel(viewModel: PixTransferViewModel) {
        mlToolbar.configure(viewModel.toolbar)
        // The card group is looked up and given a new adapter on every render. Each card selection
        // sends OptionSelected, carrying the selected value, back through output.
        findViewById<CardBigGroupComponent>(R.id.pix_transfer_card_group).apply {
            adapter = GrayscaleSlotSelector()
            bind(viewModel.cardViewModel) { selected ->
                this@PixTransferActivity.output.onNext(PixTransferContract.Command.OptionSelected(selected))
            }
        }
    }

    private fun handleError(error: Throwable) {
        // Stream errors are only logged, and nothing is shown to the user.
        LogUtil.e(error)
    }

    // Cards use the theme's sixth grayscale slot
    private class GrayscaleSlotSelector : ThemeSlotMapper.Base() {
        override fun selectColor(theme: Theme): Int {
            return theme.grayscaleSlot6
        }
    }

}
