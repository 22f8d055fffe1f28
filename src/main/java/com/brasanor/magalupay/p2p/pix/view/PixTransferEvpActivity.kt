/*
 * Runs a key entry screen with a masked text input, a send button and a coach mark, and forwards
 * typing, send taps, coach-mark clicks and back presses as commands. The view redraws the header,
 * hint, button, loading view and info state from every view model on presenter.output. onCreate
 * injects fields, wires the toolbar and input, subscribes to the presenter and the coach mark,
 * then starts the interactor and the presenter and sends the open command. Views are never cached:
 * findViewCached and the three private getters all call findViewById on every use. onDestroy stops
 * both collaborators and disposes subs, which holds both subscriptions.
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
import com.brasanor.foundation.component.coachmark.CoachMarkComponent
import mz.base.BaseActivity
import mz.kj.CoachMarkEvent
import core.disposable.DisposableGroup
import core.injection.ActivityInjection
import dagger.android.HasAndroidInjector
import mz.logging.LogUtil
import core.p2p.R
import core.pixtransfer.PixTransferEvpContract
import core.pixtransfer.PixTransferEvpInteractor
import core.pixtransfer.PixTransferEvpPresenter
import core.pixtransfer.PixTransferEvpView
import core.pixtransfer.PixTransferEvpViewModel
import mz.subjects.ActionSubject
import core.subscriptionextensions.register
import core.textwatcher.MaskListener
import mz.toolbar.BackNavigationListener
import mz.dd.gone
import mz.views.hideKeyboard
import mz.viewext.visible
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

class PixTransferEvpActivity : BaseActivity(R.layout.activity_pix_transfer_evp),
    HasAndroidInjector,
    PixTransferEvpView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var subs: DisposableGroup

    @Inject
    lateinit var presenter: PixTransferEvpPresenter

    @Inject
    lateinit var interactor: PixTransferEvpInteractor

    override val output = ActionSubject.create<PixTransferEvpContract.Command>()

    private lateinit var mlToolbar: MlToolbarView

    /**
     * This calls findViewById directly each time and keeps no cache.
     */
    fun <T : View> findViewCached(id: Int): T = findViewById(id)

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupInputs()
        resolvePresenter()
        // The coach-mark subscription is registered before the presenter and interactor start, so
        // clicks are relayed from the first frame.
        setupCoachMark()
        resolveInteractor()
        presenter.start()
        output.onNext(PixTransferEvpContract.Command.PixTransferEvpOpenCommand)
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

    private fun setupCoachMark() {
        val disposable = findViewCached<CoachMarkComponent>(R.id.evp_coach).output.subscribe({
            // Only CoachMarkClicked becomes a command, and every other coach-mark event is
            // ignored. Errors on that stream are logged.
            if (it == CoachMarkEvent.CoachMarkClicked) {
                output.onNext(PixTransferEvpContract.Command.PixTransferEvpCoachMarkCommand)
            }
        }, {
            LogUtil.e(it)
        })
        subs.register(disposable)
    }

    private fun resolvePresenter() {
        val disposable = presenter.output.subscribe(
            { renderViewModel(it) },
            { handleError(it) }
        )
        subs.register(disposable)
    }

    private fun renderViewModel(viewModel: PixTransferEvpViewModel) {
        mlToolbar.configure(viewModel.toolbar)
        findViewCached<TextView>(R.id.evp_header).hint = viewModel.header
        findViewCached<TextInputLayout>(R.id.evp_input_layout).hint = viewModel.inputHint
        // sendButton is a getter that calls findViewById, so apply resolves the view once for all
        // three calls.
        sendButton.apply {
            setText(viewModel.buttonText)
            setEnabled(viewModel.buttonEnabled)
            updateEnabledState(viewModel.buttonEnabled)
        }
        // The elvis branch runs only when loading is null. A view model with loading set shows and
        // binds the view, and one with null hides it.
        viewModel.loading?.also {
            loadingView.apply {
                visible()
                bindComponentModel(it)
            }
        } ?: loadingView.gone()
        // The info state follows the same rule: it is shown and bound when present, and hidden
        // when null.
        viewModel.infoState?.also {
            infoState.apply {
                visible()
                bind(it)
            }
        } ?: infoState.gone()
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(R.id.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                output.onNext(PixTransferEvpContract.Command.PixTransferEvpBackCommand)
            }
        })
    }

    private fun setupInputs() {
        sendButton.setOnClickListener {
            output.onNext(PixTransferEvpContract.Command.PixTransferEvpSendCommand)
            // The keyboard is hidden after the send command is emitted, using the tapped button's
            // view.
            it.hideKeyboard()
        }
        findViewCached<EditText>(R.id.evp_input).also { editText ->
            editText.addTextChangedListener(MaskListener.createWatcher(
                "########-####-####-####-############",
                editText,
                MaskListener.Simple {
                    output.onNext(PixTransferEvpContract.Command.PixTransferEvpInputCommand(it))
                }
            ))
        }
    }

    private fun handleError(error: Throwable) {
        LogUtil.e(error)
    }

    /**
     * These getters have no backing field, so each read runs a new findViewById lookup.
     */
    private val loadingView
        get() = findViewById<MlLoadingComponent>(R.id.evp_loading)
    private val sendButton
        get() = findViewById<PrimaryButtonComponent>(R.id.evp_send)
    private val infoState
        get() = findViewById<InfoStateComponent>(R.id.evp_info_state)

}
