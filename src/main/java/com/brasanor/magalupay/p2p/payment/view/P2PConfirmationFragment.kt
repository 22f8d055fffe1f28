/*
 * Shows the recipient, account, phone and price of a transfer from a state passed in its
 * arguments, and reports the confirm tap to the hosting P2PActivity's output as ConfirmCommand.
 * Instances must come from create so that the state is in the bundle.
 */
package com.brasanor.magalupay.p2p.payment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brasanor.magalupay.p2p.payment.contract.P2PConfirmation
import mz.p2p.Command
import mz.resources.R

/** Who gets the money and how much, before it is sent. */
class P2PConfirmationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.p2p_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments survive recreation, so a rebuilt screen shows the same state; a missing state
        // throws here.
        val state = requireArguments().getParcelable<P2PConfirmation.State>(ARG_STATE)!!
        view.findViewById<TextView>(R.id.p2p_price).text = state.price
        view.findViewById<TextView>(R.id.p2p_name).text = state.name
        view.findViewById<TextView>(R.id.p2p_account).text = state.account
        view.findViewById<TextView>(R.id.p2p_phone).text = state.phone
        // The cast fails unless the host activity is a P2PActivity.
        view.findViewById<View>(R.id.p2p_confirm).setOnClickListener { (requireActivity() as P2PActivity).output.onNext(Command.ConfirmCommand) }
    }

    companion object {
        private const val ARG_STATE = "state"

        internal fun create(state: P2PConfirmation.State) = P2PConfirmationFragment().apply { arguments = bundleOf(ARG_STATE to state) }
    }
}
