/*
 * Drives the Pix send-money screen, where the user enters an amount. The presenter's view models
 * flow into render, which picks one of three layouts: loading, error or content. User actions and
 * error-component events flow out as commands on the output subject. Error events are translated
 * by mapErrorCommand, amount edits become InputChanged commands, and the button emits Next.
 * onCreate wires all streams, starts the interactor and presenter, and then fires Retry; onDestroy
 * stops both and clears the subscriptions.
 */
package com.brasanor.magalupay.p2p.pix.view

import android.graphics.Typeface.BOLD
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.brasanor.component.InputValueComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import mz.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import mz.loading.LoadingModel
import mz.logging.LogUtil
import mz.toolbar.BackNavigationListener
import mz.pix.PixSendMoneyContract
import mz.pix.PixSendMoneyInteractor
import mz.pix.PixSendMoneyPresenter
import mz.soldby.Colors
import mz.resources.Ids
import mz.resources.LayoutIds
import mz.soldby.Strings
import io.reactivex.rxkotlin.plusAssign
import mz.views.disable
import mz.views.hide
import mz.views.hideKeyboard
import mz.views.show

class PixSendMoneyActivity : BaseActivity(LayoutIds.common_send_money), HasAndroidInjector, PixSendMoneyContract.View {

    companion object

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    @Inject lateinit var presenter: PixSendMoneyPresenter
    @Inject lateinit var interactor: PixSendMoneyInteractor
    /**
     * Holds every stream subscription made in onCreate. clear in onDestroy disposes them all while
     * leaving the container usable.
     */
    @Inject lateinit var subs: CompositeDisposable

    /**
     * Commands for the rest of the screen's flow. As a BehaviorSubject it replays the latest
     * command to each new subscriber.
     */
    override val output: io.reactivex.subjects.BehaviorSubject<PixSendMoneyContract.Command> = io.reactivex.subjects.BehaviorSubject.create()

    /**
     * Assigned in setupToolbar, which must run before any render call; otherwise renderContent
     * would read an uninitialized lateinit and throw.
     */
    private lateinit var mlToolbar: MlToolbarView

    private val inputValue get() = findViewById<InputValueComponent>(Ids.value)
    private val loadingView get() = findViewById<MlLoadingComponent>(Ids.loading)
    private val next get() = findViewById<PrimaryButtonComponent>(Ids.next)
    private val balance get() = findViewById<TextView>(Ids.balance)
    private val errorView get() = findViewById<InfoStateComponent>(Ids.error_content)

    /**
     * Checks run top to bottom and the first match wins. A PhoneEvent is matched by comparing its
     * code with each EventType value. For example, a code equal to INSUFFICIENT_BALANCE.value
     * yields InsufficientFunds. An unlisted code, or any event that is neither CloseEvent nor
     * BackEvent, falls through to Next.
     */
    private fun mapErrorCommand(command: PhoneValidationEvent): PixSendMoneyContract.Command = when {
        command is PhoneValidationEvent.PhoneEvent && EventType.TRANSACTION_LIMIT_EXCEEDED.value == command.code -> PixSendMoneyContract.Command.Dismiss
        command is PhoneValidationEvent.PhoneEvent && EventType.UNABLE_SEND_YOURSELF.value == command.code -> PixSendMoneyContract.Command.Dismiss
        command is PhoneValidationEvent.PhoneEvent && EventType.INFORM_NEW_PIX_KEY.value == command.code -> PixSendMoneyContract.Command.Info
        command is PhoneValidationEvent.PhoneEvent && EventType.PIX_LIMIT_EXCEEDED.value == command.code -> PixSendMoneyContract.Command.Dismiss
        command is PhoneValidationEvent.PhoneEvent && EventType.INSUFFICIENT_FUNDS.value == command.code -> PixSendMoneyContract.Command.InsufficientFunds
        command is PhoneValidationEvent.PhoneEvent && EventType.INSUFFICIENT_BALANCE.value == command.code -> PixSendMoneyContract.Command.InsufficientFunds
        command is PhoneValidationEvent.PhoneEvent && EventType.RETRY.value == command.code -> PixSendMoneyContract.Command.Retry
        command is PhoneValidationEvent.CloseEvent -> PixSendMoneyContract.Command.Dismiss
        command is PhoneValidationEvent.BackEvent -> PixSendMoneyContract.Command.Back
        else -> PixSendMoneyContract.Command.Next
    }

