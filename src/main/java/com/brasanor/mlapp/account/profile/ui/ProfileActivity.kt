/*
 * Screen for viewing and editing the signed-in customer's personal data. The presenter reads two
 * intent streams from it, reload requests on refreshSubject and save requests on saveSubject, and
 * sends back ProfileState values that stateTransformer renders. In onCreate the presenter is
 * attached before showSkeleton emits the first refresh, because a PublishSubject gives nothing to
 * observers that subscribe later. A loaded state fills the form; submit validates it, builds a
 * CustomerBody and emits it; a saved state closes the screen with RESULT_OK.
 */
package com.brasanor.mlapp.account.profile.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.account.customview.MLTextInputEditText
import com.brasanor.mlapp.account.profile.domain.ProfileMappedError
import javax.inject.Inject
import mz.base.BaseActivity
import mz.context.ContextWrapper2
import mz.customer.CustomerBody
import mz.databinding.ProfileBinding
import mz.drawable.tintDrawable
import mz.fielderror.ProfileField
import mz.errorview.ConnectionEvent
import app.logging.logError
import mz.logging.logException
import mz.logging.logMessage
import mz.mask.extractAreaCode
import mz.mask.extractPhoneNumber
import mz.mask.insertMask
import mz.mask.insertPhoneMask
import mz.mask.unmask
import mz.mask.unmaskPhone
import mz.model.ProfileData
import mz.presentation.ProfilePresenter
import mz.presentation.ProfileView
import mz.resources.R
import mz.session.SessionManager
import mz.snackbar.showSnackbar
import mz.state.ProfileState
import mz.theme.applyTheme
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.tracking.TrackerManager
import mz.validation.BirthDateResult
import mz.validation.BirthDateValidator
import mz.views.hide
import mz.views.show
import mz.view.visibleWhen

/**
 * Acts as the presenter's ProfileView; state is replaced by each emission from the presenter
 * before rendering.
 */
class ProfileActivity : BaseActivity(), ProfileView, BackNavigationListener {

    private val binding by lazy { ProfileBinding.inflate(layoutInflater) }

    /**
     * Last loaded or saved profile, null until the first dataLoaded state. CPF and email in the
     * save request come from here, not from their inputs.
     */
    private var basicProfile: ProfileData? = null

    /**
     * Holds only the loading view subscription and is cleared in onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Has no replay, so a refresh emitted while nothing is subscribed is lost.
     */
    private val refreshSubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Carries only bodies that passed validateForm.
     */
    private val saveSubject: io.reactivex.subjects.PublishSubject<CustomerBody> = io.reactivex.subjects.PublishSubject.create()

    @Inject
    lateinit var presenter: ProfilePresenter

    @Inject
    lateinit var userManager: SessionManager

    @Inject
    lateinit var trackerManager: TrackerManager

    override var state = ProfileState()

    private fun setupInputMasks() {
        val dateMask = insertMask("##/##/####", binding.inputDate.editText)
        val phoneMask = insertPhoneMask(binding.inputCellPhone.editText)

        // Each watcher is registered on its own input, so masking applies as the user types.
        binding.inputDate.addTextWatcher(dateMask)
        binding.inputCellPhone.addTextWatcher(phoneMask)
    }

    private fun validateForm(): Boolean {
        // Stripped of mask characters so the length check below counts digits only.
        val phone = unmaskPhone(binding.inputCellPhone.editText.text.toString())

        // Checks run in order (name, birth date, phone), and the first failure shows one toast and
        // stops.
        if (binding.inputName.editText.text.toString().isBlank()) {
            showToast(R.string.personal_customer_check_name)
            return false
        }

        if (!isBirthDateValid()) {
            return false
        }

        // The phone is optional: zero digits passes, 1 to 9 digits is rejected, and 10 or more
        // passes. For example, 6 typed digits give a toast and no save.
        if (phone.length in 1..9) {
            showToast(R.string.register_field_phone_incorrect)
            return false
        }

        return true
    }

