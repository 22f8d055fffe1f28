/*
 * Runs the e-mail step of the login. The fragment shows the field, prefilled with the host
 * activity's current e-mail, and checks the typed address. When the address is valid, it stores it
 * on the host and asks OtpRepository for that address's code channels. The answer picks the next
 * step through the host's navigation: an emitted value goes to the password step, completion goes
 * to the register step, and an error shows the network message under the field. The social-login
 * link skips the lookup. Lookups are kept in one CompositeDisposable, which is cleared when the
 * view goes.
 */
package mz.emaillogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.otp.source.OtpRepository
import com.brasanor.mlapp.legacy.util.validators.EmailValidator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.loginflow.LoginHost
import mz.loginflow.LoginStep
import mz.passwordlogin.PasswordLoginStep
import mz.register.RegisterStep
import mz.resources.R
import mz.sociallogin.SocialLoginStep

/** The first login step: the e-mail. A known one goes on to the password, an unknown one to the register step. */
class EmailLoginStep : LoginStep<EmailLoginStep.EmailLoginFragment>() {

    override val title: Int get() = R.string.login_step_email_title

    override fun createFragment() = EmailLoginFragment()

    class EmailLoginFragment : Fragment() {

        private val disposables = CompositeDisposable()
        // Read on each use; the fragment must be attached to an activity that implements
        // LoginHost, or this throws.
        private val host: LoginHost get() = requireActivity() as LoginHost

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_login_email, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val input = view.findViewById<EditText>(R.id.login_email_input)
            host.currentEmail()?.let { input.setText(it) }
            view.findViewById<View>(R.id.login_email_continue).setOnClickListener { next(input.text.toString().trim()) }
            view.findViewById<View>(R.id.login_social_link).setOnClickListener {
                host.navigation().goTo(SocialLoginStep::class.java)
            }
        }

        private fun next(email: String) {
            val error = requireView().findViewById<TextView>(R.id.login_email_error)
            // An invalid address stops here, before the host is updated or the network is asked.
            if (!EmailValidator().validate(email)) {
                error.setText(R.string.login_email_invalid)
                error.visibility = View.VISIBLE
                return
            }
            error.visibility = View.GONE
            // Stored before the lookup, so the next steps and a recreated field read this address
            // even if the lookup fails.
            host.updateEmail(email)
            disposables.add(
                OtpRepository().channels(ORIGIN, email)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ host.navigation().goTo(PasswordLoginStep::class.java) }, {
                        LogUtil.error(it, it.message)
                        error.setText(R.string.login_network_error)
                        error.visibility = View.VISIBLE
                    }, { host.navigation().goTo(RegisterStep::class.java) })
            )
        }

        override fun onDestroyView() {
            // clear rather than dispose, so the composite still accepts lookups if the view is
            // created again; a pending answer no longer navigates or touches the old view.
            disposables.clear()
            super.onDestroyView()
        }
    }

    companion object {
        /** The origin the login's one-time codes are asked with. */
        const val ORIGIN = "login"
    }
}
