/*
 * A tag view built on BaseTagComponent that hands the base class its root and label through lazy
 * overrides and adds a "see more" label. bind lets the base class apply the shared model first. It
 * then shows the see-more label only for non-blank seeMoreText, coloring its text and its trailing
 * chevron with the model's text color.
 */
package com.brasanor.uicomponents.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import mz.drawable.getTintedDrawable
import mz.tags.BaseTagComponent
import mz.tags.R
import mz.tags.TagLongModel
import mz.view.then
import mz.view.visibleWhen

class TagLongComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseTagComponent(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup waits until first use, after init has inflated the layout; an eager initializer
     * would run before init and find nothing.
     */
    override val tagContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.tag_long_root) }
    override val tagLabel: TextView by lazy { findViewById<TextView>(R.id.tag_long_label) }
    private val tagLongSeeMoreLabel: TextView by lazy { findViewById<TextView>(R.id.tag_long_see_more_label) }


    init {
        LayoutInflater.from(context).inflate(R.layout.tag_long_component, this, true)
    }

    private fun setChevronIcon(@ColorInt color: Int) {
        val chevronRight = context.resources.getTintedDrawable(R.drawable.ic_tags_chevron_right, color)

        tagLongSeeMoreLabel.apply {
            // The chevron goes in the right-hand slot at its intrinsic size, so it trails the
            // see-more text.
            setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    chevronRight,
                    null
            )
        }
    }

    override fun bind(model: TagLongModel) {
        super.bind(model)

        with(tagLongSeeMoreLabel) {
            visibleWhen { !model.seeMoreText.isNullOrBlank() }.then {
                it.setTextColor(model.textColor)
                setChevronIcon(model.textColor)
            }
        }
    }
}
