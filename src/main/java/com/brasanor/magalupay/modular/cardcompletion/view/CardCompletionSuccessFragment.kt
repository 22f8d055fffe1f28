/*
 * Shows the result screen of a card-completion flow in one of three exclusive states (an info
 * state, a loading indicator, or a content group holding a limit text) and turns user actions into
 * CardCompletionSuccessCommand values. The presenter's view models drive what is visible. Toolbar,
 * button and info-state actions all leave through the single output relay exposed by
 * CardCompletionSuccessView. Dagger fills the injected fields in onAttach. onViewCreated
 * subscribes, starts the interactor and then the presenter, and sends Reset. onDestroyView sends
 * Reset again before stopping both.
 */
package com.brasanor.magalupay.modular.cardcompletion.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.viewbinding.bind
import mz.cardcompletion.CardCompletionSuccessCommand
import mz.cardcompletion.CardCompletionSuccessInteractor
import mz.cardcompletion.CardCompletionSuccessPresenter
import mz.cardcompletion.CardCompletionSuccessView
import mz.cardcompletion.CardCompletionSuccessViewModel
import mz.cardresources.R
import io.reactivex.rxkotlin.plusAssign
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.injection.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.show

internal class CardCompletionSuccessFragment : BaseFragment(), HasAndroidInjector,
    CardCompletionSuccessView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var presenter: CardCompletionSuccessPresenter

    @Inject
    lateinit var interactor: CardCompletionSuccessInteractor

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_card_completion_success, container, false)
    private val disposables get() = rxProvider.newCompositeDisposable()

    private val toolbarContainer by bind<ConstraintLayout>(R.id.topbar)
    private val limitView by bind<TextView>(R.id.limit)
    private val buttonUnderstood by bind<PrimaryButtonComponent>(R.id.button_understood)
    private val infoState by bind<InfoStateComponent>(R.id.info_state)
    private val loading by bind<MlLoadingComponent>(R.id.loading_component)
    private val content by bind<Group>(R.id.content_group)

    private val outputRelay = ActionSubject.create<CardCompletionSuccessCommand>()

    override val output get() = outputRelay

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before later
        // lifecycle callbacks read them; reading one unset throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Reset is emitted while the interactor and presenter are still running, before either is
        // stopped.
        output.onNext(CardCompletionSuccessCommand.Reset)
        interactor.stop()
        presenter.stop()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        // The subscription is made before presenter.start(), so view models emitted while it
        // starts reach render. Errors go to LogUtil.e instead of ending in an unhandled error.
        disposables += presenter.output.subscribe(::render, LogUtil::e)

        // Info-state events are converted by mapCommand and merged into the same output as the
        // toolbar and button clicks.
        disposables += infoState.output.map(::mapCommand)
            .subscribe(output::onNext, LogUtil::e)

        buttonUnderstood.setOnClickListener { onUnderstoodClick(it) }

        interactor.start()
        presenter.start()

        // Reset is sent last, after both start() calls have run.
        output.onNext(CardCompletionSuccessCommand.Reset)
    }

    private fun render(viewModel: CardCompletionSuccessViewModel) {
        // Each branch hides the other two areas and shows one, so only the most recent view model
        // decides what is on screen.
        when (viewModel) {
            is CardCompletionSuccessViewModel.Info -> showInfoState(viewModel.model)
            is CardCompletionSuccessViewModel.Loading -> showLoading(viewModel.model)
            is CardCompletionSuccessViewModel.Limit -> showLimit(viewModel.model)
        }
    }

    private fun showInfoState(model: InfoState.ComponentModel) {
        loading.hide()
        content.hide()

        infoState.show()
        infoState.bind(model)
    }

    private fun showLimit(model: String) {
        loading.hide()
        infoState.hide()

        content.show()
        limitView.text = model
    }

    private fun showLoading(model: LoadingModel) {
        infoState.hide()
        content.hide()

        loading.show()
        loading.bindComponentModel(model)
    }

    /**
     * Only BackEvent becomes Back; every other info-state event becomes Understood. For example, a
     * CloseEvent from the info state yields Understood, the same command the button sends.
     */
    private fun mapCommand(event: PhoneValidationEvent) =
        if (event is PhoneValidationEvent.BackEvent) {
            CardCompletionSuccessCommand.Back
        } else {
            CardCompletionSuccessCommand.Understood
        }

    /**
     * The shared top bar is adapted for this screen: its back button emits Back, its title gets
     * this flow's string and is made visible, and its logo is hidden.
     */
    private fun setupToolbar() {
        with(toolbarContainer) {
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener { onBackClick(it) }
            findViewById<TextView>(R.id.title).apply {
                text = getString(R.string.card_completion_toolbar_title)
                show()
            }
            findViewById<View>(R.id.img_logo).hide()
        }
    }

    private fun onUnderstoodClick(view: View) {
        output.onNext(CardCompletionSuccessCommand.Understood)
    }

    private fun onBackClick(view: View) {
        output.onNext(CardCompletionSuccessCommand.Back)
    }
}
