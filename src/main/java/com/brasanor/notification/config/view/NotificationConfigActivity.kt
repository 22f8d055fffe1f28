/*
 * Shows and edits notification preferences in one of two display modes, which the launching intent
 * chooses. Save clicks, toolbar back clicks, startup and error-view reconnections all become
 * commands pushed into one PublishSubject, which is handed to both the presenter and input
 * analytics. The presenter's state stream is rendered by handleState, and its one-off events are
 * handled by handleEvent. bindStreams gives every source/consumer pair to a single Binder, and
 * onDestroy clears it and disposes the presenter. The first Load and Init commands are sent only
 * after the relay has been handed over, because a PublishSubject keeps no past items.
 */
package com.brasanor.notification.config.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel
import javax.inject.Inject
import mz.router.NotificationRouter
import io.reactivex.subjects.PublishSubject
import mz.viewext.ifVisible
import mz.viewext.visible
import mz.viewext.visibleIf
import mz.modal.ModalDialog
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.presentation.DisplayMode
import mz.presentation.NotificationConfigEvent
import mz.presentation.NotificationConfigException
import mz.presentation.NotificationConfigPresenter
import mz.presentation.NotificationConfigState
import io.reactivex.functions.Consumer
import mz.preferenceadapter.PreferencesAdapterFactory
import mz.base.BaseActivity
import mz.decoration.SpacingItemDecoration
import mz.notification.R
import mz.analytics.InputAnalytics
import mz.analytics.NotificationTracker
import mz.command.NotificationConfigCommand
import com.badoo.mvicore.binder.Binder
import mz.errorview.ConnectionEvent
import mz.error.ErrorModel

class NotificationConfigActivity : BaseActivity(R.layout.activity_notification_config), BackNavigationListener {

    companion object {

        /**
         * Intent extra keys: SCREEN_MODE holds a DisplayMode name, and SHOW_MODAL holds the flag
         * passed into every Init command.
         */
        private const val SCREEN_MODE = "SCREEN_MODE"
        private const val SHOW_MODAL = "SHOW_MODAL"

        /**
         * Opens in CONFIG mode without the SHOW_MODAL extra, so showModal reads false.
         */
        fun createIntent(
            context: Context
        ): Intent = Intent(context, NotificationConfigActivity::class.java).apply {
            putExtra(SCREEN_MODE, DisplayMode.CONFIG.name)
        }

        /**
         * Opens in ON_BOARDING mode with SHOW_MODAL set, so each Init command carries true.
         */
        fun createOnboardingIntent(
            context: Context
        ): Intent = Intent(context, NotificationConfigActivity::class.java).apply {
            putExtra(SCREEN_MODE, DisplayMode.ON_BOARDING.name)
            putExtra(SHOW_MODAL, true)
        }
    }

    @Inject
    lateinit var presenter: NotificationConfigPresenter
    @Inject
    lateinit var inputAnalytics: InputAnalytics
    @Inject
    lateinit var router: NotificationRouter
    @Inject
    lateinit var tracker: NotificationTracker

