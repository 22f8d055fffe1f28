/*
 * Shows the list of addresses in the update-address flow and turns user actions into commands on
 * the output subject. Back-arrow and main-button clicks push Back and Confirm, and Load is pushed
 * once the view is ready. The presenter's output stream drives render, which hands each new
 * address list to the adapter. The order matters: the adapter is set before subscribing, then
 * interactor and presenter are bound before Load is sent, and on view destruction both are unbound
 * and subscriptions cleared.
 */
package com.brasanor.magalupay.modular.updateaddress.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.magalupay.modular.updateaddress.adapter.AddressAdapter
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseFragment
import mz.injection.FragmentInjector
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import mz.rx.RxProvider
import io.reactivex.rxkotlin.plusAssign
import mz.updateaddress.R
import mz.updateaddresscore.SelectAddressContract
import mz.updateaddresscore.SelectAddressInteractor
import mz.updateaddresscore.SelectAddressPresenter
import mz.view.bindView
import mz.views.hide
import mz.views.show

class SelectAddressFragment : BaseFragment(), HasAndroidInjector, SelectAddressContract.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: SelectAddressInteractor

    @Inject
    lateinit var presenter: SelectAddressPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private val toolbar: ConstraintLayout by bindView(R.id.topbar)
    private val list: RecyclerView by bindView(R.id.list)
    private val mainAction: PrimaryButtonComponent by bindView(R.id.new_address)

    /**
     * Read through rxProvider on every access, so it is only usable after injection in onAttach
     * has set rxProvider.
     */
    private val disposable: io.reactivex.disposables.CompositeDisposable
        get() = rxProvider.compositeDisposable()

    /**
     * A BehaviorSubject keeps the latest command and replays it to any later subscriber, so a
     * listener attached after Load was emitted still receives it.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<SelectAddressContract.Command> = io.reactivex.subjects.BehaviorSubject.create()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so every lateinit field is set before any later
        // lifecycle callback reads it.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_select_address, container, false)

    override fun onDestroyView() {
        output.onNext(SelectAddressContract.Command.Load)
        interactor.unbind()
        presenter.unbind()
        // Swapping in an empty lambda drops the method reference that captured this fragment, so
        // the button no longer reaches onMainActionClicked.
        mainAction.setOnClickListener { }
        disposable.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHeader(view)
        // The adapter must exist before the subscription below, because render casts list.adapter
        // to AddressAdapter and would fail on null.
        setupAdapter()

        disposable += presenter.output.subscribe(::render, LogUtil::e)

        mainAction.setOnClickListener(::onMainActionClicked)

        // Interactor and presenter are bound before Load is pushed, so they are listening when the
        // first command arrives.
        interactor.bind()
        presenter.bind()
        output.onNext(SelectAddressContract.Command.Load)
    }

    private fun onMainActionClicked(view: View) {
        output.onNext(SelectAddressContract.Command.Confirm)
    }

    /**
     * Each view model replaces the whole list through submitList rather than patching single rows.
     */
    private fun render(viewModel: SelectAddressContract.ViewModel) {
        (list.adapter as AddressAdapter).submitList(viewModel.addresses)
    }

    private fun onBackClicked(view: View) {
        output.onNext(SelectAddressContract.Command.Back)
    }

    private fun setupAdapter() {
        // The adapter gets the same command subject and disposable container the fragment itself
        // uses.
        list.adapter = AddressAdapter(output, disposable)
    }

    private fun setupHeader(view: View) {
        with(toolbar) {
            // The logo is always hidden, while the title and back button below are set up only if
            // the toolbar layout contains them.
            findViewById<View>(R.id.img_logo).hide()

            findViewById<TextView>(R.id.title)?.let {
                it.setText(R.string.update_address_title)

                it.show()
            }

            findViewById<View>(R.id.btn_back)?.let {
                it.setOnClickListener(::onBackClicked)
            }
        }
    }
}
