/*
 * Shows a searchable list of banks for a manual transfer and reports what the user does as
 * ManualTransferBank commands on the view contract's output subject. Injection happens in
 * onAttach. onViewCreated wires the view in a fixed order: back button, search filter, presenter
 * output, info-state events, then interactor and presenter start, then an initial Load. Each
 * presenter view model goes through render, which shows exactly one of the loading, error or
 * bank-list layouts. onDestroyView stops both collaborators and disposes every subscription kept
 * in subs.
 */
package com.brasanor.magalupay.p2p.manual.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.brasanor.component.pix.PixBankCardGroupComponent
import com.brasanor.component.search.SearchComponent
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mz.base.BaseFragment
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.dd.gone
import mz.views.hideKeyboard
import mz.viewext.visible
import mz.logging.LogUtil
import mz.manualtransfer.ManualTransferBank
import mz.manualtransfer.ManualTransferBankInteractor
import mz.manualtransfer.ManualTransferBankPresenter
import mz.manualtransfer.ManualTransferBankView
import mz.manualtransfer.ManualTransferBankViewModel
import mz.p2p.R
import mz.pixbank.PixBankModel
import io.reactivex.rxkotlin.plusAssign

class ManualTransferBankFragment : BaseFragment(), dagger.android.HasAndroidInjector, ManualTransferBankView {

    /**
     * Backs output. A BehaviorSubject replays its latest command to each new subscriber, so the
     * Load pushed at the end of onViewCreated still reaches a subscriber that attaches afterwards.
     */
    private val commands: io.reactivex.subjects.BehaviorSubject<ManualTransferBank.Command> = io.reactivex.subjects.BehaviorSubject.create()

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var presenter: ManualTransferBankPresenter
    @Inject
    lateinit var interactor: ManualTransferBankInteractor
    /**
     * Holds every Rx subscription made while the view exists. clear() disposes them but keeps the
     * container usable, so a later onViewCreated can add new ones.
     */
    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_manual_transfer_bank, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are filled before any later
        // lifecycle callback reads them.
        mz.injection.Injector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Interactor and presenter are stopped with the view, not the fragment, so a recreated
        // view starts them again in onViewCreated.
        interactor.stop()
        presenter.stop()
        subs.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupBackButton()
        setupSearch(view)

        // This subscribes before presenter.start() and before Load is pushed, so view models
        // emitted in response go to render.
        subs.plusAssign(
                presenter
                        .output
                        .subscribe(::render, LogUtil::e)
        )

        // Info-state events become commands on the same output: CloseEvent becomes Close, and any
        // other event re-sends Load.
        subs.plusAssign(
                view.findViewById<InfoStateComponent>(R.id.info_state)
                        .output
                        .map { mapCommand(it) }
                        .subscribe(output::onNext, LogUtil::e)
        )

        interactor.start()

        presenter.start()
        // Load is pushed only after both collaborators have started.
        output.onNext(ManualTransferBank.Command.Load)
    }

    override val output: io.reactivex.subjects.BehaviorSubject<ManualTransferBank.Command>
        get() = commands

    private fun mapCommand(it: PhoneValidationEvent) =
            when (it) {
                is PhoneValidationEvent.CloseEvent -> ManualTransferBank.Command.Close
                else -> ManualTransferBank.Command.Load
            }

    private fun setupBackButton() {
        // Close from the back button goes through the same output as the info-state close event.
        view?.findViewById<ImageButton>(R.id.btn_back)?.setOnClickListener {
            output.onNext(ManualTransferBank.Command.Close)
        }
    }

    private fun setupSearch(view: View) {
        // Typing is debounced for 300 ms and repeated text is dropped, so quickly typing several
        // letters gives one filter call with the final text. Filtering happens in the bank group
        // component on the main thread, without a new command.
        subs.plusAssign(
                view.findViewById<SearchComponent>(R.id.search)
                        .output
                        .debounce(300, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({
                            view.findViewById<PixBankCardGroupComponent>(R.id.bank_group).filter(it)
                        }, LogUtil::e)
        )
    }

    /**
     * When-branch order sets precedence: loading wins over error, and error wins over content. For
     * example, a model with both loading and error set shows only the loading view.
     */
    private fun render(viewModel: ManualTransferBankViewModel) {
        val loadingView = view?.findViewById<MlLoadingComponent>(R.id.loading)
        val infoStateView = view?.findViewById<InfoStateComponent>(R.id.info_state)
        val contentView = view?.findViewById<View>(R.id.content)
        val searchComponent = view?.findViewById<SearchComponent>(R.id.search)

        // The search model is bound whenever it is present, whatever layout is chosen below.
        viewModel.search?.let {
            searchComponent?.bind(it)
        }
        when {
            viewModel.loading != null -> {
                loadingView?.bindComponentModel(viewModel.loading)

                contentView?.gone()
                loadingView?.visible()
                infoStateView?.gone()
                searchComponent?.visible()
            }
            viewModel.error != null -> {
                // The error is bound through a copy with the toolbar turned off, and the search is
                // hidden while it shows.
                infoStateView?.bind(viewModel.error.copy(showToolbar = false))

                contentView?.gone()
                loadingView?.gone()
                infoStateView?.visible()
                searchComponent?.gone()
            }
            else -> {
                val componentes = view?.findViewById<PixBankCardGroupComponent>(R.id.bank_group)
                // When a bank is tapped, the keyboard is hidden first, then SelectBank is sent
                // with that bank.
                componentes?.bind(viewModel.banks) { item ->
                    view?.hideKeyboard()
                    sendItemSelected(item)
                }
                contentView?.visible()
                loadingView?.gone()
                infoStateView?.gone()
                searchComponent?.visible()
            }
        }
    }

    private fun sendItemSelected(it: PixBankModel) {
        output.onNext(ManualTransferBank.Command.SelectBank(it))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
