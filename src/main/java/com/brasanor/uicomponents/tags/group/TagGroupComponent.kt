/*
 * Shows a list of tag items inside a RecyclerView, with clicks from both a tag adapter and a
 * secondary tag adapter forwarded to one relay that callers subscribe to. Spacing from the XML
 * attribute is added once at construction. setItems then installs a vertical LinearLayoutManager
 * and the shared adapter, and hands the list over.
 */
package com.brasanor.uicomponents.tags.group

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mz.adapter.AdapterProvider
import com.jakewharton.rxrelay2.PublishRelay
import mz.tagitems.TagAdapter
import mz.tagitems.TagItem
import mz.tagitems.TagSecondaryAdapter
import mz.tags.Styleable
import mz.tags.Tag
import mz.views.addSpaceDecoration

class TagGroupComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Built on first access, so no adapter exists until setItems runs. The click lambdas read
     * output only when a tag is tapped, after output has been initialized.
     */
    private val adapterLazy: Lazy<AdapterProvider<List<TagItem>>> = lazy {
        AdapterProvider(TagAdapter().withOnClick { output.accept(it) }, TagSecondaryAdapter().withOnClick { output.accept(it) })
    }

    private val adapterTag get() = adapterLazy.value

    init {
        if (attrs != null) {
            // Read only when inflated from XML. A missing attribute yields 0 spacing. The typed
            // array is recycled before the decoration is added.
            val a = context.obtainStyledAttributes(attrs, Styleable.custom_component_attributes, 0, 0)
            val padding = a.getDimensionPixelSize(Styleable.custom_component_attributes_divider_space, 0)
            a.recycle()
            // Only the top spacing comes from the divider_space attribute
            addSpaceDecoration(top = padding, orientation = 0)
        }
    }

    /**
     * PublishRelay delivers clicks only to current subscribers, with no replay, and never
     * terminates.
     */
    val output: PublishRelay<Tag.Action.Click> = PublishRelay.create<Tag.Action.Click>()

    fun setItems(items: List<TagItem>) {
        // Each call creates a fresh layout manager, which drops the previous scroll position,
        // while the adapter instance is reused.
        layoutManager = LinearLayoutManager(context)
        adapter = adapterTag
        with (adapterTag) {
            setItems(items)
        }
    }
}
