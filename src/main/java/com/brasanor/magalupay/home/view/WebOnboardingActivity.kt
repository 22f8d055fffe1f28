/*
 * Drives an onboarding step with two visual states, a loading animation or an info-state panel,
 * chosen from the view models the presenter emits. Info-state interactions are turned into
 * WebOnboardingCommand values and pushed into the output subject, together with an initial Load.
 * In onDestroy the interactor is disposed and the subscriptions are cleared before the superclass
 * call.
 */
package com.brasanor.magalupay.home.view

import android.os.Bundle
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.rxkotlin.plusAssign
import mz.home.R
import mz.homecontract.WebOnboardingCommand
import mz.homecontract.WebOnboardingInteractor
import mz.homecontract.WebOnboardingPresenter
import mz.homecontract.WebOnboardingView
import mz.homecontract.WebOnboardingViewModel
import common.infostate.Command as InfoStateCommand
import dagger.android.HasAndroidInjector
import mz.injection.Injection
import mz.loading.LoadingModel as AnimationLoadingInfo
import mz.logging.LogUtil
import mz.views.hide
import mz.views.show

class WebOnboardingActivity : BaseActivity(), HasAndroidInjector, WebOnboardingView {

    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    @Inject
    lateinit var presenter: WebOnboardingPresenter

    @Inject
    lateinit var interactor: WebOnboardingInteractor

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private val commands = io.reactivex.subjects.PublishSubject.create<WebOnboardingCommand>()

    override val output: io.reactivex.subjects.PublishSubject<WebOnboardingCommand>
        get() = commands

    override fun onCreate(savedInstanceState: Bundle?) {
        Injection.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.web_onboarding_activity)

        interactor.initialize()

        subs += presenter
            .output
            .subscribe({ render(it) })
            { LogUtil.e(it) }

        // Info-state actions (the primary button) become retries; the other buttons and back close the screen.
        subs += infoState
            .output
            .map { mapCommand(it) }
            .subscribe(output::onNext, LogUtil::e)

        // Emitted last, once the presenter and info-state subscriptions exist. Because output is a
        // PublishSubject, a command emitted before anything subscribes to it is not delivered.
        output.onNext(WebOnboardingCommand.Load)
    }

    override fun onDestroy() {
        interactor.dispose()
        subs.clear()
        super.onDestroy()
    }

    private val infoState: InfoStateComponent
        get() = findViewById(R.id.info_state)
    private val loading: MlLoadingComponent
        get() = findViewById(R.id.loading)

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * There is no else branch: as an expression, this when compiles only while its four cases
     * cover every InfoStateCommand subtype, so adding a subtype forces a mapping to be chosen
     * here.
     */
    private fun mapCommand(command: InfoStateCommand) = when (command) {
        is InfoStateCommand.PhoneEvent -> WebOnboardingCommand.Retry
        is InfoStateCommand.CloseEvent -> WebOnboardingCommand.Close
        is InfoStateCommand.BackEvent -> WebOnboardingCommand.Close
        is InfoStateCommand.InfoEvent -> WebOnboardingCommand.Close
    }

    /**
     * A non-null loading model always takes precedence; otherwise the info state is rendered. Each
     * path shows one panel and hides the other, so the two are never visible together after a
     * render.
     */
    private fun render(viewModel: WebOnboardingViewModel) {
        when {
            viewModel.loading != null -> {
                renderContent(viewModel.loading!!)
            }
            else -> {
                renderInfoState(viewModel.infoState)
            }
        }
    }

    private fun renderInfoState(model: InfoState.ComponentModel) {
        infoState.bind(model)

        infoState.show()
        loading.hide()
    }

    private fun renderContent(model: AnimationLoadingInfo) {
        loading.bindComponentModel(model)

        loading.show()
        infoState.hide()
    }
}
