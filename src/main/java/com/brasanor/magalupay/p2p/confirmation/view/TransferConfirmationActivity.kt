/*
 * Drives the transfer confirmation screen as a passive view: it forwards user input as commands on
 * output, and renders each view model the presenter emits. render picks one state by priority: an
 * error, a delayed retry, the airplane loading animation, or the review content with its toolbar.
 * Events from the error component are mapped to commands by two functions, one for action events
 * and one for close events, and the mapping depends on the event type. Dependencies are injected
 * before super.onCreate, and the subscriptions are set up before interactor and presenter start.
 * onDestroy stops both and disposes the shared CompositeDisposable.
 */
package com.brasanor.magalupay.p2p.confirmation.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.brasanor.component.GhostButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.review.CardReviewTransactionComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.components.infostate.InfoState
import com.brasanor.components.infostate.InfoStateComponent
import com.brasanor.components.loading.MlLoadingComponent
import com.brasanor.mlapp.animation.MlAnimationView
import com.brasanor.mlapp.animation.MlEnterLoopExitAnimationSource
import dagger.android.DispatchingAndroidInjector
import mz.subjects.ActionSubject
import mz.views.hide
import core.view.makeVisible
import mz.views.show
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import core.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import mz.base.BaseActivity
import mz.infostateevents.EventType
import common.infostate.Command as PhoneValidationEvent
import mz.infostateevents.*
import core.resources.R
import mz.loading.LoadingModel
import core.transfer.TransferConfirmation
import core.transfer.TransferConfirmationInteractor
import core.transfer.TransferConfirmationPresenter
import mz.logging.LogUtil
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector
import javax.inject.Inject

