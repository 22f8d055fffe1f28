/*
 * Collects the amount to transfer, shows the state's error label when there is one, and sends the
 * typed text as SendMoneyCommand on continue. Back goes straight out when the field is blank;
 * otherwise a dialog asks before sending CloseCommand. The state comes from create's bundle, and
 * the host must be a P2PActivity.
 */
package com.brasanor.magalupay.p2p.payment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brasanor.magalupay.p2p.payment.contract.P2PSendMoney
import mz.backpress.BackHandler
import mz.p2p.Command
import mz.resources.R

/** The value to send: continue hands it on; leaving with a value typed asks first. */
class P2PSendMoneyFragment : Fragment(), BackHandler {

    /**
     * Read again from the arguments on each use, so it always reflects the state the fragment was
     * created with.
     */
    private val state get() = requireArguments().getParcelable<P2PSendMoney.State>(ARG_STATE)!!
    private val output get() = (requireActivity() as P2PActivity).output
    private lateinit var input: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.p2p_send_money, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field starts from the state's input each time the view is built.
        input = view.findViewById<EditText>(R.id.p2p_value).apply { setText(state.input) }
        view.findViewById<TextView>(R.id.p2p_value_error).apply {
            text = state.errorLabel
            visibility = if (state.errorLabel == null) View.GONE else View.VISIBLE
        }
        view.findViewById<Button>(R.id.p2p_continue).setOnClickListener { output.onNext(Command.SendMoneyCommand(input.text.toString())) }
        // A state that asks for the exit dialog runs the back flow at once; with a blank field
        // that sends BackCommand instead of showing a dialog.
        if (state.showExitDialog) handleBack()
    }

    override fun handleBack() {
        if (input.text.isBlank()) {
            output.onNext(Command.BackCommand)
            return
        }
        // Yes sends CloseCommand; No only dismisses the dialog, so nothing is sent and the typed
        // value stays.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.p2p_exit)
            .setPositiveButton(R.string.p2p_exit_yes) { _, _ -> output.onNext(Command.CloseCommand) }
            .setNegativeButton(R.string.p2p_exit_no, null)
            .show()
    }

    companion object {
        private const val ARG_STATE = "state"

        internal fun create(state: P2PSendMoney.State) = P2PSendMoneyFragment().apply { arguments = bundleOf(ARG_STATE to state) }
    }
}
