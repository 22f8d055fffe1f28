/*
 * Shows one Message Center message that was opened from a rich push intent, using the presenter as
 * its data source. onCreate injects dependencies, attaches the presenter, then emits the message
 * id from the intent on pageIdRelay, which the presenter reads through messageRequests. Each
 * MessageState the presenter returns is rendered by bindState: a loading state sets a placeholder
 * toolbar title, an error shows a toast and opens the fallback route, and a loaded message hosts a
 * MessageFragment. The id is emitted only after attach, because a PublishSubject keeps no past
 * value and drops anything sent before it has a subscriber.
 */
package com.brasanor.mlapp.messagecenter.messages

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.brasanor.component.toolbar.MlToolbarView
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageFragment
import javax.inject.Inject
import mz.base.BaseActivity
import mz.context.AppContextWrapper
import mz.logging.LogUtil
import mz.message.MessageContract
import mz.message.MessagePresenter
import mz.message.MessageState
import mz.messagecenter.R
import mz.router.ScreenRouter
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.tracking.TrackerManager

class CustomMessageActivity : BaseActivity(layoutResId = R.layout.activity_messages_center), MessageContract {
    /**
     * Each read builds a new default MessageState; no rendered state is stored here.
     */
    override val state: MessageState
        get() = MessageState()

    @Inject
    lateinit var presenter: MessagePresenter

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var trackerManager: TrackerManager

    private val pageIdRelay: io.reactivex.subjects.PublishSubject<String> = io.reactivex.subjects.PublishSubject.create()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppContextWrapper(newBase, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the presenter is touched, or the lateinit fields throw on
        // first access.
        dagger.android.AndroidInjection.inject(this)
        presenter.attach(this)
        // For any other intent action getMessageId returns null, so nothing is emitted and no
        // message is loaded.
        requestMessage()
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun messageRequests(): io.reactivex.Observable<String> = pageIdRelay

    // Renders every state emitted by the presenter on the main thread.
    override fun bindState(): io.reactivex.functions.Function<io.reactivex.Observable<MessageState>, io.reactivex.disposables.Disposable> =
        io.reactivex.functions.Function<io.reactivex.Observable<MessageState>, io.reactivex.disposables.Disposable> { observable ->
            observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // The three renderers treat false or null as a no-op; when showError finishes
                    // the activity, the isFinishing check in onMessageLoaded then skips the
                    // fragment.
                    showLoading(it.loading)
                    showError(it.error)
                    onMessageLoaded(it.message)
                }, {
                    LogUtil.logError(it, it.message)
                }, {})
        }

    private fun requestMessage() {
        getMessageId()?.let {
            pageIdRelay.onNext(it)
        }
    }

    private fun setupToolbar(title: String) {
        findViewById<MlToolbarView>(R.id.toolbar)?.let {
            it.configure(ToolbarConfig(title = title, style = ToolbarStyle.CHILD))
            it.setOnBackNavigationClickListener(object : BackNavigationListener {
                override fun onBackNavigationClick() {
                    finish()
                }
            })
        }
    }

    private fun onMessageLoaded(message: Message?) = message?.let {
        // Skips the fragment transaction once the activity is finishing, for example right after
        // showError called finish.
        if (!isFinishing) {
            val messageCenterFragment = MessageFragment.newInstance(it.messageId)

            supportFragmentManager
                .beginTransaction()
                .add(R.id.container_message, messageCenterFragment)
                .commitNow()

            setupToolbar(it.title)
            findViewById<FrameLayout>(R.id.loading_message).visibility = View.GONE
            // The screen name is the prefix plus the title, so a message titled "Promo" is tracked
            // as "Mensagem-Promo".
            trackerManager.trackScreen("Mensagem-${it.title}")
        }
    }

    private fun showError(error: Throwable?) =
            error?.let {
                Toast.makeText(this, R.string.message_center_error, Toast.LENGTH_LONG).show()
                // The fallback screen is started before finish so the user lands somewhere instead
                // of leaving the app flow.
                startActivity(router.fallbackRoute().createIntent(this))
                finish()
            }

    private fun showLoading(loading: Boolean) {
        // Only a true flag changes anything; false leaves the toolbar as it is.
        if (loading) setupToolbar(getString(R.string.loading_customer))
    }

    // Rich push intents carry the message id as the URI's scheme-specific part.
    fun getMessageId() = if ("com.urbanairship.VIEW_RICH_PUSH_MESSAGE" == intent?.action) {
        // For data such as "message:abc123", schemeSpecificPart yields "abc123".
        intent?.data?.schemeSpecificPart
    } else {
        null
    }
}
