/*
 * Holds the sign-in step that follows the email. The fragment reads the email from its LoginHost
 * activity and either signs in with the typed password, or fetches the OTP channels for that email
 * and starts the OTP flow activity, then signs in with the identification id it returns. Both
 * sign-ins go through signIn, which reports success to the activity as a LoginView and shows any
 * failure in one error text.
 */
package mz.passwordlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.otp.source.OtpRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mz.emaillogin.EmailLoginStep
import mz.logging.LogUtil
import mz.login.LoginRepository
import mz.login.LoginView
import mz.loginflow.LoginHost
import mz.loginflow.LoginStep
import mz.requests.ActivityRequests
import mz.resources.R
import mz.router.ScreenRouter
import retrofit2.HttpException

/**
 * The password step: the customer signs in with the password, or asks for a one-time code (the OTP screen)
 * and signs in with it.
 */
class PasswordLoginStep : LoginStep<PasswordLoginStep.PasswordLoginFragment>() {

    override val title: Int get() = R.string.login_step_password_title

    override fun createFragment() = PasswordLoginFragment()

    class PasswordLoginFragment : Fragment() {

        private val disposables = CompositeDisposable()
        // The activity must implement LoginHost, and LoginView for signIn; otherwise these casts
        // throw.
        private val host: LoginHost get() = requireActivity() as LoginHost
        // An absent email becomes an empty string, which both sign-in and the code request then
        // use.
        private val email: String get() = host.currentEmail().orEmpty()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_login_password, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            view.findViewById<TextView>(R.id.login_password_email).text = email
            val password = view.findViewById<EditText>(R.id.login_password_input)
            view.findViewById<View>(R.id.login_password_enter).setOnClickListener {
                // The password is sent exactly as typed, untrimmed.
                signIn(LoginRepository().withPassword(email, password.text.toString()), R.string.login_password_wrong)
            }
            view.findViewById<View>(R.id.login_password_code).setOnClickListener { askCode() }
        }

        private fun askCode() {
            // Channels are requested for the email with EmailLoginStep's origin. They go to the
            // OTP flow under extra.otp.channels, the same key OtpChannelFragment reads its model
            // from.
            disposables.add(
                OtpRepository().channels(EmailLoginStep.ORIGIN, email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ channels ->
                        val intent = ScreenRouter().otpFlowIntent(requireContext(), EmailLoginStep.ORIGIN)!!
                            .putExtra("extra.otp.channels", channels)
                        // Started from the activity with a fresh request code, so the result
                        // reaches the activity, which must forward it to onActivityResult below.
                        requireActivity().startActivityForResult(intent, ActivityRequests.newRequest())
                    }, { showError(R.string.login_network_error, it) })
            )
        }

        /** The OTP screen's result, handed on by the host. */
        @Deprecated("The host hands on the results of the screens this step starts")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            val identificationId = data?.getStringExtra("identification_id")
            // Only an OK result carrying identification_id signs in. A cancel, or a result without
            // the id, is ignored.
            if (resultCode == Activity.RESULT_OK && identificationId != null) {
                signIn(LoginRepository().withCode(identificationId), R.string.login_code_refused)
            }
        }

        private fun signIn(login: Completable, @StringRes refused: Int) {
            // Any earlier error is hidden before each attempt.
            requireView().findViewById<View>(R.id.login_password_error).visibility = View.GONE
            disposables.add(
                login.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (requireActivity() as LoginView).onLoginDismissed() }, {
                        // A 401 means the credentials were refused and shows the caller's message,
                        // either the wrong password or the refused code. Anything else, including
                        // other HTTP codes, shows the network error.
                        showError(if (it is HttpException && it.code() == 401) refused else R.string.login_network_error, it)
                    })
            )
        }

        private fun showError(@StringRes message: Int, cause: Throwable) {
            LogUtil.error(cause, cause.message)
            // The view may be gone when a reply arrives, since requests live until onDestroy. In
            // that case only the log is written.
            view?.findViewById<TextView>(R.id.login_password_error)?.apply {
                setText(message)
                visibility = View.VISIBLE
            }
        }

        override fun onDestroy() {
            disposables.clear()
            super.onDestroy()
        }
    }
}
