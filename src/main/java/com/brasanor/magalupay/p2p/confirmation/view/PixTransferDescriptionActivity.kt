/*
 * Screen where the user types a description for a Pix transfer. User actions go out as Command
 * values, and the screen is redrawn from the view models the presenter emits. onCreate injects
 * dependencies, wires the toolbar and listeners, subscribes render to the presenter output, and
 * only then starts the interactor and presenter. getOutput exposes the command stream. onDestroy
 * stops both collaborators and clears the subscriptions.
 */
package com.brasanor.magalupay.p2p.confirmation.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brasanor.component.InputTextComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import mz.logging.LogUtil
import mz.toolbar.BackNavigationListener
import mz.resources.Ids
import mz.resources.LayoutIds
import mz.rx.disposable
import mz.transferdescription.Command
import mz.transferdescription.PixTransferDescriptionInteractor
import mz.transferdescription.PixTransferDescriptionPresenter
import mz.transferdescription.PixTransferDescriptionView
import mz.transferdescription.PixTransferDescriptionViewModel
import mz.views.hideKeyboard

class PixTransferDescriptionActivity : BaseActivity(LAYOUT), dagger.android.HasAndroidInjector, PixTransferDescriptionView {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: PixTransferDescriptionPresenter

    @Inject
    lateinit var interactor: PixTransferDescriptionInteractor

    @Inject
    lateinit var subs: io.reactivex.disposables.CompositeDisposable

    /**
     * A BehaviorSubject hands its latest command to any later subscriber. A command emitted before
     * a consumer subscribes is therefore still delivered, but only the most recent one.
     */
    private val commands: io.reactivex.subjects.BehaviorSubject<Command> = io.reactivex.subjects.BehaviorSubject.create()

    private lateinit var mlToolbar: MlToolbarView

    override fun androidInjector() = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the base
        // class or setup code touches them.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        setupListeners()
        // render is subscribed before presenter.start so view models produced during start reach
        // the screen. Stream errors are only logged.
        subs disposable presenter.output.subscribe(::render, LogUtil::e)
        interactor.start()
        presenter.start()
    }

    override fun getOutput() = commands

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        // Clearing the subscriptions after stop ends rendering, so no view model can arrive for a
        // destroyed activity.
        subs.clear()
    }

    private fun setupListeners() {
        findSendButton().setOnClickListener(::onSendClick)
        // Every text emission from the input component becomes a Command.Text on the shared
        // command stream.
        findInputLayout().output
            .map(::toDescriptionCommand)
            .subscribe(commands::onNext, LogUtil::e)
    }

    private fun onSendClick(view: View) {
        // The Send command is emitted first and then the keyboard is hidden, so the send does not
        // depend on the view state.
        commands.onNext(Command.Send)
        view.hideKeyboard()
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(Ids.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                commands.onNext(Command.Back)
            }
        })
    }

    /**
     * Each emission rewrites the toolbar, header, input text and button label and state in full. A
     * single view model therefore fully determines what the screen shows.
     */
    private fun render(viewModel: PixTransferDescriptionViewModel) {
        mlToolbar.configure(viewModel.toolbar())
        findHeader().text = viewModel.header()
        with(findInputLayout()) {
            setInputText(viewModel.inputText())
        }
        with(findSendButton()) {
            text = viewModel.buttonText()
            applyState(viewModel.buttonState())
        }
    }

    private fun findHeader(): TextView =
        findViewById(Ids.common_transfer_description_header)

    private fun findInputLayout(): InputTextComponent =
        findViewById(Ids.common_transfer_description_input_layout)

    private fun findSendButton(): PrimaryButtonComponent =
        findViewById(Ids.common_transfer_description_send)

    /**
     * Wraps the raw input string unchanged, with no trimming or validation.
     */
    private fun toDescriptionCommand(it: String) =
        Command.Text(it)

    companion object {
        private val LAYOUT = LayoutIds.common_transfer_description
    }
}
