/*
 * Defines the social-login step of the login flow: its title resource and a fragment showing the
 * social layout, whose continue button hands the host's current email, or an empty string, to the
 * host's openLogin.
 */
package mz.sociallogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import mz.login.LoginView
import mz.loginflow.LoginHost
import mz.loginflow.LoginStep
import mz.resources.R

/** The social step: the customer signs in with the Facebook or Google account linked to the account, on the app's login screen. */
class SocialLoginStep : LoginStep<SocialLoginStep.SocialLoginFragment>() {

    override val title: Int get() = R.string.login_step_social_title

    override fun createFragment() = SocialLoginFragment()

    class SocialLoginFragment : Fragment() {

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_login_social, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Both casts throw ClassCastException unless the hosting activity implements LoginView
            // and LoginHost.
            view.findViewById<View>(R.id.login_social_continue).setOnClickListener {
                (requireActivity() as LoginView).openLogin((requireActivity() as LoginHost).currentEmail().orEmpty())
            }
        }
    }
}