    /**
     * These views are looked up on first use, so none may be touched before the content view
     * exists; the first access is in setupViews, called from onCreate.
     */
    private val toolbar: MlToolbarView by lazy { findViewById<MlToolbarView>(R.id.toolbar) }
    private val loadingBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.loading) }
    private val saveButton: PrimaryButtonComponent by lazy { findViewById<PrimaryButtonComponent>(R.id.save) }
    private val errorView: ErrorComponent by lazy { findViewById<ErrorComponent>(R.id.error_view) }
    private val preferencesList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.notification_preferences) }
    private val adapter by lazy { PreferencesAdapterFactory().create() }
    /**
     * Remembers the decoration added by the last state that had preferences, so handleState can
     * remove it before adding the next one.
     */
    private var spacingDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Receives every source/consumer pair from bindStreams; onDestroy clears it.
     */
    private val disposables = Binder()
    /**
     * Single entry point for commands; dispatch pushes into it, and bindStreams pairs it with both
     * the presenter and inputAnalytics.
     */
    private val commandRelay = PublishSubject.create<NotificationConfigCommand>()

    /**
     * Falls back to CONFIG when the extra is absent; a string that is not a DisplayMode name makes
     * valueOf throw on first access.
     */
    private val displayMode by lazy {
        DisplayMode.valueOf(intent.getStringExtra(SCREEN_MODE) ?: DisplayMode.CONFIG.name)
    }

    /**
     * False when the extra is missing, as with createIntent.
     */
    private val showModal: Boolean by lazy {
        intent.getBooleanExtra(SHOW_MODAL, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so the lateinit fields are set before setupViews and bindStreams
        // read them; reading an unset one throws.
        dagger.android.AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Views are prepared before streams are bound, so the adapter and listeners exist when the
        // first state or event is handled.
        setupViews()
        bindStreams()
    }

    override fun onDestroy() {
        // The check keeps an already disposed presenter from being disposed a second time.
        if (!presenter.isDisposed()) {
            presenter.dispose()
        }

        disposables.clear()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, not only on creation, tagged with the display mode.
        tracker.trackScreen(displayMode)
    }

    /**
     * Back is sent to the presenter as a command; only the Back event in handleEvent actually
     * calls onBackPressed.
     */
    override fun onBackNavigationClicked() {
        dispatch(NotificationConfigCommand.Back(displayMode))
    }

    /**
     * A null message does nothing: no toast is shown and the activity stays open.
     */
    private fun finishWithMessage(message: String?) = message?.let {
        showToast(message)
        finish()
    }

    private fun showToast(message: String) =
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    /**
     * The error view's visibility follows whether the throwable is a
     * NotificationConfigException.Error, so null or any other type hides it. The cast relies on
     * ifVisible running only in that case, and title, subtitle and action are string resource ids.
     */
    private fun showError(throwable: Throwable?) {
        errorView
            .visibleIf { throwable is NotificationConfigException.Error }
            .ifVisible {
                with(throwable as NotificationConfigException.Error) {
                    it.bindModel(
                        ErrorModel(
                            getString(title),
                            getString(subtitle),
                            getString(action)
                        ))
                }
            }
    }

    /**
     * Loading bar, toolbar and error view are updated on every state. The save button and list
     * change only when preferences is non-null, so a null leaves the last list shown.
     */
    private fun handleState(state: NotificationConfigState) {
        with(state) {
            loadingBar.visibleIf { isLoading }
            bindToolbar(this)
            showError(error)

            preferences?.let {
                saveButton.visible()
                saveButton.bindButton(it.saveButtonState)
                adapter.setItems(it.config)
                // Replaces the decoration from the previous state that had preferences, so only one
                // spacing decoration is attached. first() throws when config is empty.
                spacingDecoration?.let { old -> preferencesList.removeItemDecoration(old) }
                // The first item picks the spacing: a config whose first item has type 0 gives
                // listOf(0), and any other type gives null.
                spacingDecoration = SpacingItemDecoration(
                    this@NotificationConfigActivity,
                    if (it.config.first().type == 0) {
                        listOf(0)
                    } else null
                ).also { decoration -> preferencesList.addItemDecoration(decoration) }
                // Redraws every row after the decoration swap, so the new spacing applies as well.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The title is fixed; only the navigation rule comes from the state.
     */
    private fun bindToolbar(state: NotificationConfigState) = with(toolbar) {
        val toolbarConfig = ToolbarConfig(
            title = getString(R.string.notification_config_title),
            navigationRule = state.toolbarState.navigationRule
        )

        configure(toolbarConfig)
    }

    private fun setupViews() {
        preferencesList.adapter = adapter
        // Save clicks only dispatch Save for the current mode; the result comes back as state or
        // events.
        saveButton.setOnClickListener(::onSaveClicked)
        toolbar.setOnBackNavigationClickListener(this)
    }

    /**
     * Shows a ModalDialog built from the presenter's view model, tagged with the dialog's
     * qualified class name.
     */
    private fun showModal(modalViewModel: NotificationPreferencesViewModel.ModalViewModel) {
        val dialog = ModalDialog()
        val args = ModalDialog.createArguments(modalViewModel)

        dialog.show(
            supportFragmentManager,
            ModalDialog::class.qualifiedName
        )

        dialog.arguments = args
    }

    /**
     * FinishWithMessage may do nothing when its message is null, and ShowModal is dropped whenever
     * router.shouldShowModal() returns false.
     */
    private fun handleEvent(event: NotificationConfigEvent) {
        when (event) {
            is NotificationConfigEvent.FinishWithMessage -> finishWithMessage(event.message)
            is NotificationConfigEvent.SaveError -> showToast(getString(R.string.notification_config_error_saving))
            is NotificationConfigEvent.ShowModal -> if (router.shouldShowModal()) showModal(event.modalViewModel)
            is NotificationConfigEvent.Back -> onBackPressed()
        }
    }

    private fun bindStreams() = with(disposables) {
        a(presenter to stateConsumer())
        a(commandRelay to presenter)
        a(commandRelay to inputAnalytics)
        a(presenter.events() to eventConsumer())

        // Only Reconnected events from the error view pass through, and each one leads to
        // onAnalyticsEvent.
        val reconnections = errorView.output
            .filter { it is ConnectionEvent.Reconnected }
            .map { it as ConnectionEvent.Reconnected }
        a(reconnections to analyticsConsumer())

        // Load is sent before Init, and only after every pair above has been handed to the Binder.
        dispatch(NotificationConfigCommand.Load(displayMode))
        dispatch(NotificationConfigCommand.Init(showModal))
    }

    private fun onSaveClicked(view: View) {
        dispatch(NotificationConfigCommand.Save(displayMode))
    }

    private fun stateConsumer(): Consumer<NotificationConfigState> = Consumer<NotificationConfigState>(::handleState)

    private fun eventConsumer(): Consumer<NotificationConfigEvent> = Consumer<NotificationConfigEvent>(::handleEvent)

    private fun analyticsConsumer(): Consumer<ConnectionEvent.Reconnected> = Consumer {
        onAnalyticsEvent(it)
    }

    /**
     * Sends Init again with the same showModal flag used at startup.
     */
    private fun onAnalyticsEvent(event: ConnectionEvent.Reconnected) {
        dispatch(NotificationConfigCommand.Init(showModal))
    }

    /**
     * Every command from clicks, back navigation, reconnection and startup enters commandRelay
     * here.
     */
    private fun dispatch(command: NotificationConfigCommand) {
        commandRelay.onNext(command)
    }
}