    private fun setupToolbar() {
        mlToolbar = findViewById(Ids.toolbar)
        mlToolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                output.onNext(PixSendMoneyContract.Command.Back)
            }
        })
    }

    private fun render(viewModel: PixSendMoneyContract.ViewModel) {
        viewModel.apply {
            when {
                // Loading takes priority over error, so a view model carrying both shows only the
                // loading state. Content renders only when both are null.
                loading != null -> renderLoading(loading)
                error != null -> renderError(error)
                else -> renderContent(this)
            }
        }
    }

    private fun renderContent(viewModel: PixSendMoneyContract.ViewModel) {
        mlToolbar.configure(viewModel.title)
        next.text = viewModel.buttonText

        errorView.hide()
        loadingView.hide()

        inputValue.show()
        next.show()
        mlToolbar.show()
        // When balance is null the balance line is neither filled nor hidden, so it keeps whatever
        // visibility it already had.
        viewModel.balance?.let {
            showBalance(it)
            balance.show()
        }
        inputValue.bind(mz.ui.InputModel(viewModel.inputValue))
    }

    /**
     * Both the error and loading layouts hide the amount field and button and disable the toolbar
     * rather than hiding it.
     */
    private fun renderError(model: InfoState.ComponentModel) {
        errorView.bind(model)

        errorView.show()
        loadingView.hide()

        inputValue.hide()
        next.hide()
        mlToolbar.disable()
    }

    private fun renderLoading(model: LoadingModel) {
        loadingView.bindComponentModel(model)
        loadingView.show()

        errorView.hide()
        inputValue.hide()
        next.hide()
        mlToolbar.disable()
    }

    private fun showBalance(balanceValue: String) {
        val pixAvailableBalance = getString(Strings.pix_send_available_balance, balanceValue)
        val spannableBalanceValue = SpannableString(pixAvailableBalance)
        // The span covers the last 3 + value-length characters, so it lands on the value only when
        // the formatted string ends with it. With a 5-character value in a 30-character string,
        // the colour and bold run from 22 to 30.
        val balanceStringOffset = 3 + balanceValue.length //prefix before value + value length
        spannableBalanceValue.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, Colors.base_slot_1)),
                pixAvailableBalance.length - balanceStringOffset, pixAvailableBalance.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableBalanceValue.setSpan(
                StyleSpan(BOLD),
                pixAvailableBalance.length - balanceStringOffset, pixAvailableBalance.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        balance.setText(spannableBalanceValue, TextView.BufferType.SPANNABLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the @Inject fields are set before the base
        // class or any restored fragments can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setupToolbar()
        // Initial label only; renderContent replaces it with the view model's buttonText.
        next.setText(Strings.pix_send_action)
        subs += presenter.output
                .subscribe(::render, LogUtil::e)
        subs += errorView.output
                .map { event -> mapErrorCommand(event) }
                .subscribe(output::onNext, LogUtil::e)
        // distinctUntilChanged drops repeated equal values, so each real change of the amount
        // becomes one InputChanged command, delivered on the main thread.
        subs += inputValue.output
                .distinctUntilChanged()
                .map(PixSendMoneyContract.Command::InputChanged)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(output::onNext, LogUtil::e)
        next.setOnClickListener {
            output.onNext(PixSendMoneyContract.Command.Next)
            it.hideKeyboard()
        }
        // Streams are wired before the interactor and presenter start. Retry, not Load, is the
        // first command this screen sends.
        interactor.start()
        presenter.start()
        output.onNext(PixSendMoneyContract.Command.Retry)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        subs.clear()
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector
}