    private fun handleSaveSuccess(state: ProfileState) {
        // saved is nullable, so only an explicit true closes the screen; false or null does
        // nothing here.
        if (state.saved == true) {
            basicProfile = state.basicProfile
            // The returned profile replaces the local copy and is pushed to the presenter before
            // the activity finishes.
            syncProfileToPresenter()

            Toast.makeText(this, R.string.personal_data_success, Toast.LENGTH_LONG).show()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun buildCustomerBody(): CustomerBody {
        val phoneText = binding.inputCellPhone.editText.text.toString()
        // A blank phone sends null for both area code and number.
        val areaCode = if (phoneText.isNotBlank()) extractAreaCode(phoneText) else null
        val phone = if (phoneText.isNotBlank()) extractPhoneNumber(phoneText) else null
        val name = binding.inputName.editText.text.toString().trim()
        val birthDate = presenter.formatBirthDate(binding.inputDate.editText.text.toString())
        // With no loaded profile this becomes unmask(""), and email is null.
        val document = unmask(basicProfile?.cpf ?: "")
        val email = basicProfile?.email
        // Sent exactly as typed, not trimmed, even when empty.
        val password = binding.inputPassword.editText.text.toString()

        return CustomerBody(
                name = name,
                document = document,
                email = email,
                phoneAreaCode = areaCode,
                phoneNumber = phone,
                birthDate = birthDate,
                password = password
        )
    }

    private fun extractFieldErrors(state: ProfileState) = when {
        // Errors attached to the profile take priority over the error's invalidFields; an empty
        // list counts as none, giving null.
        state.basicProfile?.fieldErrors.isNullOrEmpty().not() -> state.basicProfile?.fieldErrors
        state.error is ProfileMappedError -> when {
            (state.error as ProfileMappedError).invalidFields.isNullOrEmpty().not() ->
                (state.error as ProfileMappedError).invalidFields
            else -> null
        }
        else -> null
    }

    private fun trackInputFields() {
        trackerManager.trackFields(
            listOf(
                binding.cpfInput,
                binding.inputName,
                binding.inputDate,
                binding.inputCellPhone,
                binding.emailInput,
                binding.inputPassword
            )
        )
    }

    // Retry requested from the loading view: hide it and reload the profile.
    private fun onSaveFinished() {
        binding.loadingView.hide()
        // Emits a refresh so the presenter loads the profile again.
        refreshSubject.onNext(Unit)
    }

    private fun showSkeleton() {
        binding.viewSkeleton.root.show()
        refreshSubject.onNext(Unit)
    }

    private fun setAutofillHints() {
        // View autofill hints exist only from API 26, so older devices get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.inputCellPhone.setAutofillHints("phone")
            binding.inputDate.setAutofillHints("date")
            binding.emailInput.setAutofillHints("emailAddress")
            binding.inputName.setAutofillHints("name")
        }
    }

    private fun setupListeners() {
        subscribeToOutput()
        binding.submitButton.setOnClickListener { submitForm() }
    }

    private fun setupButtonBackground() {
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_button_themable)
        binding.submitButton.background = tintDrawable(
                drawable,
                ContextCompat.getColor(this, R.color.base_slot_1)
        )
    }

    private fun subscribeToOutput() {
        // Other event types from the loading view are dropped before the cast.
        val output = binding.loadingView.output
                .filter { it is ConnectionEvent.Output }
                .map { it as ConnectionEvent.Output }

        disposables.add(output.subscribe(
                { onSaveFinished() },
                { throwable -> logError(throwable) }
        ))
    }


    private fun setupToolbar() = (binding.toolbar as MlToolbarView).configure(
            ToolbarConfig(
                    title = resources.getString(R.string.title_activity_my_personal_data),
                    style = ToolbarStyle.CHILD
            )
    )

    private fun fillForm() {
        // Does nothing until a profile has been loaded.
        val data = basicProfile ?: return
        binding.cpfInput.setText(data.cpf)
        binding.cpfInput.setTitle(getString(R.string.hint_cpf))
        binding.emailInput.setText(data.email)
        binding.inputName.setText(data.name)
        // Resets the password field's typeface to the default.
        binding.inputPassword.editText.typeface = Typeface.DEFAULT

        val areaCode = data.areaCode
        val phone = data.phone

        // The phone is filled only when both parts are non-blank, concatenated; for example, "11"
        // and "987654321" give "11987654321", which then passes through the phone mask watcher.
        if (!areaCode.isNullOrBlank() && !phone.isNullOrBlank()) {
            binding.inputCellPhone.setText(areaCode + phone)
        }

        val birthDate = data.birthDate

        binding.inputDate.setText(if (birthDate.isNullOrBlank()) "" else birthDate)
    }

    private fun handleDataLoaded(state: ProfileState) {
        // Runs on every state whose dataLoaded is true, replacing basicProfile and refilling the
        // form over any typed values.
        if (state.dataLoaded) {
            binding.personalDataView.show()
            basicProfile = state.basicProfile
            syncProfileToPresenter()
            fillForm()
        }
    }

    private fun showFieldError(inputLayout: MLTextInputEditText, message: String?) {
        // A null message leaves the input as it is and does not clear an earlier error.
        message?.run { inputLayout.setError(message) }
    }

    private fun renderErrorState(state: ProfileState) {
        // Shown only while there is an error and no save outcome yet (saved is null).
        binding.loadingView.visibleWhen { state.error != null && state.saved == null }
    }

