/*
 * Runs a walkthrough screen, drawing each WalkthroughViewModel the presenter emits and sending
 * user intent out as Command values through its output subject. Actions stored under the "action"
 * key of this screen's back stack entry are observed as LiveData and passed to the interactor; the
 * bottom sheet in this package writes that key on its previous back stack entry. Outputs of the
 * info state and walkthrough components are mapped into Commands on the same subject.
 * Subscriptions go into the provider's disposables and are cleared in onDestroyView, after Reset
 * is sent and the interactor and presenter are stopped.
 */
package com.brasanor.magalupay.modular.walkthrough.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.brasanor.component.model.ModuleAction
import com.brasanor.component.walkthrough.view.WalkthroughComponent
import mz.walkthroughpager.WalkthroughPage
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import common.analytics.AnalyticsFactory
import mz.viewbinding.bind
import common.bottomsheet.BottomSheetModel
import mz.walkthroughcommand.Command as SheetEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import mz.base.BaseFragment
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.show
import common.walkthrough.Command
import common.walkthrough.WalkthroughInteractor
import common.walkthrough.WalkthroughPresenter
import common.walkthrough.WalkthroughView
import common.walkthrough.WalkthroughViewModel
import common.walkthroughres.R
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import mz.androidsupportinjection.AndroidSupportInjection
import javax.inject.Inject

class WalkthroughFragment : BaseFragment(), HasAndroidInjector, WalkthroughView {

    private val walkthroughComponent by bind<WalkthroughComponent>(R.id.walkthrough_component)
    private val loadingComponent by bind<MlLoadingComponent>(R.id.loading_component)
    private val infoStateComponent by bind<InfoStateComponent>(R.id.info_state)

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var interactor: WalkthroughInteractor
    @Inject
    lateinit var presenter: WalkthroughPresenter
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var analyticsFactory: AnalyticsFactory

    /**
     * Read from rxProvider on each access, so every subscription added here lands in that
     * provider's container and is cleared with it when the view is destroyed.
     */
    private val disposables
        get() = rxProvider.disposables

    private val commandSubject = ActionSubject.create<Command>()
    override val output: ActionSubject<Command>
        get() = commandSubject

    /**
     * Held so onDestroyView can remove this view's observers from the same LiveData.
     */
    private var actionLiveData: LiveData<ModuleAction>? = null

    /**
     * The latest subscription to the walkthrough component output, kept so the next render can
     * drop it before subscribing again.
     */
    private var walkthroughDisposable: Disposable? = null

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_walkthrough, container, false)

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the @Inject fields are set before any later
        // lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Reset is emitted before the interactor and presenter are stopped and before the
        // disposables are cleared.
        output.onNext(Command.Reset)
        actionLiveData?.removeObservers(viewLifecycleOwner)
        interactor.stop()
        presenter.stop()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton(view)
        // If there is no current back stack entry this stays null and no action is observed.
        actionLiveData = findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData("action")
        // The bottom sheet writes null right after each action, so the null check keeps that reset
        // from reaching the interactor.
        actionLiveData?.observe(viewLifecycleOwner) { action ->
            if (action != null) interactor.handleAction(action)
        }
        // These subscriptions are made before interactor.start and presenter.start are called.
        disposables += presenter.output
            .subscribe(::render, LogUtil::e)
        disposables += infoStateComponent.output
            .map(::mapInfoStateCommand)
            .subscribe(output::onNext, LogUtil::e)
        interactor.start()
        presenter.start()
        analyticsFactory.start()
        output.onNext(Command.Reset)
    }

    /**
     * A PhoneEvent becomes PhoneConfirmed; every other info state command becomes Back.
     */
    private fun mapInfoStateCommand(command: PhoneValidationEvent): Command {
        return if (command is PhoneValidationEvent.PhoneEvent) {
            Command.PhoneConfirmed
        } else {
            Command.Back
        }
    }

    private fun mapWalkthroughCommand(
        command: SheetEvent,
        sheetModel: BottomSheetModel?
    ): Command? {
        // A page selection sends nothing; the end shows the sheet model when there is one,
        // else NoSheet.
        return when {
            command is SheetEvent.PageSelected -> null
            sheetModel != null -> Command.ShowSheet(sheetModel)
            else -> Command.NoSheet
        }
    }

    private fun render(viewModel: WalkthroughViewModel) {
        // A finished model draws nothing, so loading and info state keep whatever they last
        // showed.
        if (viewModel.isFinished) return

        if (viewModel.hasWalkthroughs) {
            val walkthroughs = viewModel.walkthroughs
            if (walkthroughs != null) {
                // eventCallback receives page click events from the component and only reports
                // them to analytics.
                walkthroughComponent.bind(walkthroughs, this, ::eventCallback)
                output.onNext(Command.Loaded)
                // Each render that has walkthroughs replaces the previous subscription to the
                // component output, so only the latest sheetModel is used.
                walkthroughDisposable?.let { disposables.remove(it) }
                val subscription = walkthroughComponent.output
                    .map { mapWalkthroughCommand(it, viewModel.sheetModel) }
                    .subscribe({
                        if (it != null) output.onNext(it)
                    }, LogUtil::e)
                walkthroughDisposable = subscription
                disposables += subscription
            }
        }
        // Loading and info state are drawn for every unfinished model, whether or not it has
        // walkthroughs; a null model hides the component.
        renderLoading(viewModel.loading)
        renderInfoState(viewModel.infoState)
    }

    private fun renderInfoState(error: InfoState.ComponentModel?) {
        if (error != null) {
            infoStateComponent.bind(error)
            infoStateComponent.show()
        } else infoStateComponent.hide()
    }

    private fun renderLoading(loading: LoadingModel?) {
        if (loading != null) {
            loadingComponent.bindComponentModel(loading)
            loadingComponent.show()
        } else loadingComponent.hide()
    }

    private fun setupBackButton(view: View) {
        // The safe call means a layout without btn_back simply has no back handling here.
        view.findViewById<View>(R.id.btn_back)?.setOnClickListener {
            output.onNext(Command.Back)
        }
    }

    /**
     * NextClick tracks the primary event with the click's action, and SkipClick tracks the
     * secondary event with null.
     */
    private fun eventCallback(command: WalkthroughPage.UiEvent) {
        when (command) {
            is WalkthroughPage.UiEvent.NextClick -> analyticsFactory.trackPrimary(command.action)
            is WalkthroughPage.UiEvent.SkipClick -> analyticsFactory.trackSecondary(null)
        }
    }

    companion object
}
