/*
 * Shows a partner integration screen that switches between a loading state and an error state.
 * Presenter view models drive render, while events from the error component are mapped to
 * PartnerCommand values and pushed into the output subject. After both collaborators start, an
 * Integration command for the intent's id is emitted; with no id the activity finishes. onDestroy
 * stops both collaborators and drops every subscription. Because output is a BehaviorSubject, its
 * last command is replayed to any later subscriber.
 */
package com.brasanor.magalupay.partner.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.c20.R
import mz.d20.PartnerCommand
import mz.d20.PartnerInteractor
import mz.d20.PartnerPresenter
import mz.d20.PartnerView
import mz.d20.PartnerViewModel
import mz.viewbinding.bind
import io.reactivex.rxkotlin.plusAssign
import mz.rx.RxProvider
import mz.base.BaseActivity
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import mz.logging.LogUtil

class PartnerActivity : BaseActivity(R.layout.activity_partner), dagger.android.HasAndroidInjector, PartnerView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: PartnerPresenter

    @Inject
    lateinit var interactor: PartnerInteractor

    @Inject
    lateinit var rxProvider: RxProvider

    private var integrationId: String? = null
    /**
     * Lazy, so the composite is created on first use, after injection has set rxProvider.
     */
    private val disposables by lazy {
        rxProvider.newCompositeDisposable()
    }
    private val loading: MlLoadingComponent by bind(R.id.partner_loading)
    private val error: InfoStateComponent by bind(R.id.partner_error)
    override val output: io.reactivex.subjects.BehaviorSubject<PartnerCommand> = io.reactivex.subjects.BehaviorSubject.create()

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every lateinit field is set before the
        // subscriptions below read it.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        disposables += presenter.output.subscribe(::render, LogUtil::e)
        disposables += error.output.map { mapCommand(it) }
            .subscribe(output::onNext, LogUtil::e)
        interactor.start()
        presenter.start()
        // Without an integration id there is nothing to show
        intent.extras?.getString(INTEGRATION_ID_KEY)?.let {
            // Kept so mapCommand can emit the same Integration command again on retry.
            integrationId = it
            output.onNext(PartnerCommand.Integration(it))
        } ?: finish()
    }

    override fun onDestroy() {
        interactor.stop()
        presenter.stop()
        // Clearing disposes the subscriptions, so no render or command reaches a destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun render(viewModel: PartnerViewModel) {
        when (viewModel) {
            is PartnerViewModel.Loading -> {
                error.visibility = View.GONE
                // Error was just set to GONE, so isVisible is false and loading becomes VISIBLE.
                loading.visibility = if (error.isVisible) View.GONE else View.VISIBLE
                loading.bindComponentModel(viewModel.model)
            }
            is PartnerViewModel.Error -> {
                error.visibility = View.VISIBLE
                // Error was just set to VISIBLE, so isVisible is true and loading is hidden.
                loading.visibility = if (error.isVisible) View.GONE else View.VISIBLE
                error.bind(viewModel.model)
            }
            else -> {}
        }
    }

    // Any action other than back retries the integration, if an id is known
    private fun mapCommand(command: PhoneValidationEvent) = when (command) {
        is PhoneValidationEvent.BackEvent -> PartnerCommand.Empty
        else -> integrationId?.let { PartnerCommand.Integration(it) } ?: PartnerCommand.Empty
    }

    companion object {
        /**
         * The starting intent must pass the integration id as a String extra under this key.
         */
        private const val INTEGRATION_ID_KEY = "integration_id_args"
    }
}
