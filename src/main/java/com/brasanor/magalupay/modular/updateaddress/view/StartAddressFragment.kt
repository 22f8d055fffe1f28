/*
 * Shows a loading indicator with a start message while the address flow starts, and otherwise
 * renders nothing. On view creation it shows the loader, binds the injected interactor and then
 * emits Load through the output subject. On view destruction it emits Load again and unbinds the
 * interactor.
 */
package com.brasanor.magalupay.modular.updateaddress.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.injection.FragmentInjector
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.rx.RxProvider
import mz.updateaddress.R
import mz.updateaddresscore.StartAddressContract
import mz.updateaddresscore.StartAddressInteractor
import mz.view.bindView

class StartAddressFragment : BaseFragment(), HasAndroidInjector, StartAddressContract.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: StartAddressInteractor

    @Inject
    lateinit var rxProvider: RxProvider

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private val loading: MlLoadingComponent by bindView(R.id.loading)

    /**
     * A BehaviorSubject replays its latest command to late subscribers, so Load still reaches a
     * listener that subscribes after it was sent.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<StartAddressContract.Command> = io.reactivex.subjects.BehaviorSubject.create()

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so interactor and rxProvider are set before
        // onViewCreated uses them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_start_address, container, false)

    override fun onDestroyView() {
        output.onNext(StartAddressContract.Command.Load)
        interactor.unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loader is shown before the interactor is bound and Load is sent, so it is already
        // visible when work starts.
        showLoading()

        interactor.bind()
        output.onNext(StartAddressContract.Command.Load)
    }

    private fun showLoading() {
        // The model pairs the localized start message with isLoading = true, which puts the
        // component into its loading state.
        loading.bindComponentModel(
            LoadingModel(message = getString(R.string.start_address_loading), isLoading = true)
        )
    }
}
