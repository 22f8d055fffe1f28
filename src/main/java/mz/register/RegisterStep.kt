/*
 * A login step whose fragment tells the customer that no account has the typed e-mail, and opens
 * the register screen with that e-mail. The register screen is started from the host activity
 * under a code from ActivityRequests, so the host can hand its result back here. An OK result
 * dismisses the login.
 */
package mz.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.register.view.RegisterActivity
import mz.login.LoginView
import mz.loginflow.LoginHost
import mz.loginflow.LoginStep
import mz.requests.ActivityRequests
import mz.resources.R

/** The register step: no account has the e-mail; the customer creates one on the app's register screen, which signs in. */
class RegisterStep : LoginStep<RegisterStep.RegisterFragment>() {

    override val title: Int get() = R.string.login_step_register_title

    override fun createFragment() = RegisterFragment()

    class RegisterFragment : Fragment() {

        // The fragment must sit in an activity implementing LoginHost, or this cast throws.
        private val host: LoginHost get() = requireActivity() as LoginHost

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_login_register, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // A missing e-mail shows as empty text.
            view.findViewById<TextView>(R.id.login_register_text).text =
                getString(R.string.login_register_text, host.currentEmail().orEmpty())
            view.findViewById<View>(R.id.login_register_button).setOnClickListener {
                // the Kotlin register screen: the e-mail typed at the login goes with it
                val intent = Intent(requireContext(), RegisterActivity::class.java)
                    .putExtra("extra.input.data.login", host.currentEmail())
                // The flag is added only when the login has a checkout step.
                if (host.hasCheckoutStep()) intent.putExtra("track_checkout_step", true)
                // Started from the activity, not the fragment, so the result reaches the host
                // first.
                requireActivity().startActivityForResult(intent, ActivityRequests.newRequest())
            }
        }

        @Deprecated("The host hands on the results of the screens this step starts")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Any other result, cancel included, leaves the login open. The activity must also
            // implement LoginView.
            if (resultCode == Activity.RESULT_OK) (requireActivity() as LoginView).onLoginDismissed()
        }
    }
}