internal class TransferConfirmationActivity : BaseActivity(R.layout.activity_transfer_confirmation),
    HasAndroidInjector,
    BackNavigationListener,
    TransferConfirmation.View {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var interactor: TransferConfirmationInteractor

    @Inject
    lateinit var presenter: TransferConfirmationPresenter

    @Inject
    lateinit var subs: CompositeDisposable

    /**
     * Bound in setupToolbar during onCreate, so it must not be read before that runs.
     */
    private lateinit var toolbar: MlToolbarView
    /**
     * Holds the id from the latest view model; emitRetry and retryCommand read it when they run,
     * not when a retry is scheduled.
     */
    private var transactionId: String? = null

    /**
     * Default config applied once at setup; render later replaces it through toolbar.configure
     * only in the content branch.
     */
    private var state = ToolbarConfig()

    override val output = ActionSubject.create<TransferConfirmation.Command>()
    override fun androidInjector(): DispatchingAndroidInjector<Any> = dispatchingAndroidInjector

    private val reviewCard: CardReviewTransactionComponent
        get() = findViewById(R.id.card)

    private val contentView: View
        get() = findViewById(R.id.main_content)

    private val errorView
        get() = findViewById<InfoStateComponent>(R.id.error_content)

    private val loadingView: MlLoadingComponent
        get() = findViewById(R.id.loading)

    private val airplaneAnimation: MlAnimationView
        get() = findViewById(R.id.ml_animation_pix_airplane)

    private val airplaneGroup: FrameLayout
        get() = findViewById(R.id.airplane_group)

    private val primaryAction: PrimaryButtonComponent
        get() = findViewById(R.id.main_action)

    private val secondaryAction: GhostButtonComponent
        get() = findViewById(R.id.secondary_action)

    /**
     * Injection runs before super.onCreate so that the lateinit fields exist before the base class
     * or any view code uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        bindActions()
        setupToolbar()

        // The presenter stream is subscribed before presenter.start so the view is already
        // listening when presentation begins.
        subs.addTo(
            presenter.output.subscribe(
                { render(it) },
                { LogUtil.e(it) }
            )
        )

        // Each error-component event is translated by mapCommand according to its subclass and
        // type.
        subs.addTo(
            errorView.output.map(::mapCommand).subscribe(
                { output.accept(it) },
                { LogUtil.e(it) }
            )
        )

        interactor.start()
        presenter.start()
    }

    /**
     * The toolbar is hidden on every render and shown again only when the content branch wins.
     */
    private fun render(viewModel: TransferConfirmation.ViewModel) {
        val toolbar = findViewById<MlToolbarView>(R.id.toolbar).apply {
            hide()
        }

        transactionId = viewModel.transactionId

        // Branch order sets priority: an infoState wins even if a transactionId is present.
        // Example: infoState null, transactionId "t1", retryDelay 2000 gives Retry("t1") about two
        // seconds later, and nothing else is shown in this render.
        when {
            viewModel.infoState != null -> showError(viewModel.infoState)
            transactionId != null ->
                Handler(Looper.getMainLooper())
                    .postDelayed({ emitRetry() }, viewModel.retryDelay)
            viewModel.loadingModel != null -> showAirplane(viewModel.loadingModel)
            else -> {
                toolbar.makeVisible()
                toolbar.configure(viewModel.toolbarConfig)
                showContent(viewModel)
            }
        }
    }

    /**
     * Reads the field when the delayed task fires, so a render that clears transactionId before
     * then means no Retry is emitted.
     */
    private fun emitRetry() {
        transactionId?.let {
            output.accept(TransferConfirmation.Command.Retry(it))
        }
    }

    /**
     * Every error-component event is also mapped to Finish here, whatever its kind.
     */
    private fun bindActions() {
        subs.addTo(
            errorView
                .output.map(::toFinishCommand).subscribe(
                    { output.accept(it) },
                    { LogUtil.e(it) }
                )
        )
        primaryAction.setOnClickListener {
            output.accept(TransferConfirmation.Command.None)
        }
        secondaryAction.setOnClickListener {
            output.accept(TransferConfirmation.Command.SecondaryAction)
        }
    }

    /**
     * Registers this activity as the back-navigation listener, so the toolbar's back arrow reaches
     * onBackNavigationClicked.
     */
    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        toolbar.run {
            setOnBackNavigationClickListener(this@TransferConfirmationActivity)
            configure(state)
        }
    }

    /**
     * Stops the interactor and presenter, then disposes every subscription added to subs,
     * including the ones made in bindActions.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactor.stop()
        presenter.stop()
        subs.dispose()
    }

    override fun onStart() {
        super.onStart()
        output.accept(TransferConfirmation.Command.Finish)
    }

    private fun toFinishCommand(event: PhoneValidationEvent): TransferConfirmation.Command {
        return TransferConfirmation.Command.Finish
    }

    /**
     * The exit dialog is requested first but does not block binding; the review card and buttons
     * are still filled behind it.
     */
    private fun showContent(model: TransferConfirmation.ViewModel) {
        if (model.shouldShowExitDialog) {
            showExitDialog(model.exitDialogDescription)
        }

        reviewCard.bind(model.reviewCardModel)
        // Falls back to the default send label when the model gives no label.
        primaryAction.text =
            model.primaryActionLabel ?: getString(R.string.pix_send_revision_action)

        contentView.show()
        primaryAction.show()
        loadingView.hide()
        errorView.hide()
        airplaneGroup.hide()
    }

    /**
     * Hides the content, loading, airplane and primary button so only the error component stays
     * visible.
     */
    private fun showError(model: InfoState.ComponentModel) {
        errorView?.bind(model)
        errorView?.show()
        loadingView.hide()
        contentView.hide()
        primaryAction.hide()
        airplaneGroup.hide()
    }

    /**
     * A null description shows nothing even when shouldShowExitDialog is true;
     * setCancelable(false) forces the user to choose between ExitConfirmed and Cancel.
     */
    private fun showExitDialog(description: String?) {
        description?.let {
            AlertDialog.Builder(this@TransferConfirmationActivity)
                .setMessage(it)
                .setPositiveButton(R.string.p2p_send_exit_dialog_action) { _, _ ->
                    output.accept(TransferConfirmation.Command.ExitConfirmed)
                }
                .setNegativeButton(R.string.p2p_send_exit_dialog_cancel) { _, _ ->
                    output.accept(TransferConfirmation.Command.Cancel)
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * The loading view is not touched here, and the animation plays the same source whatever the
     * model holds.
     */
    private fun showAirplane(model: LoadingModel) {
        contentView.hide()
        primaryAction.hide()
        errorView.hide()
        airplaneGroup.show()

        airplaneAnimation.play(MlEnterLoopExitAnimationSource.PIX_AIRPLANE)
    }

    override fun onBackNavigationClicked() {
        output.accept(TransferConfirmation.Command.Back)
    }

    /**
     * The system back button and the toolbar arrow both emit Back and leave finishing to the
     * receiver.
     */
    override fun onBackPressed() {
        output.accept(TransferConfirmation.Command.Back)
    }

    /**
     * Gives Retry with the current id, or None when no transaction id has been seen.
     */
    private fun retryCommand(): TransferConfirmation.Command {
        return transactionId?.let {
            TransferConfirmation.Command.Retry(it)
        } ?: TransferConfirmation.Command.None
    }

    /**
     * Action events: the timeout and retry types retry the transaction, recipient unavailability
     * goes back to key selection, and a requested transfer or an interruption goes to the wallet.
     * Unknown types map to Cancel.
     */
    private fun mapActionCommand(event: PhoneValidationEvent.PhoneEvent): TransferConfirmation.Command =
        when (event.type) {
            EventType.PIX_LIMIT_EXCEEDED.value -> TransferConfirmation.Command.Cancel
            EventType.RETRY.value,
            EventType.PIX_TIMEOUT.value -> retryCommand()
            EventType.PIX_RECIPIENT_UNAVAILABILITY.value -> TransferConfirmation.Command.Navigate(
                TransferConfirmation.Destination.CHOOSE_KEY
            )
            EventType.PIX_TRANSFER_REQUESTED.value,
            EventType.TRANSACTION_INTERRUPT.value -> TransferConfirmation.Command.Navigate(
                TransferConfirmation.Destination.WALLET
            )
            else -> TransferConfirmation.Command.Cancel
        }

    /**
     * Close events differ from action events: a timeout maps to None instead of a retry, and
     * recipient unavailability goes to the wallet instead of key selection.
     */
    private fun mapErrorCommand(event: PhoneValidationEvent.CloseEvent): TransferConfirmation.Command =
        when (event.type) {
            EventType.PIX_LIMIT_EXCEEDED.value -> TransferConfirmation.Command.Cancel
            EventType.PIX_TIMEOUT.value -> TransferConfirmation.Command.None
            EventType.PIX_RECIPIENT_UNAVAILABILITY.value -> TransferConfirmation.Command.Navigate(
                TransferConfirmation.Destination.WALLET
            )
            EventType.TRANSACTION_INTERRUPT.value -> TransferConfirmation.Command.Navigate(
                TransferConfirmation.Destination.WALLET
            )
            else -> TransferConfirmation.Command.Cancel
        }

    /**
     * Back events finish the screen; event classes other than the three handled map to None.
     */
    private fun mapCommand(event: PhoneValidationEvent) = when (event) {
        is PhoneValidationEvent.PhoneEvent -> mapActionCommand(event)
        is PhoneValidationEvent.CloseEvent -> mapErrorCommand(event)
        is PhoneValidationEvent.BackEvent -> TransferConfirmation.Command.Finish
        else -> TransferConfirmation.Command.None
    }
}
