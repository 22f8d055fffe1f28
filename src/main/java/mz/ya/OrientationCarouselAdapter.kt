/*
 * Gives a ViewPager2 one OrientationPageFragment per CarouselItem. The adapter stores each item in
 * the fragment's arguments under ITEM, and the fragment reads it back once its view exists to fill
 * the picture, title and description.
 */
package mz.ya

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import mz.ab.CarouselItem
import mz.resources.R

/** The orientation carousel's pages, one fragment each. */
class OrientationCarouselAdapter(activity: FragmentActivity, private val items: List<CarouselItem>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount() = items.size

    /**
     * Passing the item through arguments rather than a constructor keeps it when the system
     * recreates the fragment; the page reads it back as a Parcelable.
     */
    override fun createFragment(position: Int): Fragment =
        OrientationPageFragment().apply { arguments = bundleOf(OrientationPageFragment.ITEM to items[position]) }
}

/** One page: the picture over its title and text. */
class OrientationPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.component_orientation_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an item the page keeps its views as inflated.
        val item = requireArguments().getParcelable<CarouselItem>(ITEM) ?: return
        view.findViewById<ImageView>(R.id.orientation_page_image).setImageResource(item.image)
        view.findViewById<TextView>(R.id.orientation_page_title).text = item.title
        view.findViewById<TextView>(R.id.orientation_page_description).text = item.description
    }

    companion object {
        const val ITEM = "item"
    }
}
