/*
 * Shows a startup loading screen and turns what the user does there into commands. The presenter
 * and interactor are injected, started in onViewCreated and stopped in onDestroyView. Each view
 * model from the presenter goes to render, which shows either the loading component or the
 * info-state component. Toolbar back presses and info-state events become InitLoadingCommand
 * values on output, and one Proceed command is pushed once the view is ready.
 */
package com.brasanor.magalupay.modular.init.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import dagger.android.HasAndroidInjector
import mz.androidsupportinjection.AndroidSupportInjection
import mz.base.BaseFragment
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.initloading.InitLoadingCommand
import mz.initloading.InitLoadingInteractor
import mz.initloading.InitLoadingPresenter
import mz.initloading.InitLoadingView
import mz.initloading.InitLoadingViewModel
import mz.initloadingresources.R
import mz.loading.LoadingModel
import mz.logging.LogUtil
import io.reactivex.rxkotlin.plusAssign
import mz.rx.RxProvider
import mz.subjects.PublishSubject
import mz.viewbinding.bind
import mz.views.hideKeyboard
import mz.viewextensions.invisible
import mz.viewext.visible

class InitLoadingFragment : BaseFragment(), InitLoadingView, HasAndroidInjector {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var rxProvider: RxProvider
    @Inject lateinit var presenter: InitLoadingPresenter
    @Inject lateinit var interactor: InitLoadingInteractor

    private val toolbarContainer by bind<ConstraintLayout>(R.id.toolbar_container)
    private val loading: MlLoadingComponent by bind(R.id.start_loading)
    private val infoState: InfoStateComponent by bind(R.id.start_infostate)

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
    /**
     * Every command leaves the fragment through this subject: one Proceed after start, Back from
     * the toolbar button, and whatever handleInfoStateCommand maps info-state events to.
     */
    override val output: PublishSubject<InitLoadingCommand> = PublishSubject.create()
    private val subscriptions get() = rxProvider.subscriptions()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_init_loading, container, false)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit presenter, interactor and
        // rxProvider are set before any later lifecycle callback reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Teardown mirrors onViewCreated in reverse. The interactor and presenter are stopped, and
        // the subscriptions made there are cleared, before the base class destroys the view.
        interactor.stop()
        presenter.stop()
        subscriptions.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // Render is subscribed before the interactor and presenter start, so anything the
        // presenter emits while starting can reach it. Errors on either stream are only logged.
        subscriptions += presenter.output
            .subscribe(::render, LogUtil::e)

        subscriptions += infoState.output
            .map(::handleInfoStateCommand)
            .subscribe(output::onNext, LogUtil::e)

        interactor.start()
        presenter.start()

        // The initial Proceed is sent only after both collaborators have started, so it is the
        // first command of this view's life.
        output.onNext(InitLoadingCommand.Proceed)
    }

    private fun onBackClicked(view: View) {
        output.onNext(InitLoadingCommand.Back)
    }

    private fun setupViews() {
        toolbarContainer.apply {
            findViewById<ImageButton>(R.id.btn_back)
                .setOnClickListener(::onBackClicked)

            visible(findViewById<ImageView>(R.id.img_logo))
        }
    }

    private fun renderInfoState(model: InfoState.ComponentModel) {
        // view is null once the view has been destroyed, and in that case the keyboard step is
        // skipped while the component is still bound.
        view?.let { hideKeyboard(it) }
        infoState.bind(model)
        visible(infoState)
        invisible(loading)
    }

    private fun renderLoading(model: LoadingModel) {
        view?.let { hideKeyboard(it) }
        loading.bindComponentModel(model)
        visible(loading)
        invisible(infoState)
    }

    /**
     * Only BackEvent maps to Back. Every other info-state command becomes Proceed, so the info
     * state offers the flow no third outcome.
     */
    private fun handleInfoStateCommand(command: PhoneValidationEvent): InitLoadingCommand = when (command) {
        is PhoneValidationEvent.BackEvent -> InitLoadingCommand.Back
        else -> InitLoadingCommand.Proceed
    }

    private fun render(viewModel: InitLoadingViewModel) {
        // A view model that is neither InfoState nor Loading fails the safe cast and is ignored,
        // leaving the current components as they are.
        if (viewModel is InitLoadingViewModel.InfoState) {
            renderInfoState(viewModel.value)
        } else (viewModel as? InitLoadingViewModel.Loading)?.let {
            renderLoading(it.value)
        }
    }
}
