/*
 * Runs the EVP-key step of PIX registration and switches between a loading view and an info-state
 * view. Presenter view models arrive in render, while info-state events are turned by mapCommand
 * into PixRegisterEvpCommand values on output. Subscriptions are kept in a CompositeDisposable
 * that is created lazily from the injected RxProvider and disposed in onDestroy only if it was
 * created.
 */
package com.brasanor.magalupay.register.view

import android.os.Bundle
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.pixregister.PixRegisterEvpCommand
import mz.pixregister.PixRegisterEvpInteractor
import mz.pixregister.PixRegisterEvpPresenter
import mz.pixregister.PixRegisterEvpView
import mz.pixregister.PixRegisterEvpViewModel
import mz.subjects.ActionSubject
import mz.views.hide
import core.view.makeVisible
import common.viewbinding.ViewBindingFactory
import mz.rxextensions.addDisposable
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import mz.rx.RxProvider
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.register.R

class PixRegisterEvpActivity : BaseActivity(R.layout.activity_pix_register_evp), HasAndroidInjector, PixRegisterEvpView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var interactor: PixRegisterEvpInteractor
    @Inject
    lateinit var presenter: PixRegisterEvpPresenter
    @Inject
    lateinit var rxProvider: RxProvider

    /**
     * Lazy, because rxProvider is injected only in onCreate and cannot be read while the activity
     * is being constructed.
     */
    private val requestLazy = lazy { rxProvider.compositeDisposable() }
    private val requestObservable: CompositeDisposable
        get() = requestLazy.value

    /**
     * Both views are looked up through ViewBindingFactory delegates when first used, so they are
     * only touched after the layout is set.
     */
    private val loadingView by ViewBindingFactory.bindView<MlLoadingComponent>(R.id.loading)
    private val infoStateView by ViewBindingFactory.bindView<InfoStateComponent>(R.id.info_state)
    override val output: ActionSubject<PixRegisterEvpCommand> = ActionSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        requestObservable.addDisposable(presenter.output.subscribe(::render, LogUtil::e))
        // Every info-state event is mapped and sent on, and events that mapCommand does not
        // recognise become Other.
        requestObservable.addDisposable(infoStateView.output.map(::mapCommand).subscribe(output::onNext, LogUtil::e))
        interactor.attach()
        presenter.attach()
        // Other is emitted as the opening command, which is the same value unmatched info-state
        // events produce.
        output.onNext(PixRegisterEvpCommand.Other)
    }

    // Translates info state events into screen commands
    private fun mapCommand(command: PhoneValidationEvent) = when {
        command is PhoneValidationEvent.BackEvent -> PixRegisterEvpCommand.Back
        // A PhoneEvent counts as Complete only when its value equals the PIX_COMPLETE_REGISTER
        // value, and any other phone value, close or info event falls to Other.
        command is PhoneValidationEvent.PhoneEvent && command.value == EventType.PIX_COMPLETE_REGISTER.value -> PixRegisterEvpCommand.Complete
        else -> PixRegisterEvpCommand.Other
    }

    private fun render(viewModel: PixRegisterEvpViewModel) {
        when(viewModel) {
            is PixRegisterEvpViewModel.Evp -> renderEvp(viewModel.evpKey)
            is PixRegisterEvpViewModel.Loading -> renderLoading(viewModel.model)
            is PixRegisterEvpViewModel.InfoState -> renderInfoState(viewModel.infoState)
        }
    }

    private fun renderEvp(evpKey: String) {
        // The Evp model hides both the loading and info-state views.
        loadingView.hide()
        infoStateView.hide()
    }

    private fun renderInfoState(infoState: InfoState.ComponentModel) {
        loadingView.hide()
        infoStateView.makeVisible()
        infoStateView.bind(infoState)
    }

    private fun renderLoading(model: LoadingModel) {
        infoStateView.hide()
        loadingView.makeVisible()
        loadingView.bindComponentModel(model)
    }

    override fun onBackPressed() {
        // Super is never called, so back is handled only by the presenter through the Back
        // command.
        output.onNext(PixRegisterEvpCommand.Back)
    }

    override fun onDestroy() {
        interactor.detach()
        presenter.detach()
        // The isInitialized check keeps onDestroy from creating a new container just to dispose
        // it.
        if (requestLazy.isInitialized()) requestObservable.dispose()
        super.onDestroy()
    }

    override fun androidInjector() = dispatchingAndroidInjector
}
