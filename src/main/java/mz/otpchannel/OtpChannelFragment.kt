/*
 * Shows the channel step of the one-time-code flow. The model in its arguments gives the texts and
 * one button per channel, and a tap sends the code through OtpRepository. On success, the
 * validation model that comes back goes to the OtpNavigator host, which shows the next step.
 */
package mz.otpchannel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brasanor.mlapp.account.otp.models.OtpChannelModel
import com.brasanor.mlapp.account.otp.source.OtpRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mz.logging.LogUtil
import mz.otpnavigation.OtpNavigator
import mz.resources.R

/** The first one-time-code step: the customer picks where the code goes; the code is sent there. */
class OtpChannelFragment : Fragment() {

    private val repository by lazy { OtpRepository() }
    private val disposables = CompositeDisposable()

    /**
     * Read lazily from the arguments; the !! throws on first use if the fragment was built without
     * newInstance.
     */
    private val model: OtpChannelModel by lazy { requireArguments().getParcelable<OtpChannelModel>(EXTRA_MODEL)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_otp_channel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.otp_title).text = model.title
        view.findViewById<TextView>(R.id.otp_text).text = model.text
        val options = view.findViewById<LinearLayout>(R.id.otp_channels)
        model.options.forEach { channel ->
            val button = layoutInflater.inflate(R.layout.item_otp_channel, options, false) as Button
            button.text = channel.descriptionText
            // Each button captures its own channel, so a tap sends to the channel that button
            // shows.
            button.setOnClickListener { send(channel) }
            options.addView(button)
        }
    }

    private fun send(channel: OtpChannelModel.Channel) {
        val error = requireView().findViewById<TextView>(R.id.otp_error)
        // Hidden at each tap so a past failure does not linger while the new request runs.
        error.visibility = View.GONE
        disposables.add(
            repository.send(model.origin, channel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (activity as? OtpNavigator)?.showOtpValidation(it) }, {
                    LogUtil.error(it, it.message)
                    error.setText(R.string.otp_send_error)
                    error.visibility = View.VISIBLE
                })
        )
    }

    override fun onDestroyView() {
        // Clearing here drops any reply that arrives after the view is gone, since both callbacks
        // touch views.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_MODEL = "extra.otp.channels"

        @JvmStatic
        fun newInstance(model: OtpChannelModel) = OtpChannelFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_MODEL, model) }
        }
    }
}
