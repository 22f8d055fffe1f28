/*
 * accept is the only entry point. A Submit either emits ValidationFailed with the first fault, or
 * chains register into login.withPassword and hands the chain to signIn. signIn raises the loading
 * flag, delivers on the main thread, and turns success into LoginSuccess and errors into an effect
 * through failure. States are held in a BehaviorRelay, so a new observer gets the latest loading
 * flag. Effects go through a PublishRelay, so an effect emitted while nobody listens is lost.
 * dispose cancels running requests but leaves both relays usable.
 */
package mz.presenter

import com.brasanor.mlapp.account.AccountApis
import com.brasanor.mlapp.legacy.bean.AgeValidation
import com.brasanor.mlapp.legacy.util.validators.CPFValidator
import com.brasanor.mlapp.legacy.util.validators.CustomerNameValidator
import com.brasanor.mlapp.legacy.util.validators.EmailValidator
import com.brasanor.mlapp.legacy.util.validators.PasswordValidator
import com.brasanor.mlapp.legacy.util.validators.UserAgeValidator
import com.brasanor.mlapp.networking.payloads.output.CreateCustomerBody
import com.brasanor.user.data.SocialInfo
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import mz.actions.RegisterAction
import mz.actions.ValidateError
import mz.effects.RegisterEffect
import mz.googlelogin.GoogleSignInManager
import mz.login.LoginRepository
import mz.payload.ErrorPayload
import retrofit2.HttpException
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The register screen's logic: checks the form field by field (the first fault is shown), creates the customer and
 * signs them in with the new password; a customer identified by the one-time-code screen is signed in with it.
 * Its state (loading) is its own stream; what the screen shows once goes out on [viewStates].
 */
