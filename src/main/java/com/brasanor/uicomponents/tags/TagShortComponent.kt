/*
 * The simplest BaseTagComponent: it only inflates its layout and gives the base class that
 * layout's root and label, so all binding comes from the base class.
 */
package com.brasanor.uicomponents.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import mz.tags.BaseTagComponent
import mz.tags.R

class TagShortComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseTagComponent(context, attrs, defStyleAttr) {

    /**
     * These are lazy so the lookups run after init has inflated the layout.
     */
    override val tagContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.tag_short_root) }
    override val tagLabel: TextView by lazy { findViewById<TextView>(R.id.tag_short_label) }

    init {
        LayoutInflater.from(context).inflate(R.layout.tag_short_component, this, true)
    }
}
