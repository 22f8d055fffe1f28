/*
 * Shows a finished transfer's receipt from the state in its arguments: icon, title, description,
 * type and three title-and-value pairs, plus a button labelled by the state. The button and the
 * back key both send DoneCommand to the host P2PActivity, so back never leads into the earlier
 * payment steps.
 */
package com.brasanor.magalupay.p2p.payment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brasanor.magalupay.p2p.payment.contract.P2PSuccess
import mz.backpress.BackHandler
import mz.p2p.Command
import mz.resources.R

/** The transfer's receipt; its button (or back: the money is gone) ends the screen. */
class P2PSuccessFragment : Fragment(), BackHandler {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.p2p_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val state = requireArguments().getParcelable<P2PSuccess.State>(ARG_STATE)!!
        view.findViewById<ImageView>(R.id.p2p_icon).setImageResource(state.icon)
        view.findViewById<TextView>(R.id.p2p_title).text = state.title
        view.findViewById<TextView>(R.id.p2p_description).text = state.description
        view.findViewById<TextView>(R.id.p2p_type).text = state.type
        // Each pair shows the title above the value; a null side is dropped, so a missing title
        // leaves just the value with no blank line, and when both are missing the view is empty.
        view.findViewById<TextView>(R.id.p2p_operation).text = listOfNotNull(state.operationTitle, state.operation).joinToString("\n")
        view.findViewById<TextView>(R.id.p2p_value).text = listOfNotNull(state.valueTitle, state.value).joinToString("\n")
        view.findViewById<TextView>(R.id.p2p_time).text = listOfNotNull(state.timeTitle, state.time).joinToString("\n")
        view.findViewById<Button>(R.id.p2p_done).apply {
            text = state.actionLabel
            setOnClickListener { handleBack() }
        }
    }

    /**
     * Serves both as the back handler and as the button's click, so the two exits behave the same.
     */
    override fun handleBack() = (requireActivity() as P2PActivity).output.onNext(Command.DoneCommand)

    companion object {
        private const val ARG_STATE = "state"

        fun create(state: P2PSuccess.State) = P2PSuccessFragment().apply { arguments = bundleOf(ARG_STATE to state) }
    }
}
