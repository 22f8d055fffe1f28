/*
 * Shows the card completion screen. As the presenter's view models arrive, it switches between an
 * info-state component, an MlLoadingComponent and a plain layout holding a looping clock animation
 * and a message. Dagger fills the fields in onAttach. onViewCreated subscribes to the presenter
 * and the info-state component, then starts the interactor and presenter. Info-state events are
 * mapped to Command values and pushed to the output BehaviorSubject, and events that match no case
 * become Ignore. onDestroyView emits Close, stops both collaborators and clears the subscriptions.
 */
package com.brasanor.magalupay.modular.cardcompletion.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import mz.base.BaseFragment
import app.binding.viewById
import app.completion.Command
import app.completion.CompletionInteractor
import app.completion.CompletionOutput
import app.completion.CompletionPresenter
import app.completion.CompletionViewModel
import app.completionresources.R
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.rxextensions.addDisposable
import mz.views.hide
import mz.views.show
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.mlapp.animation.MlAnimationView
import com.brasanor.mlapp.animation.MlLoopAnimationSource
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class CardCompletionFragment : BaseFragment(), dagger.android.HasAndroidInjector, CompletionOutput {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector() = dispatchingAndroidInjector

    @Inject
    lateinit var rxProvider: RxProvider

    private val disposables: io.reactivex.disposables.CompositeDisposable
        get() = rxProvider.compositeDisposable()

    @Inject
    lateinit var presenter: CompletionPresenter

    @Inject
    lateinit var interactor: CompletionInteractor

    private val loading: ConstraintLayout by viewById(R.id.loading_state)
    private val infoState: InfoStateComponent by viewById(R.id.info_state)
    private val mlLoading: MlLoadingComponent by viewById(R.id.ml_loading)

    /**
     * Holds the latest Command and replays it to each new subscriber.
     */
    private val commandRelay = io.reactivex.subjects.BehaviorSubject.create<Command>()
    override val output: io.reactivex.subjects.BehaviorSubject<Command>
        get() = commandRelay

    override fun onAttach(context: Context) {
        // Injection precedes super.onAttach, so the lateinit fields are set before onViewCreated
        // uses them.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        output.onNext(Command.Close)
        interactor.stop()
        presenter.stop()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables
            .addDisposable(presenter.output.subscribe({ render(it) }, LogUtil::e))

        // Every mapped value goes to output, Ignore included. An error ends this stream after it
        // is logged.
        disposables
            .addDisposable(infoState.output.map(this::handleInfoStateCommand).subscribe({ output.onNext(it) }, LogUtil::e))

        interactor.start()
        presenter.start()
        output.onNext(Command.Close)
    }

    /**
     * Checks run top to bottom. A PhoneEvent is matched on its eventType() against STATUS_SUCCESS,
     * RETRY, then STATUS_PROCESSING. A PhoneEvent of any other type, or any command other than
     * BackEvent, yields Ignore.
     */
    private fun handleInfoStateCommand(command: PhoneValidationEvent) = when {
        command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.STATUS_SUCCESS.value -> Command.Success
        command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.RETRY.value -> Command.Retry
        command is PhoneValidationEvent.PhoneEvent && command.eventType() == EventType.STATUS_PROCESSING.value -> Command.Processing
        command is PhoneValidationEvent.BackEvent -> Command.Back
        else -> Command.Ignore
    }

    /**
     * Shows only the plain loading layout, plays the clock animation in a loop there and sets its
     * message text.
     */
    private fun showProcessing(message: String) {
        infoState.hide()
        mlLoading.hide()
        loading.show()
        loading.findViewById<MlAnimationView>(R.id.ml_animation_clock_ticking)
            .playLoop(MlLoopAnimationSource.CLOCK_TICKING)
        loading.findViewById<TextView>(R.id.message).text = message
    }

    private fun renderLoadingViewModel(loadingViewModel: CompletionViewModel.Loading) {
        // showLoadingState returns Unit, which is non-null, so the elvis branch runs only when
        // model is null. For example, a Loading with a null model and a null message shows the
        // clock with empty text.
        loadingViewModel.model?.let {
            showLoadingState(it)
        } ?: showProcessing(loadingViewModel.message.orEmpty())
    }

    private fun render(viewModel: CompletionViewModel) {
        // Error and Info take the same path: the info-state component is shown and bound with the
        // given model, and the other two views are hidden.
        when (viewModel) {
            is CompletionViewModel.Loading -> renderLoadingViewModel(viewModel)
            is CompletionViewModel.Error -> showError(viewModel.model)
            is CompletionViewModel.Info -> showInfoState(viewModel.model)
        }
    }

    private fun showInfoState(info: InfoState.ComponentModel) {
        loading.hide()
        mlLoading.hide()
        infoState.show()
        infoState.bind(info)
    }

    private fun showError(error: InfoState.ComponentModel) {
        loading.hide()
        mlLoading.hide()
        infoState.show()
        infoState.bind(error)
    }

    /**
     * Hides the info state and the clock layout before showing and binding the MlLoadingComponent,
     * so only one of the three views is visible.
     */
    private fun showLoadingState(model: LoadingModel) {
        infoState.hide()
        loading.hide()
        mlLoading.show()
        mlLoading.bindComponentModel(model)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_card_completion, container, false)
}