class RegisterPresenter(
    private val api: RegisterApi = AccountApis.apigee(RegisterApi::class.java),
    private val login: LoginRepository = LoginRepository(),
    private val googleSignInManager: GoogleSignInManager? = null
) : ObservableSource<RegisterState>, Consumer<RegisterAction> {

    /**
     * Starts as not loading and replays the latest value to each new subscriber, which is how
     * subscribe gives the screen its current flag.
     */
    private val states = BehaviorRelay.createDefault(RegisterState())
    /**
     * Effects are never replayed, so one accepted while the screen is unsubscribed is dropped.
     */
    private val effects = PublishRelay.create<RegisterEffect>()
    /**
     * Holds each sign-in subscription. dispose calls clear, so the container still accepts later
     * sign-ins.
     */
    private val disposables = CompositeDisposable()

    override fun subscribe(observer: Observer<in RegisterState>) = states.subscribe(observer)

    /**
     * Returns the effect relay itself, so every caller shares the same one-off effects.
     */
    fun viewStates(): Observable<RegisterEffect> = effects

    override fun accept(action: RegisterAction) {
        // effects.accept returns Unit, so the elvis branch runs only when validate returned null.
        // andThen starts the password login only after register completes. PrivacyOptinChanged and
        // PrivacyPolicyClick do nothing here.
        when (action) {
            is RegisterAction.Submit -> validate(action)?.let { effects.accept(RegisterEffect.ValidationFailed(it)) }
                ?: signIn(register(action).andThen(login.withPassword(action.email, action.password)))
            is RegisterAction.IdentificationResult -> signIn(login.withCode(action.identificationId))
            is RegisterAction.GoogleLogin -> effects.accept(googleSignInManager?.account?.let {
                // Built only when the manager exists and holds an account. Otherwise the effect is
                // SocialLoginFailed for Google. A missing photo URL is passed as null.
                RegisterEffect.SocialSignedIn(
                    SocialInfo.builder(SocialInfo.SocialNetwork.GOOGLE).withId(it.id).withName(it.displayName)
                        .withEmail(it.email).withPictureUrl(it.photoUrl?.toString()).withAccessToken(it.idToken).build()
                )
            } ?: RegisterEffect.SocialLoginFailed(SocialInfo.SocialNetwork.GOOGLE))
            // the Facebook sign-in hands no account on here
            is RegisterAction.FacebookLogin -> effects.accept(RegisterEffect.SocialLoginFailed(SocialInfo.SocialNetwork.FACEBOOK))
            is RegisterAction.PrivacyOptinChanged, is RegisterAction.PrivacyPolicyClick -> Unit
        }
    }

    /**
     * Cancels any sign-in still running. Its doFinally still runs on disposal, so the loading flag
     * goes back to false.
     */
    fun dispose() = disposables.clear()

    /** The first fault of the form, in the order the fields are shown; null when all is right. */
    fun validate(form: RegisterAction.Submit): ValidateError? = when {
        // The branches stop at the first true one. For example, a bad CPF with an empty name
        // yields CpfInvalid, because the CPF is checked first.
        form.cpf.isEmpty() -> ValidateError.CpfEmpty
        !CPFValidator().validate(form.cpf) -> ValidateError.CpfInvalid
        form.name.isEmpty() -> ValidateError.NameEmpty
        !CustomerNameValidator().validate(form.name) -> ValidateError.NameIncorrect
        form.email.isEmpty() -> ValidateError.EmailEmpty
        !EmailValidator().validate(form.email) -> ValidateError.EmailInvalid
        // Only a non-empty birth date reaches the age validator.
        form.birthDate.isEmpty() -> ValidateError.BirthEmpty
        else -> when (UserAgeValidator().validate(form.birthDate)) {
            AgeValidation.INVALVID_MIN_AGE -> ValidateError.BirthMinimum
            AgeValidation.INVALVID_MAX_AGE -> ValidateError.BirthMaximum
            AgeValidation.INVALID_OTHER -> ValidateError.BirthIncorrect
            else -> when {
                // Reached for any age result other than the three faults above, including a valid
                // one.
                form.password.isEmpty() -> ValidateError.PasswordEmpty
                !PasswordValidator().validate(form.password) -> ValidateError.PasswordInvalid
                form.confirmPassword.isEmpty() -> ValidateError.ConfirmPasswordEmpty
                // Compared only once both fields are filled and the password has passed its own
                // validator.
                form.password != form.confirmPassword -> ValidateError.PasswordMismatch
                form.cellPhone.isEmpty() -> ValidateError.PhoneEmpty
                // Checks only the length. A 10- or 11-character number passes: 11987654321 has 11,
                // and 1198765432 has 10.
                form.cellPhone.length !in 10..11 -> ValidateError.PhoneIncorrect
                // Checked last, so a missing opt-in is reported only when every other field is
                // right.
                !form.acceptedPrivacyOptin -> ValidateError.PrivacyNotAccepted
                else -> null
            }
        }
    }

    /**
     * Nothing is sent until signIn subscribes. The blocking execute then runs on the io scheduler.
     */
    private fun register(form: RegisterAction.Submit): Completable = Completable.fromAction {
        // The phone's first two characters go as the area code and the rest as the number, so
        // 11987654321 gives 11 and 987654321. A birth date that cannot be parsed is sent as null.
        val body = CreateCustomerBody.newBuilder()
            .birthDate(savedDate(form.birthDate))
            .name(form.name)
            .email(form.email)
            .cpfCnpj(form.cpf)
            .password(form.password)
            .cellPhoneAreaCode(form.cellPhone.take(2))
            .cellPhone(form.cellPhone.drop(2))
            .storeId(STORE_ID)
            .build()
        val response = api.create(body).execute()
        // A non-2xx reply becomes an HttpException so failure can read the server's error body.
        // Connection faults surface from execute as an IOException.
        if (!response.isSuccessful) throw HttpException(response)
    }.subscribeOn(Schedulers.io())

    /**
     * Shared by the Submit and code paths. Loading is set before subscribing and reset in
     * doFinally, whether the chain completes or fails.
     */
    private fun signIn(signIn: Completable) {
        states.accept(RegisterState(isLoading = true))
        // observeOn puts the effects and the final state on the main thread for the screen.
        disposables.add(
            signIn.observeOn(AndroidSchedulers.mainThread())
                .doFinally { states.accept(RegisterState(isLoading = false)) }
                .subscribe({ effects.accept(RegisterEffect.LoginSuccess) }, { effects.accept(failure(it)) })
        )
    }

    /**
     * A 409 whose body parses with a non-zero code becomes ErrorReceived. A 500 with no usable
     * body becomes GenericError. A timeout, being an IOException, becomes NetworkError.
     */
    private fun failure(error: Throwable): RegisterEffect = when (error) {
        is HttpException -> refusal(error)?.let { RegisterEffect.ErrorReceived(it) } ?: RegisterEffect.GenericError
        is IOException -> RegisterEffect.NetworkError
        else -> RegisterEffect.GenericError
    }

    /**
     * Gives null when there is no error body, when the payload's code is 0, or when reading or
     * parsing throws a RuntimeException such as Gson's syntax error.
     */
    private fun refusal(error: HttpException): ErrorPayload? = try {
        error.response()?.errorBody()?.string()?.let { Gson().fromJson(it, ErrorPayload::class.java) }
            ?.takeIf { it.code != 0 }
    } catch (e: RuntimeException) {
        null
    }

    /** "25/12/1990" as the server keeps it, "1990-12-25". */
    private fun savedDate(shown: String): String? = try {
        // Both formats use Locale.US so the result does not depend on the device language. The
        // parser is lenient by default, so an out-of-range day rolls over: 31/02/1990 becomes
        // 1990-03-03.
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(shown)!!)
    } catch (e: ParseException) {
        // The caller then sends the body without a birth date.
        null
    }

    /**
     * Sent as storeId in every create-customer body.
     */
    companion object {
        /** The app's store, as the Java register screen sends it. */
        const val STORE_ID = 200
    }
}
