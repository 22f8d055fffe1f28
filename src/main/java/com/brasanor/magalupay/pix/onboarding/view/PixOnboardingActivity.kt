/*
 * Drives the Pix onboarding screen, which shows a loading component until the presenter supplies
 * an info state. Presenter view models flow into render. info_state events and the back button
 * become PixOnboardingCommand values on output. onCreate subscribes to the presenter and the
 * component before starting the interactor and the presenter, then emits Start; onDestroy stops
 * both and clears the subscriptions.
 */
package com.brasanor.magalupay.pix.onboarding.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.pix_onboarding_activity.*
import mz.base.BaseActivity
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.logging.LogUtil
import mz.onboarding.PixOnboardingCommand
import mz.onboarding.PixOnboardingInteractor
import mz.onboarding.PixOnboardingPresenter
import mz.onboarding.PixOnboardingView
import mz.onboarding.PixOnboardingViewModel
import mz.pix.R
import mz.views.hide

class PixOnboardingActivity : BaseActivity(), dagger.android.HasAndroidInjector, PixOnboardingView {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var presenter: PixOnboardingPresenter
    @Inject lateinit var subs: io.reactivex.disposables.CompositeDisposable
    @Inject lateinit var interactor: PixOnboardingInteractor

    /**
     * A BehaviorSubject replays its latest command, so an observer that subscribes after Start was
     * emitted still receives it.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<PixOnboardingCommand> = io.reactivex.subjects.BehaviorSubject.create()

    private fun toCommand(command: PhoneValidationEvent): PixOnboardingCommand {
        // Only BackEvent maps to Back; every other component event, including a phone or close
        // event, sends Start again.
        return when (command) {
            is PhoneValidationEvent.BackEvent -> PixOnboardingCommand.Back
            else -> PixOnboardingCommand.Start
        }
    }

    /**
     * Each render first resets to loading shown and info hidden. Example: a model that has both
     * loadingModel and infoState binds the loading component, yet ends with only info_state
     * visible.
     */
    private fun render(viewModel: PixOnboardingViewModel) {
        loading.visibility = View.VISIBLE
        info_state.visibility = View.GONE

        viewModel.loadingModel?.let {
            loading.bindComponentModel(it)
        }

        viewModel.infoState?.let { state ->
            info_state.bind(state)
            loading.visibility = View.GONE
            info_state.visibility = View.VISIBLE
        }
    }

    private fun setupViews() {
        findViewById<ImageView>(R.id.img_logo).hide()

        // The back button is looked up inside main_content and then toolbar_container, not from
        // the root view.
        findViewById<ViewGroup>(R.id.main_content).findViewById<ViewGroup>(R.id.toolbar_container)
                .findViewById<ImageButton>(R.id.btn_back)
                .setOnClickListener(::onBackClicked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // dependencies are injected before the activity is created
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.pix_onboarding_activity)

        setupViews()

        // subscriptions are kept in subs
        subs.add(presenter.output.subscribe(::render, LogUtil::e))

        subs.add(info_state.output.map(::toCommand).subscribe({ output.onNext(it) }, LogUtil::e))

        interactor.start()

        presenter.start()

        // Start is emitted last, after both subscriptions and both start calls are in place.
        output.onNext(PixOnboardingCommand.Start)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stopped only after super.onDestroy; the subscriptions held in subs are released too.
        interactor.stop()
        presenter.stop()
        subs.clear()
    }

    private fun onBackClicked(view: View) {
        output.onNext(PixOnboardingCommand.Back)
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

}
