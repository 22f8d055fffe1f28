/*
 * Shows the card acquisition start screen, switching between a loading component and an info-state
 * component. View models from the presenter are rendered, while info-state events and the toolbar
 * back button become CardAcquisitionCommands pushed into output. onCreate injects, wires both
 * subscriptions, starts the interactor and presenter, then emits an initial Load for the customer
 * id. onDestroy stops both and clears the subscriptions.
 */
package com.brasanor.magalupay.cardacquisition.view

import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.cardacquisition.R
import mz.contract.CardAcquisitionCommand
import mz.contract.CardAcquisitionInteractor
import mz.contract.CardAcquisitionPresenter
import mz.contract.CardAcquisitionView
import mz.contract.CardAcquisitionViewModel
import app.view.attach
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.rx.RxProvider
import mz.views.hide
import mz.views.show

class CardAcquisitionActivity : BaseActivity(R.layout.activity_card_acquisition),
    dagger.android.HasAndroidInjector,
    CardAcquisitionView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector() = dispatchingAndroidInjector

    @Inject
    lateinit var interactor: CardAcquisitionInteractor
    @Inject
    lateinit var presenter: CardAcquisitionPresenter
    @Inject
    lateinit var rxProvider: RxProvider

    /**
     * A BehaviorSubject replays its latest command, so a subscriber that attaches after a command
     * was sent still receives it.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<CardAcquisitionCommand> = io.reactivex.subjects.BehaviorSubject.create()

    private val subscriptions get() = rxProvider.compositeDisposable()

    private val toolbarContainer: ConstraintLayout
        get() = findViewById(R.id.toolbar_container)
    private val startLoading: MlLoadingComponent
        get() = findViewById(R.id.start_loading)
    private val startInfoState: InfoStateComponent
        get() = findViewById(R.id.start_infostate)

    /**
     * With no extras or no customer_id key this is an empty string, and that empty id is still
     * sent in Load.
     */
    private val customerId: String
        get() = intent.extras?.getString("customer_id") ?: ""

    /**
     * Only BackEvent maps to Back; every other info-state event triggers a fresh Load with the
     * same customer id.
     */
    private fun toCommand(event: PhoneValidationEvent): CardAcquisitionCommand =
        when (event) {
            is PhoneValidationEvent.BackEvent -> CardAcquisitionCommand.Back
            else -> CardAcquisitionCommand.Load(customerId)
        }

    private fun render(model: CardAcquisitionViewModel) {
        when (model) {
            is CardAcquisitionViewModel.ShowInfo -> renderInfoState(model.model)
            is CardAcquisitionViewModel.ShowLoading -> renderLoading(model.model)
        }
    }

    private fun setupToolbar() {
        toolbarContainer.run {
            findViewById<ImageButton>(R.id.btn_back).setOnClickListener { onBackClick() }
            findViewById<ImageView>(R.id.img_logo).show()
        }
    }

    /**
     * Showing the info state hides the loader, so only one of the two components is visible at a
     * time.
     */
    private fun renderInfoState(model: InfoState.ComponentModel) {
        startInfoState.bind(model)
        startInfoState.show()
        startLoading.hide()
    }

    /**
     * The mirror of renderInfoState: the loader becomes visible and the info state is hidden.
     */
    private fun renderLoading(model: LoadingModel) {
        startLoading.bindComponentModel(model)
        startLoading.show()
        startInfoState.hide()
    }

    // Component Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate and everything below, since interactor, presenter and
        // rxProvider are lateinit.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setupToolbar()

        // The render subscription exists before presenter.start(), so models emitted as soon as it
        // starts reach render; an error is logged and, per Rx rules, ends this subscription.
        subscriptions.attach(
            presenter.output
                .subscribe(::render, LogUtil::e)
        )

        subscriptions.attach(
            startInfoState.output
                .map(::toCommand)
                .subscribe(output::onNext, LogUtil::e)
        )

        // The interactor starts before the presenter, and both start before the first Load is
        // emitted.
        interactor.start()
        presenter.start()

        // Sent last so the started interactor and presenter can react to it; output also keeps it
        // as its latest value.
        output.onNext(CardAcquisitionCommand.Load(customerId))
    }

    /**
     * Interactor and presenter stop before the subscriptions are cleared, and super.onDestroy runs
     * last.
     */
    override fun onDestroy() {
        interactor.stop()
        presenter.stop()
        subscriptions.clear()
        super.onDestroy()
    }

    // Input Events
    private fun onBackClick() {
        // Sends the same Back command that a BackEvent from the info-state component produces.
        output.onNext(CardAcquisitionCommand.Back)
    }

    companion object {
    }
}
