/*
 * Two adapter delegates share one list of TagItem rows. Each claims the positions of its own
 * subtype, creates its tag view at full width and binds the row's model to it. A tap on either
 * kind sends a click action carrying the tag's label to the listener set with withOnClick, which
 * does nothing until one is set. Added together to one delegation manager, they cover every row of
 * a mixed list.
 */
package mz.tagitems

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.uicomponents.tags.TagLongComponent
import com.brasanor.uicomponents.tags.TagShortLegacyComponent
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import mz.tags.Tag
import mz.tags.TagLegacyModel
import mz.tags.TagLongModel

/** A row of a tag group: a main tag or a secondary (older kind) one. */
sealed class TagItem {
    data class Main(val model: TagLongModel) : TagItem()
    data class Secondary(val model: TagLegacyModel) : TagItem()
}

/**
 * One generic holder serves both views; each delegate casts its view back to the type it created.
 */
private class Holder<V : android.view.View>(val view: V) : RecyclerView.ViewHolder(view)

/**
 * Gives the view list layout params of full width and wrapped height, because a view created in
 * code has none.
 */
private fun ViewGroup.wide(view: android.view.View) = view.apply {
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** The main tags, as TagLongComponents; a tap goes to the [withOnClick] listener. */
class TagAdapter : AdapterDelegate<List<TagItem>>() {

    /**
     * Does nothing until withOnClick replaces it. withOnClick returns the delegate, so the call
     * can be chained where the delegate is registered.
     */
    private var onClick: (Tag.Action.Click) -> Unit = {}

    fun withOnClick(listener: (Tag.Action.Click) -> Unit) = apply { onClick = listener }

    /**
     * Rows are chosen by subtype, so the two delegates never both claim the same row.
     */
    override fun isForViewType(items: List<TagItem>, position: Int) = items[position] is TagItem.Main

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(parent.wide(TagLongComponent(parent.context)))

    override fun onBindViewHolder(items: List<TagItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // These casts hold because isForViewType routes only Main rows to this delegate, and the
        // holders are the ones it created.
        val model = (items[position] as TagItem.Main).model
        val tag = (holder as Holder<*>).view as TagLongComponent
        tag.bind(model)
        // The listener is set again on each bind, so a reused view reports the label of the row it
        // now shows.
        tag.setOnClickListener { onClick(Tag.Action.Click(model.label)) }
    }
}

/** The secondary tags, as TagShortLegacyComponents; a tap goes to the [withOnClick] listener. */
class TagSecondaryAdapter : AdapterDelegate<List<TagItem>>() {

    private var onClick: (Tag.Action.Click) -> Unit = {}

    fun withOnClick(listener: (Tag.Action.Click) -> Unit) = apply { onClick = listener }

    override fun isForViewType(items: List<TagItem>, position: Int) = items[position] is TagItem.Secondary

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        Holder(parent.wide(TagShortLegacyComponent(parent.context)))

    override fun onBindViewHolder(items: List<TagItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Mirrors the main delegate for Secondary rows and the legacy short component.
        val model = (items[position] as TagItem.Secondary).model
        val tag = (holder as Holder<*>).view as TagShortLegacyComponent
        tag.bind(model)
        tag.setOnClickListener { onClick(Tag.Action.Click(model.label)) }
    }
}
