/*
 * Hosts the terms flow. Presenter view models are drawn either in a loading component or in an
 * info-state component. Events from the info state, a confirmation dialog and a "next" flag set
 * from a bottom sheet all become TermsCommand values on output. onViewCreated starts observing
 * that flag, subscribes to the presenter and the info state, attaches the interactor and the
 * presenter, and then emits Reset. onDestroyView emits Reset again before detaching everything.
 */
package com.brasanor.magalupay.modular.terms.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.brasanor.components.infostate.InfoState.ComponentModel
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rxextensions.addDisposable
import mz.rx.RxProvider
import mz.terms.TermsCommand
import mz.terms.TermsInteractor
import mz.terms.TermsPresenter
import mz.terms.TermsView
import mz.terms.TermsViewModel
import mz.termsresources.TermsIds
import mz.termsresources.TermsLayouts
import mz.termsresources.TermsStrings
import mz.viewbinding.viewBindingId
import mz.dd.gone
import mz.views.show

class TermsFragment : BaseFragment(), TermsView, dagger.android.HasAndroidInjector {

    @Inject
    lateinit var interactor: TermsInteractor

    @Inject
    lateinit var presenter: TermsPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    override val output: io.reactivex.subjects.BehaviorSubject<TermsCommand> = io.reactivex.subjects.BehaviorSubject.create()

    private val infoState by viewBindingId<InfoStateComponent>(TermsIds.terms_info_state)
    private val loading by viewBindingId<MlLoadingComponent>(TermsIds.terms_loading)

    private val viewDisposables get() = rxProvider.disposables()
    /**
     * Held so its observer can be removed in onDestroyView.
     */
    private var nextResult: LiveData<Boolean>? = null

    /**
     * A CloseEvent whose key equals EventType.TERMS.value opens the terms dialog as a side effect
     * and returns ShowDialog. A PhoneEvent with that key returns Ignore. Either event with any
     * other key, like every unlisted event type, gives Next(true); Back and Click map to Back and
     * Finish.
     */
    private fun PhoneValidationEvent.toCommand(): TermsCommand {
        return when (this) {
            is PhoneValidationEvent.BackEvent -> {
                TermsCommand.Back
            }
            is PhoneValidationEvent.ClickEvent -> TermsCommand.Finish
            is PhoneValidationEvent.CloseEvent -> {
                if (this.key == EventType.TERMS.value) {
                    showTermsDialog()
                    TermsCommand.ShowDialog
                } else {
                    TermsCommand.Next(true)
                }
            }
            is PhoneValidationEvent.PhoneEvent -> {
                if (EventType.TERMS.value == this.key) {
                    TermsCommand.Ignore
                } else {
                    TermsCommand.Next(true)
                }
            }
            else -> TermsCommand.Next(true)
        }
    }

    /**
     * Content binds its LoadingModel into the loading component, while InfoState and Error are
     * drawn the same way through the info-state component.
     */
    private fun render(viewModel: TermsViewModel) {
        when (viewModel) {
            is TermsViewModel.Content -> {
                showContent(viewModel.model)
            }
            is TermsViewModel.InfoState -> {
                showInfoState(viewModel.model)
            }
            is TermsViewModel.Error -> {
                showInfoState(viewModel.model)
            }
        }
    }

    private fun showTermsDialog() {
        buildDialog().apply {
            setTitle(TermsStrings.terms_dialog_title)
            setMessage(getString(TermsStrings.terms_dialog_description))
            // Any dismissal, including the one after a tap on the positive button, sends
            // Next(false).
            setOnDismissListener {
                output.onNext(TermsCommand.Next(false))
            }
            create()
            show()
        }
    }

    /**
     * showInfoState and showContent each show one component and hide the other, so only one is
     * visible after a render.
     */
    private fun showInfoState(model: ComponentModel) {
        infoState.bind(model)
        infoState.show()
        loading.gone()
    }

    private fun showContent(model: LoadingModel) {
        loading.bind(model)
        loading.show()
        infoState.gone()
    }

    private fun buildDialog(): AlertDialog =
        AlertDialog.Builder(requireContext())
            .setPositiveButton(TermsStrings.terms_dialog_button) { _, _ ->
                // no-op
            }
            .create()

    override fun onAttach(context: Context) {
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(TermsLayouts.fragment_terms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the flag from this fragment's own back stack entry. With no entry or no saved
        // state, nothing is observed.
        nextResult = findNavController().currentBackStackEntry
            ?.savedStateHandle?.getLiveData<Boolean>("next")
        nextResult?.observe(
            viewLifecycleOwner,
            { result ->
                if (result) {
                    output.onNext(TermsCommand.Next(true))
                }
            }
        )
        // Subscriptions are made before the interactor and presenter are attached, and stream
        // errors are only logged.
        viewDisposables.addDisposable(
            presenter
                .output
                .subscribe({ render(it) }, { LogUtil.e(it) })
        )
        viewDisposables.addDisposable(
            infoState
                .output
                .map { it.toCommand() }
                .subscribe({ output.onNext(it) }, { LogUtil.e(it) })
        )
        interactor.attach()
        presenter.attach()
        output.onNext(TermsCommand.Reset)
    }

    override fun onDestroyView() {
        // Reset is sent while the interactor and presenter are still attached.
        output.onNext(TermsCommand.Reset)
        // The observer was bound to viewLifecycleOwner, so it is removed before that owner is
        // destroyed.
        nextResult?.removeObservers(viewLifecycleOwner)
        interactor.detach()
        presenter.detach()
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Lets child fragments be injected through this fragment's injector.
     */
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    companion object
}