    /**
     * The skeleton takes priority over the progress bar; while either is showing, the other is
     * left as it was.
     */
    private fun updateLoadingState(state: ProfileState) = when {
        state.skeletonLoading -> binding.viewSkeleton.root.show()
        state.loading -> binding.progress.show()
        else -> {
            binding.viewSkeleton.root.hide()
            binding.progress.hide()
        }
    }

    private fun showFieldErrors(state: ProfileState) = extractFieldErrors(state)?.apply {
        // The whole list goes to the error view first, then each entry is routed to its input
        // below.
        binding.errorView.setErrorMessage(this)

        forEach { field ->
            when (field?.field) {
                ProfileField.NAME ->
                    showFieldError(binding.inputName, field!!.message)

                ProfileField.CELLPHONE, ProfileField.CELLPHONE_AREA_CODE ->
                    showFieldError(binding.inputCellPhone, field!!.message)

                ProfileField.BIRTH_DATE ->
                    showFieldError(binding.inputDate, field!!.message)

                ProfileField.PASSWORD ->
                    showFieldError(binding.inputPassword, field!!.message)

                else -> {
                    logMessage(
                            "Profile - Generic invalid field: ${field?.field?.type} " +
                                    "- message: ${field?.message}"
                    )

                    // Any field without a matching input is shown as a snackbar, with an empty
                    // text when the message is null.
                    showSnackbar(binding.root, field?.message ?: "", 0)
                }
            }
        }
    }

    private fun isBirthDateValid(): Boolean {
        val date = binding.inputDate.editText.text.toString().trim()

        val validationResult = BirthDateValidator().validate(date)

        if (validationResult == BirthDateResult.VALID) return true

        // Emptiness is checked first, so an empty date gets its own message whatever the validator
        // returned.
        if (TextUtils.isEmpty(date)) {
            showToast(R.string.register_field_birth)
        } else if (validationResult == BirthDateResult.INVALID_MIN_AGE) {
            showToast(R.string.register_field_birth_minimum)
        } else if (validationResult == BirthDateResult.INVALID_MAX_AGE) {
            showToast(R.string.register_field_birth_maximum)
        } else if (validationResult == BirthDateResult.INVALID_OTHER) {
            showToast(R.string.register_field_birth_incorrect)
        }

        return false
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so presenter, userManager and trackerManager are set before
        // anything uses them.
        dagger.android.AndroidInjection.inject(this)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        applyTheme(this)

        // finish() does not return early, so the rest of onCreate still runs without a session.
        if (userManager.session == null) {
            finish()
        }

        trackerManager.trackScreen("Seu Espa\u00e7o - Dados Pessoais")

        // Must come before showSkeleton, whose refresh would otherwise have no subscriber.
        presenter.attach(this)

        setupButtonBackground()
        setAutofillHints()
        setupToolbar()
        setupInputMasks()
        setupListeners()
        // Shows the skeleton and emits the first refresh that loads the profile.
        showSkeleton()
        trackInputFields()
    }

    override fun onDestroy() {
        // Drops the loading view subscription, then detaches the presenter.
        disposables.clear()
        presenter.release()
        super.onDestroy()
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ContextWrapper2(newBase, null))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home button leaves with RESULT_CANCELED, the same as the back button.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submitForm() {
        if (validateForm()) {
            // Nothing is emitted when validation fails; the toast from validateForm is the only
            // feedback.
            buildCustomerBody().also {
                saveSubject.onNext(it)
            }
        }
    }

    private fun syncProfileToPresenter() {
        basicProfile?.let { presenter.updateProfile(it) }
    }

    private fun showToast(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Switches states to the main thread, stores each one, then renders it in a fixed order: error
     * view, loaded data, save result, loaders, field errors. An error from the upstream ends the
     * subscription after it is logged.
     */
    override fun stateTransformer(): io.reactivex.functions.Function<io.reactivex.Observable<ProfileState>, io.reactivex.disposables.Disposable> =
            object : io.reactivex.functions.Function<io.reactivex.Observable<ProfileState>, io.reactivex.disposables.Disposable> {
                override fun apply(observable: io.reactivex.Observable<ProfileState>): io.reactivex.disposables.Disposable =
                        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe({ newState ->
                                    state = newState
                                    renderErrorState(newState)
                                    handleDataLoaded(newState)
                                    handleSaveSuccess(newState)
                                    updateLoadingState(newState)
                                    showFieldErrors(newState)
                                }, { throwable -> logException(throwable, throwable.message) }, {})
            }

    override fun refreshIntent(): io.reactivex.Observable<Unit> {
        // Returned as a plain Observable, so the presenter can subscribe but cannot emit.
        return refreshSubject
    }

    override fun saveIntent(): io.reactivex.Observable<CustomerBody> {
        return saveSubject
    }

    override fun close() {
        finish()
    }
}
