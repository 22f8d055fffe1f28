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
import mz.eo.bind
import mz.fo.plusAssign
import mz.kd.RxProvider
import mz.ko0.BaseActivity
import mz.nc.PhoneValidationEvent
import mz.tj.LogUtil

class PartnerActivity : BaseActivity(R.layout.activity_partner), mz.vz0.b, PartnerView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: PartnerPresenter

    @Inject
    lateinit var interactor: PartnerInteractor

    @Inject
    lateinit var rxProvider: RxProvider

    private var integrationId: String? = null
    private val disposables by lazy {
        rxProvider.newCompositeDisposable()
    }
    private val loading: MlLoadingComponent by bind(R.id.partner_loading)
    private val error: InfoStateComponent by bind(R.id.partner_error)
    override val output: mz.d21.a<PartnerCommand> = mz.d21.a.n1()

    override fun x() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the lazy
        // disposables or any binding touches rxProvider or presenter.
        mz.vz0.a.a(this)
        super.onCreate(savedInstanceState)
        disposables += presenter.output.M0(::render, LogUtil::e)
        disposables += error.output.j0 { mapCommand(it) }
            .M0(output::c, LogUtil::e)
        interactor.start()
        presenter.start()
        // Without an integration id there is nothing to show
        intent.extras?.getString(INTEGRATION_ID_KEY)?.let {
            integrationId = it
            output.c(PartnerCommand.Integration(it))
        } ?: finish()
    }

    override fun onDestroy() {
        interactor.stop()
        presenter.stop()
        // Disposing the subscriptions stops render from running after destruction.
        disposables.e()
        super.onDestroy()
    }

    private fun render(viewModel: PartnerViewModel) {
        when (viewModel) {
            is PartnerViewModel.Loading -> {
                error.visibility = View.GONE
                // error was just hidden, so loading always ends up visible here.
                loading.visibility = if (error.isVisible) View.GONE else View.VISIBLE
                loading.bindComponentModel(viewModel.model)
            }
            is PartnerViewModel.Error -> {
                error.visibility = View.VISIBLE
                // error was just shown, so loading always ends up hidden here.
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
        private const val INTEGRATION_ID_KEY = "integration_id_args"
    }
}
