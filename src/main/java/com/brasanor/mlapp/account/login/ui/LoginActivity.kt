/*
 * Hosts the login flow: a toolbar delegate drives four steps (email, password, social and
 * register), while an injected presenter observes the activity through two relays. onCreate
 * injects, restores the email, sets up the steps and attaches the presenter, then emits the
 * activity on the result relay. onDestroy emits on the state relay before it releases the
 * presenter. Back press, dismissal, cancellation and a returning sub-login all funnel into
 * handleExit, which picks one destination from the intent extras and the result code. Google and
 * Facebook sign-in results are routed back to their managers by request code.
 */
package com.brasanor.mlapp.account.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.bean.ApplicationUser
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject
import mz.account.R
import mz.accountmodel.BeforeOneClickData
import mz.accountmodel.LoginSource
import mz.base.BaseActivity
import mz.contextwrap.AppContextWrapper
import io.reactivex.disposables.Disposable
import mz.emaillogin.EmailLoginStep
import mz.facebook.FacebookSignInManager
import io.reactivex.functions.Function
import mz.google.GoogleSignInManager
import dagger.android.AndroidInjection
import mz.logging.LogUtil
import mz.login.LoginPresenter
import mz.login.LoginState
import mz.login.LoginView
import mz.loginflow.LoginDelegate
import mz.loginflow.LoginHost
import mz.loginflow.LoginNavigation
import mz.loginflow.LoginStep
import mz.passwordlogin.PasswordLoginStep
import io.reactivex.Observable
import mz.register.RegisterStep
import com.jakewharton.rxrelay2.PublishRelay
import mz.requests.ActivityRequests
import mz.router.ScreenRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import mz.session.SessionManager
import mz.sociallogin.SocialLoginStep

class LoginActivity : BaseActivity(R.layout.activity_login), LoginView, LoginHost {

    @Inject
    lateinit var presenter: LoginPresenter

    @Inject
    lateinit var userManager: SessionManager

    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var googleSignInManager: GoogleSignInManager

    @Inject
    lateinit var facebookSignInManager: FacebookSignInManager

    private var email: String? = null

    /**
     * navigation(), toolbar(), getCurrentStep() and resetDelegate() all forward to this one
     * delegate, which setupToolbar configures in onCreate.
     */
    private val toolbarDelegate = LoginDelegate()
    /**
     * resultSubject emits this activity once per onCreate and stateSubject once per onDestroy;
     * they are exposed through resultEvents and stateEvents.
     */
    private val resultSubject = PublishRelay.create<LoginView>()
    private val stateSubject = PublishRelay.create<LoginView>()

    /**
     * These extras are read lazily, so each value is fixed at its first read.
     */
    private val hasBeforeOneClickExtra: Boolean by lazy {
        intent?.hasExtra("extra.before.1click") ?: false
    }

    private val hasDeepLinkExtra: Boolean by lazy {
        intent?.hasExtra("extra.from.deep.link") ?: false
    }

    private val hasLoginMiniappsExtra: Boolean by lazy {
        intent?.hasExtra("extra.from.login.miniapps") ?: false
    }

    /**
     * The extra must hold a LoginSource; any other type makes the cast throw.
     */
    private val loginSource: LoginSource? by lazy {
        intent?.let {
            if (it.hasExtra("extra.redirect")) {
                it.getSerializableExtra("extra.redirect") as LoginSource
            } else {
                null
            }
        }
    }

    /**
     * Shares its key with hasBeforeOneClickExtra, which handleExit checks before
     * startBeforeOneClick uses this data.
     */
    private val beforeOneClickData: BeforeOneClickData? by lazy {
        intent?.let {
            if (it.hasExtra("extra.before.1click")) {
                it.getSerializableExtra("extra.before.1click") as BeforeOneClickData
            } else {
                null
            }
        }
    }

    /**
     * nextIntent is the destination after a non-cancelled exit, and nextIntentFallback is used
     * after a cancelled one; both are null when the extras are absent.
     */
    private val nextIntent by lazy {
        intent.getParcelableExtra<Intent>("extra.next.intent")
    }

    private val nextIntentFallback by lazy {
        intent.getParcelableExtra<Intent>("extra.next.intent.fallback")
    }

    /**
     * Builds a back stack of home and then next, so backing out of next lands on home.
     */
    private fun startNextIntent(next: Intent) {
        TaskStackBuilder.create(this)
            .addNextIntent(router.home().createIntent(this))
            .addNextIntent(next)
            .startActivities()
    }

    /**
     * Does nothing when no before-one-click data was passed. A fresh request id is made per call:
     * a payload launches the payload intent, and without one the store-based intent is launched
     * with the current session id.
     */
    private fun startBeforeOneClick() {
        beforeOneClickData?.let { data ->
            val requestId = UUID.randomUUID().toString()
            data.payload?.let { payload ->
                startActivity(router.intents().intentWithPayload(this, requestId, payload as Serializable))
            } ?: startActivity(
                router.intents().intentFor(
                    this,
                    requestId,
                    data.storeId,
                    data.storeName,
                    userManager.sessionId(),
                ),
            )
        }
    }

    /**
     * Hands the original LoginSource back to the caller in the result intent, together with the
     * result code.
     */
    private fun setResultWithRedirect(result: Int) {
        val intent = Intent().apply {
            putExtra("extra.redirect", loginSource)
        }
        this.setResult(result, intent)
    }

    private fun startHomeAndFinish() {
        startActivity(router.home().createIntent(this))
        finish()
    }

