/*
 * Displays a title and a body text passed in as navigation arguments. A header button closes the
 * screen by popping the back stack.
 */
package com.brasanor.magalupay.modular.terms.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import mz.termsargs.TermsContentFragmentArgs
import mz.termsresources.TermsDrawables
import mz.termsresources.TermsIds
import mz.termsresources.TermsLayouts
import mz.viewbinding.viewBindingId
import mz.viewextensions.invisible
import mz.views.show

class TermsContentFragment : Fragment() {

    private val args by navArgs<TermsContentFragmentArgs>()

    private val back by viewBindingId<ImageButton>(TermsIds.btn_back)
    private val title by viewBindingId<TextView>(TermsIds.title)
    private val image by viewBindingId<ImageView>(TermsIds.img_logo)
    private val content by viewBindingId<TextView>(TermsIds.content)

    /**
     * These read through args on each access. Either value may be null, and a null value leaves
     * the matching TextView with the text the layout gives it.
     */
    private val titleArg get() = args.title
    private val contentArg get() = args.content

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Runs in onViewCreated because the bound views only exist after onCreateView has inflated
        // the layout.
        contentArg?.let {
            content.text = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(TermsLayouts.fragment_terms_content, container, false)

    /**
     * Hides the logo and swaps the back icon for a close icon. It shows the title view even when
     * no title argument was given.
     */
    private fun setupView() {
        image.invisible()
        back.setImageResource(TermsDrawables.ic_close)
        titleArg?.let {
            title.text = it
        }
        title.show()
        back.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
