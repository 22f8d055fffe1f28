/*
 * Runs the account sign-up screen. It reads the form fields, checkbox and social buttons, turns
 * user input into RegisterAction values and funnels them through one relay to the presenter and
 * input analytics. The presenter's state stream drives the loading overlay, and its viewStates
 * stream drives toasts, navigation, the OTP flow and the social-profile display, and is also
 * forwarded to output analytics. Activity results are routed by request code to the identification
 * handler or to the Google and Facebook sign-in managers. onCreate injects dependencies first and
 * wires streams last, and onDestroy releases the bus registration, sign-in managers and presenter.
 */
package com.brasanor.mlapp.account.register.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.account.otp.models.OtpChannelModel
import com.brasanor.user.data.SocialInfo

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_register.*

import mz.rxwidget.checkedChanges
import shared.stream.EventStream
import mz.relay.EventRelay
import mz.views.hide
import mz.views.show
import mz.views.showIf
import mz.basket.BasketManager
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.consumer.ValueConsumer
import mz.facebooklogin.FacebookSignInManager
import mz.googlelogin.GoogleSignInManager
import mz.checkout.CheckoutEvent
import mz.analytics.InputAnalytics
import mz.analytics.OutputAnalytics
import mz.base.BaseActivity
import mz.resources.R
import mz.actions.RegisterAction
import mz.actions.ValidateError
import mz.context.ContextWrapper2
import mz.presenter.RegisterPresenter
import mz.presenter.RegisterState
import mz.effects.RegisterEffect
import mz.bus.BusRegistry
import mz.logging.LogUtil
import mz.router.ScreenRouter
import mz.mask.MaskUtils
import shared.mask.PhoneMask
import mz.image.loadImage
import mz.injection.Injector
import mz.tracking.TrackerManager
import mz.binder.StreamBinder
import mz.rxview.clicks
import mz.text.TextUtils2
import mz.snackbar.SnackbarUtils
import mz.flow.FlowType
import mz.payload.ErrorPayload
import mz.formatter.ErrorMessageFormatter

/**
 * Implements BackNavigationListener so the toolbar's back arrow ends the screen with
 * RESULT_CANCELED, while the system back button only hides the overlay and defers to the default
 * behaviour.
 */
