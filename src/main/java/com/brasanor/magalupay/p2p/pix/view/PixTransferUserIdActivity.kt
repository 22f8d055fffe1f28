/*
 * Collects a masked document-number input and a send tap, pushes each action as a Command on
 * output, and renders the ViewModel the presenter emits, including an input error. onCreate runs a
 * fixed sequence: Dagger injection before super.onCreate, then the subscription to
 * presenter.output, then interactor.start and presenter.start, then Start. The views used in
 * render are getter properties that call findViewById on every access, so they only resolve once
 * the content view holding these ids exists. onDestroy stops both collaborators and clears the
 * subscriptions.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show
import mz.toolbar.BackNavigationListener
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import shared.textwatcher.MaskedWatcher
import shared.textwatcher.MaskedWatcher.MaskedFormatListener
import mz.resources.Ids
import mz.resources.LayoutIds
import shared.input.InputLayout
import mz.logging.LogUtil
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import shared.pix.PixTransferUserIdContract
import shared.pix.PixTransferUserIdContract.Command
import shared.pix.PixTransferUserIdInteractor
import shared.pix.PixTransferUserIdPresenter

class PixTransferUserIdActivity
    : BaseActivity(LayoutIds.activity_pix_transfer_user_id), HasAndroidInjector, PixTransferUserIdContract.View {

    // This is the single outgoing stream for user actions: Start, Back, SendClick and
    // UserIdChanged are all pushed here with acceptAnd.
    override val output: ActionSubject<PixTransferUserIdContract.Command> = ActionSubject.create()

    @Inject
    lateinit var interactor: PixTransferUserIdInteractor

    @Inject
    lateinit var presenter: PixTransferUserIdPresenter

    @Inject
    lateinit var subs: CompositeDisposable

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private lateinit var mlToolbar: MlToolbarView

    // This is a getter, not a cached field: every read runs findViewById again, which also holds
    // for the three properties below.
    private val sendButton: PrimaryButtonComponent
        get() = findViewById(Ids.user_id_send)

    private val infoState: InfoStateComponent
        get() = findViewById(Ids.user_id_info_state)

    private val inputLayout: InputLayout
        get() = findViewById(Ids.user_id_input_layout)

    private val loadingView: MlLoadingComponent
        get() = findViewById(Ids.user_id_loading)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the injected fields exist when the base
        // class and the init methods run.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        initToolbar()
        initUserIdInput()

        // Subscribing before the start calls means no ViewModel emitted during startup is missed.
        // Errors are only logged, and an error ends this subscription.
        subs += presenter.output.subscribe(::render, LogUtil::e)

        interactor.start()
        presenter.start()
        // Start is sent last, after the interactor and the presenter are running.
        output.acceptAnd(Command.Start)
    }

    private fun render(viewModel: PixTransferUserIdContract.ViewModel) {
        mlToolbar.configure(viewModel.toolbarConfig)
        findViewById<TextView>(Ids.user_id_header).hint = viewModel.headerHint
        // Error and hint are reassigned on every render, so each ViewModel replaces whatever the
        // previous one set.
        inputLayout.error = viewModel.inputError
        inputLayout.hint = viewModel.inputHint
        sendButton.apply {
            text = viewModel.sendButtonText
            isEnabled = viewModel.sendEnabled
            updateEnabledState(viewModel.sendEnabled)
        }
        // also returns its non-null receiver, so hide runs only when loading is null. Otherwise
        // the spinner is shown and bound to that model.
        viewModel.loading?.also {
            loadingView.show()
            loadingView.bindComponentModel(it)
        } ?: loadingView.hide()
        // Same pattern as loading: a null infoState hides the component, and a non-null one shows
        // and binds it.
        viewModel.infoState?.also {
            infoState.show()
            infoState.bind(it)
        } ?: infoState.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        // clear disposes the render subscription while keeping the CompositeDisposable reusable.
        subs.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private fun initToolbar() {
        mlToolbar = findViewById(Ids.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigation() {
                output.acceptAnd(Command.Back)
            }
        })
    }

    private fun initUserIdInput() {
        sendButton.setOnClickListener(::onSendClick)

        // Masks the input as CPF or CNPJ and forwards every change of the typed value.
        findViewById<EditText>(Ids.user_id_input).apply {
            addTextChangedListener(
                MaskedWatcher.createWatcher(
                    formatKey = "CPF_CNPJ_FORMAT",
                    editText = this,
                    formatListener = MaskedFormatListener(UserIdInputChangeListener())
                )
            )
        }
    }

    private fun onSendClick(view: View) {
        // The keyboard is hidden before SendClick is emitted, so it is already down when the next
        // render arrives.
        view.hideKeyboard()
        output.acceptAnd(Command.SendClick)
    }

    // Function-typed callback wrapped by MaskedFormatListener. Each string it receives is emitted
    // unchanged as UserIdChanged.
    private inner class UserIdInputChangeListener : (String) -> Unit {

        override fun invoke(it: String) {
            output.acceptAnd(Command.UserIdChanged(it))
        }

    }
}