    @Suppress("ComplexMethod")
    private fun handleExit(result: Int) {
        val next = nextIntent
        val fallback = nextIntentFallback
        // Only the first matching branch runs, so a deep-link launch always goes home whatever the
        // result. Example: RESULT_OK with no deep link, no before-one-click extra, no loginSource
        // and a next intent starts home and then next. The same case with RESULT_CANCELED starts
        // the fallback instead, or without one only sets the result.
        when {
            hasDeepLinkExtra -> startHomeAndFinish()
            result != RESULT_CANCELED && hasBeforeOneClickExtra -> startBeforeOneClick()
            loginSource != null -> setResultWithRedirect(result)
            result != RESULT_CANCELED && next != null -> startNextIntent(next)
            result == RESULT_CANCELED && fallback != null -> startNextIntent(fallback)
            else -> setResult(result)
        }
        finish()
    }

    /**
     * Request code 852 ties the result back to onActivityResult, where any non-cancelled result
     * exits through handleExit. Checkout launches open the email screen; all others open the
     * social screen.
     */
    override fun openLogin(data: String) {
        startActivityForResult(
            if (hasCheckoutStep()) {
                router.login().emailIntent(this, data)
            } else {
                router.login().socialIntent(this, data)
            },
            852,
        )
    }

    /**
     * Returns true only for a current user with REGISTRED status when the miniapps extra is
     * absent. In that case the one-click screen starts and the activity closes without going
     * through handleExit, so no result is set.
     */
    override fun handleRegisteredUser(): Boolean =
        userManager.currentUser()?.let {
            if (it.status == ApplicationUser.Status.REGISTRED && !hasLoginMiniappsExtra) {
                startBeforeOneClick()
                finish()
                true
            } else {
                false
            }
        } ?: false

    /**
     * presenter.release() also runs in onDestroy, so it is called twice when finish() leads to
     * destruction.
     */
    override fun finish() {
        presenter.release()
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Branch order matters: a cancelled 852 result falls through to the fragment check and
        // then to super.
        when {
            requestCode == 64206 ->
                facebookSignInManager.handleResult(requestCode, resultCode, data)
            requestCode == GoogleSignInManager.REQUEST_CODE ->
                googleSignInManager.handleResult(requestCode, data)
            requestCode == 852 && resultCode != RESULT_CANCELED ->
                handleExit(resultCode)
            // Forwarded to the fragment of the current step; when there is no current step, the
            // result is dropped.
            ActivityRequests.isFragmentRequest(requestCode) -> getCurrentStep()?.fragment()
                ?.onActivityResult(requestCode, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Inside the flow, back returns to the previous step; at the first step it leaves through
     * handleExit as a cancellation.
     */
    override fun onBackPressed() {
        if (navigation().canGoBack()) {
            super.onBackPressed()
        } else {
            handleExit(RESULT_CANCELED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        // Restores the email that onSaveInstanceState stored under the same key; on a fresh start
        // email stays null.
        savedInstanceState?.let {
            updateEmail(it.getString("emailCpfCnpj"))
        }
        setupToolbar(
            this,
            findViewById(R.id.toolbar),
            arrayListOf(
                EmailLoginStep(),
                PasswordLoginStep(),
                SocialLoginStep(),
                RegisterStep(),
            ),
        )
        // The presenter is attached before this activity is emitted on resultSubject.
        presenter.attach(this)
        resultSubject.accept(this)
    }

    override fun onDestroy() {
        stateSubject.accept(this)
        presenter.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A relaunch of this instance restarts the step navigation. getIntent is not replaced, so
        // the lazily read extras keep their earlier values.
        navigation().reset()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("emailCpfCnpj", currentEmail())
        super.onSaveInstanceState(outState)
    }

    override fun initialState(): LoginState = LoginState()

    fun setupToolbar(
        activity: AppCompatActivity,
        toolbar: MlToolbarView?,
        steps: List<LoginStep<*>>,
    ) {
        toolbarDelegate.setup(activity, toolbar, steps)
    }

    override fun disconnectGoogleSignIn() {
        googleSignInManager.unregister()
    }

    override fun disconnectFacebookSignIn() {
        facebookSignInManager.unregister()
    }

    override fun onLoginDismissed() {
        handleExit(RESULT_OK)
    }

    override fun onLoginCancelled() {
        handleExit(RESULT_CANCELED)
    }

    override fun connectGoogleSignIn() {
        googleSignInManager.connect(this)
    }

    override fun connectFacebookSignIn() {
        facebookSignInManager.connect(this)
    }

    override fun navigation(): LoginNavigation = toolbarDelegate.navigation()

    override fun toolbar(): MlToolbarView = toolbarDelegate.toolbar()

    override fun hasCheckoutStep(): Boolean = hasCheckoutStepExtra

    override fun currentEmail(): String? = email

    override fun resetDelegate() {
        toolbarDelegate.reset()
    }

    override fun clearRequests() {
        ActivityRequests.clear()
    }

    /**
     * Being lazy, this is read only when hasCheckoutStep is first called.
     */
    private val hasCheckoutStepExtra: Boolean by lazy {
        intent?.hasExtra("track_checkout_step") ?: false
    }

    override fun updateEmail(email: String?) {
        this.email = email
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(AppContextWrapper(newBase, null))
    }

    /**
     * Subscribes to the state stream on the main thread with empty handlers for items and
     * completion, so states are only consumed; errors are logged.
     */
    override fun stateTransformer(): Function<Observable<LoginState>, Disposable> =
        Function { observable ->
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { e -> LogUtil.error(e, e.message) },
                    { },
                )
        }

    override fun stateEvents(): Observable<LoginView> = stateSubject

    override fun resultEvents(): Observable<LoginView> = resultSubject

    fun getCurrentStep(): LoginStep<*>? = toolbarDelegate.currentStep()
}
