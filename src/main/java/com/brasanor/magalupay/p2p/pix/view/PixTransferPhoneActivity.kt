/*
 * Collects a masked phone number and a send tap, turns each user action into a Command pushed on
 * output, and draws whatever ViewModel the presenter emits. Dagger fills the injected fields in
 * onCreate. The activity then subscribes to presenter.output, starts the interactor and the
 * presenter, and only after that emits Start. The activity never reads output itself; it only
 * emits on it. onDestroy stops both collaborators and clears the subscriptions.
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
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.subjects.ActionSubject
import mz.views.hide
import mz.views.show
import mz.toolbar.BackNavigationListener
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import shared.textwatcher.MaskedWatcher.MaskedFormatListener
import mz.resources.Ids
import mz.resources.LayoutIds
import mz.logging.LogUtil
import shared.mask.PhoneMaskUtils
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import shared.pix.PixTransferPhoneContract
import shared.pix.PixTransferPhoneInteractor
import shared.pix.PixTransferPhonePresenter

class PixTransferPhoneActivity : BaseActivity(LayoutIds.activity_pix_transfer_phone), HasAndroidInjector, PixTransferPhoneContract.View {

    /**
     * This is the single outgoing stream for user actions: Start, Back, SendClick and PhoneChanged
     * are all pushed here with acceptAnd.
     */
    override val output: ActionSubject<PixTransferPhoneContract.Command> = ActionSubject.create()

    @Inject
    lateinit var interactor: PixTransferPhoneInteractor

    @Inject
    lateinit var presenter: PixTransferPhonePresenter

    /**
     * Holds the presenter subscription made in onCreate and is cleared in onDestroy, so render
     * stops being called once the activity is destroyed.
     */
    @Inject
    lateinit var subs: CompositeDisposable

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    private lateinit var mlToolbar: MlToolbarView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that the injected fields already exist when the
        // base class and the init methods run.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        initToolbar()
        initPhoneInput()

        // Subscribing before the start calls means a ViewModel emitted during startup is not
        // missed. Errors are only logged, and an error also ends this subscription.
        subs += presenter.output.subscribe(::render, LogUtil::e)

        interactor.start()
        presenter.start()
        // Start is sent last, once the interactor and the presenter are running.
        output.acceptAnd(PixTransferPhoneContract.Command.Start)
    }

    /**
     * Applies a whole ViewModel on every emission. Each view is looked up again by id rather than
     * cached.
     */
    private fun render(viewModel: PixTransferPhoneContract.ViewModel) {
        mlToolbar.configure(viewModel.toolbarConfig)
        findViewById<TextView>(Ids.phone_header).hint = viewModel.headerHint
        findViewById<TextInputLayout>(Ids.phone_input_layout).hint = viewModel.inputHint
        findViewById<PrimaryButtonComponent>(Ids.phone_send).apply {
            text = viewModel.sendButtonText
            isEnabled = viewModel.sendEnabled
            updateEnabledState(viewModel.sendEnabled)
        }
        // also returns its non-null receiver, so the elvis branch runs only when loading is null.
        // A null loading hides the spinner; a non-null one shows it and binds its model.
        viewModel.loading?.also {
            findViewById<MlLoadingComponent>(Ids.phone_loading).show()
            findViewById<MlLoadingComponent>(Ids.phone_loading).bindComponentModel(it)
        } ?: findViewById<MlLoadingComponent>(Ids.phone_loading).hide()
        // Same pattern as loading: a null infoState hides the component, and a non-null one shows
        // and binds it.
        viewModel.infoState?.also {
            findViewById<InfoStateComponent>(Ids.phone_info_state).show()
            findViewById<InfoStateComponent>(Ids.phone_info_state).bind(it)
        } ?: findViewById<InfoStateComponent>(Ids.phone_info_state).hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        // clear disposes the render subscription but leaves the CompositeDisposable usable, unlike
        // dispose.
        subs.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private fun initToolbar() {
        mlToolbar = findViewById(Ids.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigation() {
                output.acceptAnd(PixTransferPhoneContract.Command.Back)
            }
        })
    }

    private fun initPhoneInput() {
        findViewById<PrimaryButtonComponent>(Ids.phone_send).apply {
            setOnClickListener(::onSendClick)
        }

        // Applies the phone mask and forwards every change of the typed value.
        findViewById<EditText>(Ids.phone_input).apply {
            addTextChangedListener(
                PhoneMaskUtils.createWatcher(this, MaskedFormatListener(PhoneInputChangeListener()))
            )
        }
    }


    private fun onSendClick(view: View) {
        output.acceptAnd(PixTransferPhoneContract.Command.SendClick)
    }

    /**
     * Function-typed callback handed to the mask listener. Each string it receives is emitted
     * unchanged as PhoneChanged.
     */
    private inner class PhoneInputChangeListener : (String) -> Unit {

        override fun invoke(it: String) {
            output.acceptAnd(PixTransferPhoneContract.Command.PhoneChanged(it))
        }

    }
}
