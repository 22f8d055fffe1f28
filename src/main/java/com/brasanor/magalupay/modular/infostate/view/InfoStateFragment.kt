/*
 * Fragment that shows a single InfoStateComponent bound to whatever model the presenter emits. Any
 * event from that component is sent out as a Back command. The lifecycle follows a fixed order:
 * inject in onAttach, then subscribe, start the interactor and presenter and emit ViewLifecycle in
 * onViewCreated. onDestroyView emits ViewLifecycle, stops both and clears the lazily created
 * subscription group, which is kept for the fragment's lifetime.
 */
package com.brasanor.magalupay.modular.infostate.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brasanor.components.infostate.InfoStateComponent

import dagger.android.DispatchingAndroidInjector

import javax.inject.Inject

import core.binding.vb
import dagger.android.HasAndroidInjector
import io.reactivex.rxkotlin.plusAssign
import mz.base.BaseFragment
import core.infostate.InfoStateContract
import core.infostateresources.R
import core.injection.FragmentInjection
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.subjects.ActionSubject

internal class InfoStateFragment : BaseFragment(), HasAndroidInjector, InfoStateContract.View {
    @Inject
    lateinit var interactor: InfoStateContract.Interactor
    @Inject
    lateinit var presenter: InfoStateContract.Presenter
    @Inject
    lateinit var rxProvider: RxProvider
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private val infoState by vb<InfoStateComponent>(R.id.info_state)
    /**
     * Lazy, so a single group is created on first use, after injection. Every subscription and the
     * clear in onDestroyView share that one group.
     */
    private val disposables by lazy {
        rxProvider.createCompositeDisposable()
    }
    /**
     * Commands from this view: Back from the component and ViewLifecycle on create and on destroy.
     */
    override val output = ActionSubject.create<InfoStateContract.Command>()

    override fun onAttach(context: Context) {
        // Runs before super.onAttach so the injected fields, including rxProvider for the lazy
        // group, are ready.
        FragmentInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_info_state, container, false)

    override fun onDestroyView() {
        // Emitted before stopping, while subscribers to output are still attached.
        output.onNext(InfoStateContract.Command.ViewLifecycle)
        interactor.stop()
        presenter.stop()
        // Only clears the group. The same lazy instance is reused if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables += presenter.output.subscribe(::render, LogUtil::e)

        // Every component event, whatever its kind, maps to Back. The event's content is
        // discarded.
        disposables += infoState.output.map {
            InfoStateContract.Command.Back
        }.subscribe(output::onNext, LogUtil::e)
        // Starts only after the render and event subscriptions are in place.
        interactor.start()
        presenter.start()
        output.onNext(InfoStateContract.Command.ViewLifecycle)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private fun render(viewModel: InfoStateContract.ViewModel) {
        // Rebinds the whole component with each view model's model. There are no other branches.
        infoState.bind(viewModel.model)
    }
}
