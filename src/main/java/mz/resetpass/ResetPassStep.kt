/*
 * A toolbar step that lets the customer set a new password from an e-mailed reset link. The step
 * passes the link's hash to its fragment through arguments. The fragment checks the two fields
 * locally with problemOf, then sends a PUT on the io scheduler, and either reports success to the
 * activity or shows an error line. Leaving the view cancels a pending request.
 */
package mz.resetpass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.AccountApis
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.logging.LogUtil
import mz.resources.R
import mz.stepper.ResetPassView
import mz.stepper.ToolbarStep
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The password-reset step: the customer who followed the e-mailed link (its [hash]) types a new password
 * twice; the server takes it for the link's account.
 */
class ResetPassStep(private val hash: String, val fromDeepLink: Boolean) : ToolbarStep<ResetPassStep.ResetPassFragment>() {

    override val title: Int get() = R.string.reset_pass_title

    /**
     * The hash goes in the fragment's arguments, which survive the fragment's recreation.
     */
    override fun createFragment() = ResetPassFragment.newInstance(hash)

    /** ApiGee's password reset by the e-mailed link. */
    interface ResetPassApi {
        // The hash fills the path segment; the body is just the new password.
        @PUT("v1/customers/password-reset/{hash}/password")
        fun resetPassword(@Path("hash") hash: String, @Body body: NewPassword): Call<Void>
    }

    data class NewPassword(val password: String)

    class ResetPassFragment : Fragment() {

        /**
         * Holds the save request while the view lives.
         */
        private val disposables = CompositeDisposable()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_reset_pass, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val password = view.findViewById<EditText>(R.id.reset_pass_password)
            val confirmation = view.findViewById<EditText>(R.id.reset_pass_confirmation)
            view.findViewById<View>(R.id.reset_pass_save).setOnClickListener {
                // Checked on every tap. A problem shows its message and sends nothing.
                val problem = problemOf(password.text.toString(), confirmation.text.toString())
                if (problem != null) showError(problem) else save(password.text.toString())
            }
        }

        private fun save(password: String) {
            // Empty if the argument is missing.
            val hash = requireArguments().getString(EXTRA_HASH).orEmpty()
            // Hides the last error before a new try.
            requireView().findViewById<View>(R.id.reset_pass_error).visibility = View.GONE
            disposables.add(
                Completable.fromAction {
                    val response = AccountApis.apigee(ResetPassApi::class.java).resetPassword(hash, NewPassword(password)).execute()
                    if (!response.isSuccessful) throw HttpException(response)
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (requireActivity() as ResetPassView).onPasswordChanged() }, {
                        LogUtil.error(it, it.message)
                        // Only 404 means the link expired. Any other failure, HTTP or not, shows
                        // the network error.
                        showError(if (it is HttpException && it.code() == 404) R.string.reset_pass_link_expired else R.string.login_network_error)
                    })
            )
        }

        private fun showError(@StringRes message: Int) {
            requireView().findViewById<TextView>(R.id.reset_pass_error).apply {
                setText(message)
                visibility = View.VISIBLE
            }
        }

        override fun onDestroyView() {
            // Drops a pending request so its callbacks don't reach a destroyed view. clear keeps
            // the container usable for a new view.
            disposables.clear()
            super.onDestroyView()
        }

        companion object {
            private const val EXTRA_HASH = "extra.reset.pass.hash"

            fun newInstance(hash: String) = ResetPassFragment().apply { arguments = Bundle().apply { putString(EXTRA_HASH, hash) } }
        }
    }

    companion object {
        /**
         * Five characters are too short; six pass.
         */
        const val MIN_LENGTH = 6

        /** What is wrong with the new password and its confirmation, or null when it can be saved. */
        @StringRes
        fun problemOf(password: String, confirmation: String): Int? = when {
            // Length is checked first, so a short password that also differs from its confirmation
            // gets the too-short message.
            password.length < MIN_LENGTH -> R.string.reset_pass_too_short
            password != confirmation -> R.string.reset_pass_mismatch
            else -> null
        }
    }
}
