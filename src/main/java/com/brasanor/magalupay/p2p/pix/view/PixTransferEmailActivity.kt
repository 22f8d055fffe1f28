/*
 * Runs an email entry screen that turns typing, send taps and back presses into commands, and
 * redraws the header, input hint, send button, loading view and info-state view from each view
 * model. onCreate injects fields, then wires the toolbar and listeners and subscribes to
 * presenter.output. After that it starts the interactor and the presenter, and sends the open
 * command last. Views are fetched through findViewCached, which keeps each one in viewCache for
 * the rest of the activity's life. onDestroy stops both collaborators and disposes subs.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import mz.base.BaseActivity
import core.disposable.DisposableGroup
import core.injection.ActivityInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import core.p2p.R
import core.pixtransfer.PixTransferEmailContract
import core.pixtransfer.PixTransferEmailInteractor
import core.pixtransfer.PixTransferEmailPresenter
import core.pixtransfer.PixTransferEmailView
import core.pixtransfer.PixTransferEmailViewModel
import mz.subjects.ActionSubject
import core.subscriptionextensions.register
import core.textwatcher.SimpleTextWatcher
import mz.toolbar.BackNavigationListener
import mz.dd.gone
import mz.viewext.visible
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class PixTransferEmailActivity : BaseActivity(R.layout.activity_pix_transfer_email),
    HasAndroidInjector,
    PixTransferEmailView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var subs: DisposableGroup

    @Inject
    lateinit var presenter: PixTransferEmailPresenter

    @Inject
    lateinit var interactor: PixTransferEmailInteractor

    override val output = ActionSubject.create<PixTransferEmailContract.Command>()

    private lateinit var mlToolbar: MlToolbarView

    private val viewCache = LinkedHashMap<Int, View>()

    // Looks a view up once and reuses it on later calls
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findViewCached(id: Int): T {
        // The cache is keyed by layout id only. Asking for the same id with a different type
        // returns the same stored instance.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            // Only non-null results are stored, so an id that is absent from the layout is looked
            // up again on every call.
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupListeners()
        resolvePresenter()
        resolveInteractor()
        // The interactor is started just before the presenter, and the presenter subscription
        // already exists at this point.
        presenter.start()
        output.onNext(PixTransferEmailContract.Command.PixTransferEmailOpenCommand)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        subs.dispose()
    }

    private fun resolveInteractor() {
        interactor.start()
    }

    private fun resolvePresenter() {
        val disposable = presenter.output
            .subscribe(
                { renderViewModel(it) },
                { handleError(it) }
            )
        // register puts the subscription into subs, which is disposed in onDestroy.
        subs.register(disposable)
    }

    private fun renderViewModel(viewModel: PixTransferEmailViewModel) {
        mlToolbar.configure(viewModel.toolbar)
        findViewCached<TextView>(R.id.email_header).hint = viewModel.header
        findViewCached<TextInputLayout>(R.id.email_input_layout).hint = viewModel.inputHint
        findViewCached<PrimaryButtonComponent>(R.id.email_send).apply {
            setText(viewModel.buttonText)
            // The same buttonEnabled flag goes to both setEnabled and updateEnabledState.
            setEnabled(viewModel.buttonEnabled)
            updateEnabledState(viewModel.buttonEnabled)
        }
        // also returns its non-null receiver, so the elvis branch runs only when loading is null.
        // For example, if loading is null and infoState is set, the loading view is hidden and the
        // info state is shown and bound.
        viewModel.loading?.also {
            findViewCached<MlLoadingComponent>(R.id.email_loading).apply {
                visible()
                bindComponentModel(it)
            }
        } ?: findViewCached<MlLoadingComponent>(R.id.email_loading).gone()
        viewModel.infoState?.also {
            findViewCached<InfoStateComponent>(R.id.email_info_state).apply {
                visible()
                bind(it)
            }
        } ?: findViewCached<InfoStateComponent>(R.id.email_info_state).gone()
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(R.id.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                output.onNext(PixTransferEmailContract.Command.PixTransferEmailBackCommand)
            }
        })
    }

    private fun setupListeners() {
        // The send tap carries no text. The presenter has to rely on the latest input command it
        // received.
        findViewCached<PrimaryButtonComponent>(R.id.email_send).setOnClickListener {
            output.onNext(PixTransferEmailContract.Command.PixTransferEmailSendCommand)
        }
        findViewCached<EditText>(R.id.email_input)
            .also { it.addTextChangedListener(SimpleTextWatcher { output.onNext(PixTransferEmailContract.Command.PixTransferEmailInputCommand(it)) }) }
    }

    private fun handleError(error: Throwable) {
        LogUtil.e(error)
    }

}
