/*
 * Shows a list of refund reasons, sends user input as RefundReasonsCommand values on output, and
 * renders the view models the presenter emits. onCreate injects dependencies, wires the views and
 * subscriptions, attaches interactor and presenter, then sends Load. onDestroy detaches both and
 * disposes the subscriptions. The reason list, back button and info state component all feed the
 * same output subject, and render switches between loading, error and content states.
 */
package com.brasanor.magalupay.p2p.refund.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.a20.ReasonsAdapter
import mz.subjects.ActionSubject
import mz.dd.gone
import mz.viewext.visible
import io.reactivex.rxkotlin.plusAssign
import mz.rx.RxProvider
import mz.base.BaseActivity
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import common.infostate.Command.BackEvent
import mz.resources.Ids
import mz.resources.LayoutIds
import mz.s10.RefundReasonsCommand
import mz.s10.RefundReasonsInteractor
import mz.s10.RefundReasonsPresenter
import mz.s10.RefundReasonsView
import mz.s10.RefundReasonsViewModel
import mz.logging.LogUtil

class RefundReasonsActivity : BaseActivity(LayoutIds.activity_refund_reasons), dagger.android.HasAndroidInjector, RefundReasonsView {

    /**
     * Single stream of commands leaving the screen: Load at start, Back, SelectReason from list
     * taps, and whatever mapCommand makes of info state events.
     */
    override val output = ActionSubject.create<RefundReasonsCommand>()

    private val reasonsList by lazy {
        findViewById(Ids.reasons_list) as RecyclerView
    }

    private val loading by lazy {
        findViewById(Ids.loading) as MlLoadingComponent
    }

    private val infoState by lazy {
        findViewById(Ids.info_state) as InfoStateComponent
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: RefundReasonsInteractor

    @Inject
    lateinit var presenter: RefundReasonsPresenter

    @Inject
    lateinit var rxProvider: RxProvider

    /**
     * Lazy, so rxProvider must already be injected on first use; the first use is in
     * bindInfoState, which runs after injection.
     */
    private val disposables by lazy {
        rxProvider.compositeDisposable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field is set before anything
        // below reads it.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        initViews()
        bindInfoState()

        // The adapter reports the tapped position, which is sent on as SelectReason(index).
        reasonsList.adapter = ReasonsAdapter {
            onReasonClick(it)
        }

        // Subscribed before attach and before Load is sent, so view models produced in response
        // already have a subscriber; stream errors are only logged.
        disposables += presenter.output.subscribe(
            {
                render(it)
            },
            {
                LogUtil.e(it)
            }
        )

        interactor.attach()
        presenter.attach()

        output.onNext(RefundReasonsCommand.Load)
    }

    private fun render(viewModel: RefundReasonsViewModel) {

        // Loading wins over error, and error over content: a view model with both loading and
        // error set shows only the loading component.
        when {
            viewModel.loading != null -> {
                loading.visible()
                infoState.gone()
                loading.bindComponentModel(viewModel.loading)
            }
            viewModel.error != null -> {
                loading.gone()
                infoState.visible()
                infoState.bind(viewModel.error)
            }
            else -> {
                loading.gone()
                infoState.gone()

                findViewById<TextView>(Ids.title).apply {
                    visible()
                    text = viewModel.title
                }

                findViewById<TextView>(Ids.list_title).text = viewModel.listTitle

                // A null reasons list leaves the adapter's current items in place; the cast relies
                // on the ReasonsAdapter set in onCreate.
                viewModel.reasons?.let {
                    (reasonsList.adapter as ReasonsAdapter).submitList(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Interactor and presenter are detached first, then the presenter and info state
        // subscriptions held in disposables are disposed.
        interactor.detach()
        presenter.detach()
        disposables.dispose()
    }

    private fun initViews() {

        findViewById<View>(Ids.img_logo).gone()

        findViewById<ImageButton>(Ids.btn_back).setOnClickListener {
            output.onNext(RefundReasonsCommand.Back)
        }
    }

    private fun onReasonClick(index: Int) {
        output.onNext(RefundReasonsCommand.SelectReason(index))
    }

    override fun androidInjector() = dispatchingAndroidInjector

    private fun bindInfoState() {
        // Looks the info state view up by id and pushes its events, mapped by mapCommand, into
        // output, so any non-back event from the error state sends Load again.
        disposables += findViewById<InfoStateComponent>(Ids.info_state)
            .output
            .map(::mapCommand)
            .subscribe(
                {
                    output.onNext(it)
                },
                {
                    LogUtil.e(it)
                }
            )
    }

    companion object {
        // Back from the info state leaves the screen; any other event loads the reasons again.
        private fun mapCommand(command: PhoneValidationEvent) = when {
            command == BackEvent -> RefundReasonsCommand.Back
            else -> RefundReasonsCommand.Load
        }
    }
}
