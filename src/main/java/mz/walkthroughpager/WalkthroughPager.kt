package mz.walkthroughpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brasanor.component.imageview.view.ImageViewComponent
import com.brasanor.component.walkthrough.model.Walkthrough
import io.reactivex.subjects.Subject
import mz.viewext.applyText
import mz.walkthroughresources.R

/** A page of the walkthrough: its picture, texts and actions. */
class WalkthroughPage : Fragment() {

    /** What a page reports: its primary action (with the page's position) or its skip action. */
    sealed class UiEvent {
        data class NextClick(val position: Int, val action: String?) : UiEvent()
        object SkipClick : UiEvent()
    }

    internal var events: Subject<UiEvent>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.walkthrough_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val model = arguments.getParcelable<Walkthrough.ComponentModel>(MODEL) ?: return
        val position = arguments.getInt(POSITION)
        view.findViewById<ImageViewComponent>(R.id.walkthrough_image).apply {
            model.image?.let(::setModel)
            visibility = if (model.image == null) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.walkthrough_title).applyText(model.title)
        view.findViewById<TextView>(R.id.walkthrough_description).applyText(model.description)
        view.findViewById<TextView>(R.id.walkthrough_info).applyText(model.info)
        view.findViewById<Button>(R.id.walkthrough_primary_action).apply {
            applyText(model.primaryAction)
            setOnClickListener { events?.onNext(UiEvent.NextClick(position, model.primaryAction)) }
        }
        view.findViewById<Button>(R.id.walkthrough_secondary_action).apply {
            applyText(model.secondaryAction)
            setOnClickListener { events?.onNext(UiEvent.SkipClick) }
        }
    }

    companion object {
        private const val MODEL = "model"
        private const val POSITION = "position"

        fun newInstance(model: Walkthrough.ComponentModel, position: Int, events: Subject<UiEvent>) =
            WalkthroughPage().apply {
                arguments = bundleOf(MODEL to model, POSITION to position)
                this.events = events
            }
    }
}

/** The walkthrough's pages, each reporting to [events]. */
class WalkthroughPagerAdapter(
    parentFragment: Fragment,
    private val events: Subject<WalkthroughPage.UiEvent>,
    private val pages: List<Walkthrough.ComponentModel>
) : FragmentStateAdapter(parentFragment) {

    init {
        parentFragment.childFragmentManager.fragments
            .filterIsInstance<WalkthroughPage>()
            .forEach { it.events = events }
    }

    override fun getItemCount() = pages.size

    override fun createFragment(position: Int): Fragment = WalkthroughPage.newInstance(pages[position], position, events)
}
