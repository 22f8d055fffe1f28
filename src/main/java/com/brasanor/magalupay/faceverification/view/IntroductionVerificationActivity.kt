/*
 * Runs the introduction screen for face verification. It shows one of three components (info
 * state, loading or orientation topics), picked by the ViewModel the Presenter emits. Taps on the
 * components are mapped to Commands and published on output. Setup follows a fixed order: views
 * are looked up, user actions are wired, the presenter output is subscribed, the interactor and
 * presenter are started, and finally Start is emitted. onDestroy stops both collaborators before
 * it disposes the subscriptions.
 */
package com.brasanor.magalupay.faceverification.view

import android.os.Bundle
import com.brasanor.component.orientationtopics.view.OrientationTopicsComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.magalupay.R
import mz.base.BaseActivity
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import common.introduction.Command
import common.introduction.HasOutput
import common.introduction.Interactor
import common.introduction.Presenter
import common.introduction.ViewModel
import mz.logging.LogUtil
import mz.orientationmodel.OrientationAction
import core.extensions.addTo
import mz.rx.RxProvider
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.show
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

internal class IntroductionVerificationActivity :
    BaseActivity(R.layout.activity_introduction_verification),
    HasAndroidInjector,
    HasOutput {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector() = dispatchingAndroidInjector

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var presenter: Presenter

    @Inject
    lateinit var interactor: Interactor

    /**
     * Assigned in bindViews; reading any of these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orientationTopicsComponent: OrientationTopicsComponent

    private lateinit var loadingComponent: MlLoadingComponent
    private lateinit var infoState: InfoStateComponent

    private val disposables by lazy {
        rxProvider.newCompositeDisposable()
    }

    /**
     * Carries Start, Back and Continue commands to whatever consumes this HasOutput.
     */
    override val output = ActionSubject.create<Command>()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        bindViews()
        // Must follow bindViews, because it subscribes to the components that bindViews assigns.
        bindActions()

        // Subscribed before presenter.start() and the Start command, so the view is already
        // listening when they begin to emit.
        disposables.addTo(
            presenter.output
                .subscribe(::render, LogUtil::e)
        )

        interactor.start()
        presenter.start()
        // Emitted last, once every subscription and collaborator is in place.
        output.onNext(Command.Start)
    }

    override fun onDestroy() {
        // Collaborators stop before the subscriptions are disposed, and before super.onDestroy.
        interactor.stop()
        presenter.stop()
        disposables.dispose()
        super.onDestroy()
    }

    private fun bindViews() {
        infoState = findViewById(R.id.info_state)
        loadingComponent = findViewById(R.id.loading)
        orientationTopicsComponent = findViewById(R.id.orientation_topics)
    }

    /**
     * Exactly one component stays visible. Each branch binds its data first, then hides the other
     * two, then shows its own.
     */
    private fun render(viewModel: ViewModel) {
        when (viewModel) {
            is ViewModel.Info -> {
                infoState.bind(viewModel.value)
                loadingComponent.hide()
                orientationTopicsComponent.hide()
                infoState.show()
            }
            is ViewModel.Loading -> {
                loadingComponent.bindComponentModel(viewModel.value)
                infoState.hide()
                orientationTopicsComponent.hide()
                loadingComponent.show()
            }
            is ViewModel.Orientation -> {
                orientationTopicsComponent.render(viewModel.value)
                infoState.hide()
                loadingComponent.hide()
                orientationTopicsComponent.show()
            }
        }
    }

    private fun bindActions() {
        disposables.addTo(
            orientationTopicsComponent.getOutput()
                .map(::mapOrientationAction)
                .subscribe(output::onNext, LogUtil::e)
        )

        disposables.addTo(
            infoState.output
                .map(::mapInfoStateCommand)
                .subscribe(output::onNext, LogUtil::e)
        )
    }

    /**
     * Back on the orientation screen becomes Back; its button becomes Continue.
     */
    private fun mapOrientationAction(action: OrientationAction): Command =
        when (action) {
            is OrientationAction.BackClickAction -> Command.Back
            is OrientationAction.ButtonClickAction -> Command.Continue
        }

    /**
     * BackEvent becomes Back. Any other info-state event, such as the primary button, re-sends
     * Start, the same command emitted in onCreate.
     */
    private fun mapInfoStateCommand(command: PhoneValidationEvent): Command =
        when (command) {
            is PhoneValidationEvent.BackEvent -> Command.Back
            else -> Command.Start
    }
}
