/*
 * Shows the code-entry step. The texts and the input's length and keyboard come from the model in
 * the arguments, and confirm sends the trimmed code with the model's identification id through
 * OtpRepository. Success hands that id to the OtpNavigator host; a failure shows an error chosen
 * by its kind.
 */
package mz.otpvalidation

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.otp.models.OtpValidationModel
import com.brasanor.mlapp.account.otp.source.OtpRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.otpnavigation.OtpNavigator
import mz.resources.R
import retrofit2.HttpException

/** The second one-time-code step: the customer types the code sent; a right one identifies the customer. */
class OtpValidationFragment : Fragment() {

    private val repository by lazy { OtpRepository() }
    private val disposables = CompositeDisposable()

    /**
     * Throws on first use when the arguments lack the model, so build this fragment through
     * newInstance.
     */
    private val model: OtpValidationModel by lazy { requireArguments().getParcelable<OtpValidationModel>(EXTRA_MODEL)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp_validation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.otp_validation_title).text = model.title
        view.findViewById<TextView>(R.id.otp_validation_text).text = model.text
        val code = view.findViewById<EditText>(R.id.otp_code)
        // With an inputLength of 6, typing stops at six characters. No inputField, or no length,
        // leaves the field unlimited.
        model.inputField?.inputLength?.let { code.filters = arrayOf(InputFilter.LengthFilter(it)) }
        // Other keyboard types keep whatever input type the layout gives.
        if (model.inputField?.keyboardType == OtpValidationModel.KeyboardType.NUMBER) {
            code.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // Trimming drops stray spaces around the code before it is sent.
        view.findViewById<View>(R.id.otp_confirm).setOnClickListener { validate(code.text.toString().trim()) }
    }

    private fun validate(code: String) {
        // Without an identification id, nothing is sent and no error is shown.
        val identificationId = model.identificationId ?: return
        val error = requireView().findViewById<TextView>(R.id.otp_validation_error)
        // Any earlier error is hidden before each new attempt.
        error.visibility = View.GONE
        disposables.add(
            repository.validate(identificationId, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (activity as? OtpNavigator)?.onOtpIdentified(identificationId) }, {
                    LogUtil.error(it, it.message)
                    // A code the server refuses is the customer's slip; anything else is the network's.
                    error.setText(if (it is HttpException && it.code() == 422) R.string.otp_invalid_code else R.string.otp_validate_error)
                    error.visibility = View.VISIBLE
                })
        )
    }

    override fun onDestroyView() {
        // Drops a reply that would otherwise touch views after they are gone.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_MODEL = "extra.otp.validation"

        @JvmStatic
        fun newInstance(model: OtpValidationModel) = OtpValidationFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_MODEL, model) }
        }
    }
}
