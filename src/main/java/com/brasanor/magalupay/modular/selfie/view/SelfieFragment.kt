/*
 * Shows a selfie screen in one of three states (content, loading, or an info/error state) as the
 * presenter's view models arrive, and turns user input into SelfieCommand values on output. After
 * onAttach injects the fields, onViewCreated subscribes to the presenter and to both components.
 * It then attaches the interactor and the presenter and emits Cancel as the first command. The
 * last photo path from the selfie component is kept so that a later info-state event can confirm
 * it. View subscriptions are cleared in onDestroyView, while the final Cancel and detaching happen
 * in onDestroy.
 */
package com.brasanor.magalupay.modular.selfie.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import com.brasanor.component.selfie.SelfieComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.logging.LogUtil
import mz.rxextensions.addDisposable
import mz.rx.RxProvider
import mz.selfie.SelfieCommand
import mz.selfie.SelfieInteractor
import mz.selfie.SelfiePresenter
import mz.selfie.SelfieView
import mz.selfie.SelfieViewModel
import mz.selfieevents.SelfieEvent
import mz.resources.ResourceIds
import mz.resources.ResourceLayouts
import mz.viewbinding.viewBindingId
import mz.dd.gone
import mz.viewext.visible

internal class SelfieFragment : BaseFragment(), SelfieView, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var interactor: SelfieInteractor

    @Inject
    lateinit var presenter: SelfiePresenter

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    /**
     * A BehaviorSubject, so a subscriber that arrives late still gets the latest command, such as
     * the Cancel emitted at the end of onViewCreated.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<SelfieCommand> = io.reactivex.subjects.BehaviorSubject.create()

    private val infoState by viewBindingId<InfoStateComponent>(ResourceIds.info_state)
    private val errorGroup by viewBindingId<Group>(ResourceIds.error_group)
    private val loading by viewBindingId<MlLoadingComponent>(ResourceIds.loading)
    private val content by viewBindingId<SelfieComponent>(ResourceIds.content_container)

    /**
     * Evaluated once, so onViewCreated and onDestroyView use the same container. Its first access
     * needs rxProvider to be injected already.
     */
    private val viewDisposables by lazy { rxProvider.disposables() }

    private var photoPath: String? = null

    /**
     * Back maps to Back; any other info-state event confirms the stored photo when its path is
     * non-blank and cancels otherwise, so a stored path of "" or " " gives Cancel.
     */
    private fun PhoneValidationEvent.toCommand(): SelfieCommand =
        if (this is PhoneValidationEvent.BackEvent) SelfieCommand.Back else {
            photoPath?.takeIf { it.isNotBlank() }?.let { SelfieCommand.Confirm(it) }
                ?: SelfieCommand.Cancel
        }

    /**
     * Each branch hides the other two views before showing its own, so exactly one of content,
     * loading or the error group is visible after any render; Content also rebinds click handling
     * on every render.
     */
    private fun render(viewModel: SelfieViewModel) {
        when (viewModel) {
            is SelfieViewModel.Content -> {
                errorGroup.gone()
                loading.gone()
                content.visible()
                content.bindClicks()
            }
            is SelfieViewModel.Loading -> {
                content.gone()
                errorGroup.gone()
                loading.visible()
                loading.bind(viewModel.model)
            }
            is SelfieViewModel.InfoState -> {
                loading.gone()
                content.gone()
                errorGroup.visible()
                infoState.bind(viewModel.model)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injects before super.onAttach so the @Inject fields are set before later callbacks,
        // including the first access of viewDisposables in onViewCreated.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(ResourceLayouts.fragment_selfie, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three subscriptions exist before the interactor and presenter are attached; an error
        // in any stream is only logged, and it ends that subscription.
        viewDisposables.addDisposable(
            presenter.output
                .subscribe({ render(it) }, { LogUtil.e(it) })
        )
        viewDisposables.addDisposable(
            infoState.output
                .map { it.toCommand() }
                .subscribe({ output.onNext(it) }, { LogUtil.e(it) })
        )
        viewDisposables.addDisposable(
            content.output
                .subscribe({
                    handleSelfieEvent(it)
                }, { LogUtil.e(it) })
        )
        interactor.attach()
        presenter.attach()
        output.onNext(SelfieCommand.Cancel)
    }

    /**
     * A null event matches no branch and is ignored. PhotoReady stores its path before confirming,
     * so toCommand can confirm the same path later; a null path emits nothing and clears the
     * stored one.
     */
    private fun SelfieFragment.handleSelfieEvent(it: SelfieEvent?) {
        when (it) {
            is SelfieEvent.PhotoReady -> {
                photoPath = it.path
                photoPath?.let { path ->
                    output.onNext(SelfieCommand.Confirm(path))
                }
            }
            is SelfieEvent.Retake -> {
                output.onNext(SelfieCommand.Retake)
            }
            is SelfieEvent.Done -> {
                output.onNext(SelfieCommand.Done)
            }
            is SelfieEvent.Back -> {
                output.onNext(SelfieCommand.Back)
            }
        }
    }

    override fun onDestroy() {
        // Cancel goes out before the interactor and presenter are detached.
        output.onNext(SelfieCommand.Cancel)
        interactor.detach()
        presenter.detach()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops the view subscriptions so no render reaches the views of a destroyed hierarchy.
        viewDisposables.clear()
        super.onDestroyView()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}