class RegisterActivity :
    BaseActivity(R.layout.activity_register),
    BackNavigationListener {

    // ----------------------------
    // #region Injected dependencies
    // ----------------------------

    @Inject
    lateinit var presenter: RegisterPresenter

    /**
     * Picks the follow-up screens: the next screen, the OTP flow and the login screen.
     */
    @Inject
    lateinit var router: ScreenRouter

    @Inject
    lateinit var inputAnalytics: InputAnalytics

    @Inject
    lateinit var outputAnalytics: OutputAnalytics

    @Inject
    lateinit var trackerManager: TrackerManager

    @Inject
    lateinit var googleSignInManager: GoogleSignInManager

    @Inject
    lateinit var facebookSignInManager: FacebookSignInManager

    @Inject
    lateinit var basketManager: BasketManager
    // #endregion

    // ----------------------------
    // #region Streams
    // ----------------------------

    private val bindings = StreamBinder()

    /**
     * Single hub for every action: view intent streams, the OTP identification result, the
     * Facebook retry snackbar and the privacy-policy link all push here. The presenter and
     * inputAnalytics both subscribe to it in connectStreams.
     */
    private val actionSubject: EventRelay<RegisterAction> = EventRelay.create()

    /**
     * Lazy, so the synthetic view lookup happens only when connectStreams first reads this stream
     * at the end of onCreate.
     */
    private val validateIntent: EventStream<RegisterAction> by lazy {
        // throttleFirst lets the first click through and drops any others within 500 ms, so a
        // double tap produces one Submit.
        button_continue.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map {
                // Fields are read inside map, so each Submit carries the form as it is at the
                // moment of the click, not at subscription time.
                RegisterAction.Submit(
                    cpf = readCpf(),
                    name = readName(),
                    email = readEmail(),
                    birthDate = readBirthDate(),
                    password = readPassword(),
                    confirmPassword = readConfirmPassword(),
                    cellPhone = readCellPhone(),
                    acceptedPrivacyOptin = isPrivacyOptinChecked()
                )
            }
    }

    private val facebookLoginIntent: EventStream<RegisterAction> by lazy {
        facebook_login.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { RegisterAction.FacebookLogin }
    }

    private val googleLoginIntent: EventStream<RegisterAction> by lazy {
        google_login.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { RegisterAction.GoogleLogin }
    }

    /**
     * Emits only real user toggles of the opt-in checkbox.
     */
    private val privacyIntent: EventStream<RegisterAction> by lazy {
        // skipInitialValue stops the checkbox's current state from being emitted on subscription
        // as if the user had toggled it.
        chk_privacy_optin.checkedChanges()
            .skipInitialValue()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .map { RegisterAction.PrivacyOptinChanged(it) }
    }
    // #endregion

    // ----------------------------
    // #region Lifecycles
    // ----------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because lateinit fields such as trackerManager are read a few
        // lines later; reading one before injection throws UninitializedPropertyAccessException.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setupFocusListeners()
        setupToolbar()
        trackerManager.trackScreen("Criar cadastro")
        // The checkout step is tracked only when the launching intent carries this extra.
        if (intent.hasExtra("track_checkout_step")) {
            trackBasket()
        }

        setupInputMasks()
        applyAutofillHints()
        setPrivacyPolicyText()
        prefillLoginInput()

        connectSignIns()
        focusContent()
        // The bus registration here is paired with unregister in onDestroy.
        BusRegistry.register(this)
        // connectStreams runs after the masks and prefill are in place, so the streams only
        // observe a fully set-up form.
        connectStreams()
        trackInputFields()
    }

    override fun onStart() {
        super.onStart()
        // Clears any loading overlay left from before the activity went to the background, for
        // example after leaving for an external sign-in screen.
        showLoading(false)
    }

    override fun onDestroy() {
        BusRegistry.unregister(this)
        unregisterSignIns()

        // Presenter disposal happens before super.onDestroy, after the bus and sign-in listeners
        // are released.
        presenter.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        showLoading(false)
        super.onBackPressed()
    }

    /**
     * 1201 is the request code openOtpFlow uses. 1606 and 64206 are passed to the Google and
     * Facebook managers. Any other code goes to the default handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // resultCode is not checked here; only the presence of the returned extra decides
            // whether an action is sent.
            1201 ->
                handleIdentificationResult(data)

            1606 ->
                googleSignInManager.handleActivityResult(requestCode, data)

            64206 ->
                facebookSignInManager.handleActivityResult(requestCode, resultCode, data)

            else ->
                super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackNavigationClick() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
    // #endregion

    // ----------------------------
    // #region Business logic
    // ----------------------------

    private fun handleIdentificationResult(data: Intent?) {
        // Null data, for example when the launched activity returned no intent, ends handling
        // without sending an action.
        data ?: return

        // If the identification_id extra is missing, nothing is sent. Otherwise the id is pushed
        // into the relay for the presenter.
        data.getStringExtra("identification_id")
            ?.let {
                actionSubject.accept(RegisterAction.IdentificationResult(it))
            }
    }
    // #endregion

    // ----------------------------
    // #region State rendering
    // ----------------------------

    private fun createStateConsumer(): ValueConsumer<RegisterEffect> {
        // Maps each RegisterEffect to one UI reaction. Idle, Processing, Cancelled, Dismissed and
        // Unhandled deliberately do nothing here; loading is shown through the separate
        // RegisterState consumer instead.
        return ValueConsumer { effect ->
            when (effect) {
                is RegisterEffect.ValidationFailed ->
                    showValidationError(effect.error)

                is RegisterEffect.SocialSignedIn ->
                    showSocialLogin(effect.socialInfo)

                is RegisterEffect.LoginSuccess ->
                    onLoginSuccess()

                is RegisterEffect.OtpRequired ->
                    openOtpFlow(effect.otpChannel)

                is RegisterEffect.ErrorReceived ->
                    showError(effect.payload)

                is RegisterEffect.NavigateToScreen ->
                    startActivity(router.nextScreen().intentFor(this))

                is RegisterEffect.SocialLoginFailed ->
                    onSocialLoginFail(effect.origin)

                is RegisterEffect.NetworkError ->
                    showNetworkError()

                is RegisterEffect.GenericError ->
                    showGenericError()

                is RegisterEffect.Idle,
                is RegisterEffect.Processing,
                is RegisterEffect.Cancelled,
                is RegisterEffect.Dismissed -> Unit

                is RegisterEffect.Unhandled -> Unit
            }
        }
    }

    /**
     * Shows or hides the overlay from the isLoading flag of each RegisterState the presenter
     * emits.
     */
    private fun createLoadingConsumer(): ValueConsumer<RegisterState> =
        ValueConsumer {
            showLoading(it.isLoading)
        }
    // #endregion

    // ----------------------------
    // #region View rendering
    // ----------------------------

    private fun setupToolbar() {
        findViewById<MlToolbarView>(R.id.toolbar)
            .configure(ToolbarConfig(getString(R.string.title_activity_register)))
    }

    private fun connectStreams() {
        // Each view stream feeds a consumer that re-publishes into actionSubject, so view input
        // and programmatic actions reach the presenter and analytics by the same route.
        bindings.add(validateIntent to createActionConsumer())
        bindings.add(facebookLoginIntent to createActionConsumer())
        bindings.add(googleLoginIntent to createActionConsumer())
        bindings.add(privacyIntent to createActionConsumer())
        // The presenter and input analytics each receive every action in the relay.
        bindings.add(actionSubject to presenter)
        bindings.add(actionSubject to inputAnalytics)

        bindings.add(presenter to createLoadingConsumer())
        // viewStates() is called once per subscriber, creating two separate bindings: one for UI
        // rendering and one for output analytics.
        bindings.add(presenter.viewStates() to createStateConsumer())
        bindings.add(presenter.viewStates() to outputAnalytics)
    }

    private fun createActionConsumer(): ValueConsumer<RegisterAction> =
        ValueConsumer {
            actionSubject.accept(it)
        }

    /**
     * Seven fields are listed; each focus gain is reported through trackFieldFocus.
     */
    private fun setupFocusListeners() {
        setFocusListeners(
            R.id.edit_cpf,
            R.id.edit_name,
            R.id.edit_email,
            R.id.edit_pwd,
            R.id.edit_confirm_pwd,
            R.id.edit_date,
            R.id.edit_cell_phone
        )
    }

    /**
     * findViewById is typed as non-null View, so an id missing from the layout fails when the
     * listener is set.
     */
    private fun setFocusListeners(@IdRes vararg ids: Int) {
        ids.forEach { id ->
            findViewById<View>(id).setOnFocusChangeListener { view, hasFocus ->
                trackFieldFocus(view, hasFocus)
            }
        }
    }

    private fun focusContent() {
        // Gives the container focus so no input field is focused when the screen opens.
        content.requestFocus()
    }

    private fun connectSignIns() {
        connectGoogleSignIn()
        connectFacebookSignIn()
    }

    private fun connectGoogleSignIn() {
        googleSignInManager.register(this)
    }

    private fun connectFacebookSignIn() {
        facebookSignInManager.register(this)
    }

    /**
     * Masks format input as it is typed, so the read helpers later strip them back. A CPF typed as
     * 12345678909 is shown as 123.456.789-09, and the date as dd/mm/yyyy.
     */
    private fun setupInputMasks() {
        val maskCpf = MaskUtils.mask("###.###.###-##", edit_cpf)
        val maskDate = MaskUtils.mask("##/##/####", edit_date)
        val maskCel = PhoneMask.watch(edit_cell_phone)

        edit_cpf.addTextChangedListener(maskCpf)
        edit_date.addTextChangedListener(maskDate)
        edit_cell_phone.addTextChangedListener(maskCel)

        // The social buttons start visible and the social-profile views start hidden;
        // showSocialInfo reverses this after a social sign-in.
        social_buttons.visibility = View.VISIBLE
        hideSocialViews()
    }

    private fun applyAutofillHints() {
        // setAutofillHints and importantForAutofill exist only from API 26 (O), so older devices
        // skip all hints.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        edit_cell_phone.setAutofillHints(View.AUTOFILL_HINT_PHONE)
        edit_cpf.setAutofillHints("cpf")
        edit_date.setAutofillHints("date")
        edit_email.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        edit_name.setAutofillHints(View.AUTOFILL_HINT_NAME)
        // Both password fields are excluded from autofill, while the other fields get hints.
        edit_pwd.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        edit_confirm_pwd.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
    }

    /**
     * Reads a login value passed in by the caller and places it in the matching field.
     */
    private fun prefillLoginInput() {
        if (intent.hasExtra("extra.input.data.login")) {
            val loginInput = intent.getStringExtra("extra.input.data.login") ?: return
            // The CPF check runs first, so a value matching both tests goes to the CPF field. A
            // value matching neither is dropped.
            when {
                TextUtils2.isCpf(loginInput) -> edit_cpf.setText(loginInput)
                TextUtils2.isEmail(loginInput) -> edit_email.setText(loginInput)
            }
        }
    }

    private fun showValidationError(error: ValidateError) {
        // The when is an expression, so it must cover every ValidateError; each case maps to one
        // message string.
        @StringRes val strRes = when (error) {
            ValidateError.CpfEmpty -> R.string.register_field_cpf
            ValidateError.CpfInvalid -> R.string.register_field_cpf_not_valid
            ValidateError.NameEmpty -> R.string.register_field_name
            ValidateError.NameIncorrect -> R.string.register_field_name_incorrect
            ValidateError.EmailEmpty -> R.string.register_field_email
            ValidateError.EmailInvalid -> R.string.register_field_email_invalid
            ValidateError.BirthEmpty -> R.string.register_field_birth
            ValidateError.BirthMinimum -> R.string.register_field_birth_minimum
            ValidateError.BirthMaximum -> R.string.register_field_birth_maximum
            ValidateError.BirthIncorrect -> R.string.register_field_birth_incorrect
            ValidateError.PasswordEmpty -> R.string.register_field_pwd
            ValidateError.PasswordInvalid -> R.string.register_field_pwd_invalid
            ValidateError.ConfirmPasswordEmpty -> R.string.register_field_confirm
            ValidateError.PasswordMismatch -> R.string.register_field_pwd_diff
            ValidateError.PhoneEmpty -> R.string.register_field_phone
            ValidateError.PhoneIncorrect -> R.string.register_field_phone_incorrect
            ValidateError.PrivacyNotAccepted -> R.string.register_field_privacy_policy_not_accepted
        }
        showMessage(strRes)
    }

    /**
     * Messages are shown as long toasts, one per validation failure.
     */
    private fun showMessage(@StringRes message: Int) {
        Toast.makeText(this, getString(message), Toast.LENGTH_LONG).show()
    }

    private fun showError(error: ErrorPayload) {
        Toast.makeText(
            this,
            ErrorMessageFormatter().format(this, error),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun showNetworkError() {
        Toast.makeText(
            this,
            R.string.error_network_unavailable,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Used for the GenericError effect.
     */
    private fun showGenericError() {
        Toast.makeText(
            this,
            resources.getString(R.string.register_generic_error_message),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Reports checkout step 3, but only while a basket exists.
     */
    private fun trackBasket() {
        if (basketManager.basket != null) {
            CheckoutEvent()
                .apply {
                    step = 3
                    basketId = basketManager.id
                    // A null basket total is reported as 0f.
                    total = basketManager.total ?: 0f
                }
                .let(trackerManager::trackCheckout)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        loading_container.apply {
            showIf { isLoading }
        }
    }

    /**
     * Launches OTP verification with the channels to offer. Its result returns under request code
     * 1201 to handleIdentificationResult.
     */
    private fun openOtpFlow(otpChannelModel: OtpChannelModel) {
        // If the router returns no intent, no OTP screen opens and nothing else happens.
        router.otpFlowIntent(this, FlowType.OTP)
            ?.apply {
                putExtra("extra.otp.channels", otpChannelModel)
                startActivityForResult(this, 1201)
            }
    }

    /**
     * After a successful login the screen opens the login-screen intent, or shows a success toast
     * if there is none. Either way it sets RESULT_OK and finishes.
     */
    private fun onLoginSuccess() {
        router.loginScreen().intentFor(this)
            ?.let(::startActivity)
            ?: showRegisterSuccess()

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Logs the failing network and shows a generic connect error toast.
     */
    private fun onSocialLoginFail(origin: SocialInfo.SocialNetwork) {
        LogUtil.info("onSocialLoginFail::${origin.value}")
        Toast.makeText(
            this,
            R.string.social_connect_error,
            Toast.LENGTH_LONG
        ).show()

        // Only a Facebook failure offers a retry.
        if (origin == SocialInfo.SocialNetwork.FACEBOOK) {
            showFacebookRetry()
        }
    }

    /**
     * Shows a snackbar whose action re-sends FacebookLogin through the relay, which the presenter
     * handles as a fresh attempt.
     */
    private fun showFacebookRetry() {
        try {
            SnackbarUtils.showWithAction(
                container,
                R.string.facebook_retry_graph_msg,
                R.string.facebook_retry_graph_btn,
                0
            ) {
                actionSubject.accept(RegisterAction.FacebookLogin)
            }
        } catch (e: Exception) {
            val error = RuntimeException("GraphRetryError:${e.message}")
            LogUtil.error(error, error.message)
        }
    }

    private fun showRegisterSuccess() {
        Toast.makeText(
            this,
            resources.getString(R.string.register_success),
            Toast.LENGTH_LONG
        ).show()
    }

    private fun unregisterSignIns() {
        googleSignInManager.unregister()
        facebookSignInManager.unregister()
    }
    // #endregion

    private fun showSocialLogin(socialInfo: SocialInfo) {
        showSocialInfo(socialInfo)
    }

    /**
     * Fills the form from the social profile, then swaps the social buttons for the profile
     * header.
     */
    private fun showSocialInfo(socialInfo: SocialInfo) {
        socialInfo.run {
            showSocialName(this)
            showSocialEmail(this)
            loadSocialImage(this)

            social_buttons.hide()
            showSocialViews()
        }
    }

    /**
     * With a social email, the email is shown as text and copied into edit_email, so a later
     * Submit still reads it while the input is hidden. Without one, the normal input stays
     * visible.
     */
    private fun showSocialEmail(socialInfo: SocialInfo?) {
        socialInfo?.email?.let {
            txt_social_email.text = it
            edit_email.setText(it)
            txt_social_email.visibility = View.VISIBLE

            txt_input_layout_email.visibility = View.GONE
            edit_email.visibility = View.GONE
        } ?: run {
            txt_social_email.visibility = View.GONE
            txt_input_layout_email.visibility = View.VISIBLE
            edit_email.visibility = View.VISIBLE
        }
    }

    /**
     * The social name is copied into edit_name, but unlike the email the name input stays visible
     * and editable.
     */
    private fun showSocialName(socialInfo: SocialInfo?) {
        socialInfo?.name?.let {
            txt_social_name.text = it
            edit_name.setText(it)
            txt_social_name.visibility = View.VISIBLE
        } ?: run {
            txt_social_name.visibility = View.GONE
        }
    }

    /**
     * A null profile, or a load error, falls back to the placeholder picture.
     */
    private fun loadSocialImage(socialInfo: SocialInfo?) {
        socialInfo?.let { info ->
            img_social.loadImage(onError = {
                resetSocialImage()
            }) { info.imageUrl }
        } ?: resetSocialImage()
    }

    private fun resetSocialImage() {
        img_social.apply {
            setImageResource(R.drawable.img_none_user_picture)
        }
    }

    private fun showSocialViews() {
        img_social.show()
        txt_social_name.show()
        txt_social_email.show()
    }

    private fun hideSocialViews() {
        img_social.hide()
        txt_social_name.hide()
        txt_social_email.hide()
    }

    /**
     * The CPF is trimmed and then unmasked, so 123.456.789-09 is submitted without the mask
     * characters.
     */
    private fun readCpf() = MaskUtils.unmask(
        edit_cpf.text.toString().trim()
    )

    private fun readName() = edit_name.text.toString().trim()

    private fun readEmail() = edit_email.text.toString().trim()

    private fun readBirthDate() = edit_date.text.toString().trim()

    /**
     * Passwords are trimmed too, so leading and trailing spaces are not part of the submitted
     * value.
     */
    private fun readPassword() = edit_pwd.text.toString().trim()

    private fun readConfirmPassword() = edit_confirm_pwd.text.toString().trim()

    private fun isPrivacyOptinChecked() =
        chk_privacy_optin.isChecked

    /**
     * The phone is unmasked with PhoneMask, the same mask that formats it during typing.
     */
    private fun readCellPhone() = PhoneMask.unmask(
        edit_cell_phone.text.toString().trim()
    )

    private fun setPrivacyPolicyText() {
        txt_privacy_policy.text = buildPrivacyPolicyText()
    }

    /**
     * Builds the opt-in sentence with the privacy-policy phrase embedded and turned into a
     * coloured link. Tapping the link pushes PrivacyPolicyClick into the relay.
     */
    private fun buildPrivacyPolicyText(): CharSequence {
        val showMore = getString(
            R.string.register_privacy_policy_optin,
            getString(R.string.register_privacy_policy)
        )
        val linkColor = ContextCompat.getColor(this, R.color.base_slot_1)

        val privacyPolicyAction = { actionSubject.accept(RegisterAction.PrivacyPolicyClick) }

        // The map key is the exact phrase inserted into showMore, so linkify can find that
        // substring to attach the click action.
        val spans = mutableMapOf<String, () -> Unit>().apply {
            put(getString(R.string.register_privacy_policy), privacyPolicyAction)
        }

        return TextUtils2.linkify(showMore, linkColor, true, spans, txt_privacy_policy)
    }

    /**
     * Hands all seven inputs to the tracker.
     */
    private fun trackInputFields() =
        trackerManager.trackFields(
            listOf(
                edit_cpf,
                edit_name,
                edit_email,
                edit_cell_phone,
                edit_date,
                edit_pwd,
                edit_confirm_pwd
            )
        )

    /**
     * Only focus gains are tracked, each as a Cadastro event labelled with the field's name. An id
     * not listed here is reported with an empty label.
     */
    private fun trackFieldFocus(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val fieldName = when (view.id) {
                R.id.edit_cpf -> "CPF"
                R.id.edit_name -> "Nome"
                R.id.edit_email -> "E-mail"
                R.id.edit_pwd -> "Senha"
                R.id.edit_confirm_pwd -> "Confirma senha"
                R.id.edit_date -> "Data de nascimento"
                R.id.edit_cell_phone -> "Celular"
                else -> ""
            }
            trackerManager.trackEvent(
                "Cadastro",
                fieldName,
                "Preencheu"
            )
        }
    }

    // ----------------------------
    // #region Base context wrapper
    // ----------------------------

    override fun attachBaseContext(newBase: Context?) {
        // The incoming base context is wrapped in ContextWrapper2, with null as the second
        // argument, before the activity attaches to it.
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }
    // #endregion

    companion object
}
