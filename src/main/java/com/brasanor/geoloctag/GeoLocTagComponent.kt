/*
 * Shows a tag made of a label and an icon, both taking the model's color, and inflates its own
 * layout into itself when constructed. bindModel fills the label and hands the icon to loadIcon,
 * which requests the image from the model's URL and then tints it. Child views are found through
 * getCachedView, so each id is looked up with findViewById at most once while the view exists.
 */
package com.brasanor.geoloctag

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import mz.extensions.toDisplayText
import mz.geoloctag.GeoLocTagIds
import mz.geoloctag.GeoLocTagLayouts
import mz.geoloctag.GeoLocTagModel
import mz.image.request

class GeoLocTagComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Maps a view id to the child found for it; filled only by getCachedView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Attaches the inflated layout to this view, so the children bindModel looks up exist from
     * construction on.
     */
    init {
        LayoutInflater
            .from(context)
            .inflate(GeoLocTagLayouts.geo_loc_tag_layout, this, true)
    }

    private fun loadIcon(imageView: ImageView, model: GeoLocTagModel) {
        imageView.request {
            url(model.iconUrl)
            build()
        }
        // The tint is set straight away, separately from the image request, so it applies to
        // whatever the request later puts into the view.
        imageView.setColorFilter(model.color)
    }

    /**
     * The label is looked up twice, but the second lookup comes from viewCache.
     */
    fun bindModel(model: GeoLocTagModel) {
        (getCachedView(GeoLocTagIds.label) as TextView).text = model.label.toDisplayText()
        (getCachedView(GeoLocTagIds.label) as TextView).setTextColor(model.color)

        loadIcon(getCachedView(GeoLocTagIds.icon) as ImageView, model)
    }

    // Looks a child view up once and keeps it by id; missing views are not cached.
    fun getCachedView(
        @IdRes id: Int
    ): View? {
        return viewCache.getOrPut(id) {
            // The return here leaves getCachedView with null before getOrPut stores anything, so a
            // later call searches again.
            findViewById<View>(id) ?: return null
        }
    }
}
