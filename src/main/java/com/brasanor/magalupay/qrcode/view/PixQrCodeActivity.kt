/*
 * Screen that switches between three states according to the presenter's view models: a loading
 * component, an error info state, or a header with a group of Pix cards. Exactly one of the three
 * is visible after each render. Card selection, the back button and events raised by the error
 * info state all become commands on the output subject. onCreate injects dependencies, wires the
 * info state events, subscribes to the presenter, starts the interactor and presenter, and emits
 * Init. onDestroy stops both collaborators and disposes the bag before calling super.
 */
package com.brasanor.magalupay.qrcode.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.brasanor.component.big.CardBigGroupComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.theme.model.Theme
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.disposables.DisposableBag
import mz.header.Header
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.injection.Injection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.biggroup.BigGroupModel as PixCardGroup
import mz.qrcode.R
import mz.qrcontract.PixQrCodeContract
import mz.rx.RxProvider
import io.reactivex.rxkotlin.plusAssign
import mz.subjects.ActionSubject
import mz.thememapper.ThemeSlotMapper
import mz.views.hide
import mz.views.show

class PixQrCodeActivity :
    BaseActivity(R.layout.activity_pix_qr_code), HasAndroidInjector, PixQrCodeContract.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var interactor: PixQrCodeContract.Interactor

    @Inject
    internal lateinit var presenter: PixQrCodeContract.Presenter

    @Inject
    internal lateinit var rxProvider: RxProvider

    /**
     * The component views are resolved on first access and then cached, so the lookup needs the
     * activity's layout to be in place.
     */
    private val loading: MlLoadingComponent by lazy {
        findViewById<MlLoadingComponent>(R.id.loading)
    }

    private val errorInfoState: InfoStateComponent by lazy {
        findViewById<InfoStateComponent>(R.id.info_state)
    }

    private val pixCardGroup: CardBigGroupComponent by lazy {
        findViewById<CardBigGroupComponent>(R.id.pix_card_group)
    }

    private val disposables: DisposableBag by lazy { rxProvider.createDisposable() }
    private val commandSubject = ActionSubject.create<PixQrCodeContract.Command>()

    override val output: ActionSubject<PixQrCodeContract.Command>
        get() = commandSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)
        super.onCreate(savedInstanceState)
        // This is the first use of the disposable bag, so it must come after injection, since the
        // bag comes from rxProvider.
        bindInfoStateCommands()

        disposables += presenter.output.subscribe({ render(it) }, { LogUtil.e(it) })
        interactor.start()
        presenter.start()

        output.onNext(PixQrCodeContract.Command.Init)
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy here, while the sibling screens call super first.
        interactor.stop()
        presenter.stop()

        disposables.dispose()

        super.onDestroy()
    }

    override fun androidInjector() = dispatchingAndroidInjector

    private fun render(viewModel: PixQrCodeContract.ViewModel) {
        // The when covers the three view model cases, and each show method hides the other two
        // components before binding its own model.
        when (viewModel) {
            is PixQrCodeContract.ViewModel.Content -> showContent(viewModel.model)
            is PixQrCodeContract.ViewModel.Error -> showError(viewModel.model)
            is PixQrCodeContract.ViewModel.Cards -> showCards(viewModel.header, viewModel.pixCardGroup)
        }
    }

    private fun showError(infoState: InfoState.ComponentModel) {
        pixCardGroup.hide()
        errorInfoState.show()
        loading.hide()

        errorInfoState.bind(infoState)
    }

    private fun showContent(model: LoadingModel) {
        pixCardGroup.hide()
        errorInfoState.hide()
        loading.show()

        loading.bindComponentModel(model)
    }

    private fun showCards(header: Header, pixCardGroupComponent: PixCardGroup) {
        pixCardGroup.show()
        errorInfoState.hide()
        loading.hide()

        setupHeader(header)

        // A new adapter is set on every Cards render, and it maps any theme to that theme's
        // grayscaleSlot6 colour for the card group.
        pixCardGroup.adapter = object : ThemeSlotMapper.ThemeSlotMapperBase() {
            override fun slotFor(theme: Theme): Int {
                return theme.grayscaleSlot6
            }
        }

        // A tapped card sends Select with the value the card group passes to the callback.
        pixCardGroup.bind(pixCardGroupComponent) {
            output.onNext(PixQrCodeContract.Command.Select(it))
        }
    }

    private fun setupHeader(header: Header) {
        // The header, and with it the back button listener, is set up only on Cards renders.
        // Before cards have been shown, this code sets no listener on the back button.
        findViewById<View>(R.id.img_logo).hide()

        findViewById<ImageButton>(R.id.btn_back).apply {
            setOnClickListener {
                onBackClicked(this@PixQrCodeActivity, it)
            }
        }

        findViewById<TextView>(R.id.title).apply {
            show()
            text = header.title
        }
    }

    private fun onBackClicked(activity: PixQrCodeActivity, view: View?) {
        activity.output.onNext(PixQrCodeContract.Command.Back)
    }

    /**
     * Error-state actions are turned into screen commands and pushed into the same output subject
     * as direct taps, so listeners see a single command stream.
     */
    private fun bindInfoStateCommands() {
        disposables += findViewById<InfoStateComponent>(R.id.info_state)
            .output
            .map { mapCommand(it) }
            .subscribe(output::onNext, LogUtil::e)
    }

    /**
     * A PhoneEvent whose type equals PIX_KEY_MANAGER's value becomes Manager, and any other
     * PhoneEvent sends Init again, the same command onCreate emits. Close, info and back events
     * all map to Back.
     */
    private fun mapCommand(command: PhoneValidationEvent): PixQrCodeContract.Command {
        return when (command) {
            is PhoneValidationEvent.PhoneEvent -> if (command.type == EventType.PIX_KEY_MANAGER.value) {
                PixQrCodeContract.Command.Manager
            } else {
                PixQrCodeContract.Command.Init
            }
            is PhoneValidationEvent.CloseEvent -> PixQrCodeContract.Command.Back
            is PhoneValidationEvent.InfoEvent -> PixQrCodeContract.Command.Back
            PhoneValidationEvent.BackEvent -> PixQrCodeContract.Command.Back
        }
    }
}
