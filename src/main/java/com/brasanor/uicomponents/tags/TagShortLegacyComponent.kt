/*
 * Renders a legacy tag model directly on a ConstraintLayout, without the BaseTagComponent base the
 * other tags use. bind shows the view only when the model has a known icon kind or an icon url. It
 * styles the label text, the text color and the tinted background. It shows the icon view only
 * when an icon can be resolved, preferring the kind's bundled resource over loading the url.
 */
package com.brasanor.uicomponents.tags

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import mz.drawable.getTintedDrawable
import mz.image.request
import mz.tags.IconKind
import mz.tags.R
import mz.tags.TagLegacyModel
import mz.extensions.toStyledText
import mz.view.then
import mz.view.visibleWhen

class TagShortLegacyComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tagShortLegacyContainer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.tag_legacy_root) }
    private val tagShortLegacyLabel: TextView by lazy { findViewById<TextView>(R.id.tag_legacy_label) }
    private val tagShortLegacyIcon: ImageView by lazy { findViewById<ImageView>(R.id.tag_legacy_icon) }

    init {
        LayoutInflater.from(context).inflate(R.layout.tag_short_legacy_component, this, true)
    }

    // An undefined kind without an icon url has nothing to show.
    private fun isRenderable(model: TagLegacyModel) =
        !(model.iconKind == IconKind.UNDEFINED && model.iconUrl.isNullOrEmpty())

    /**
     * A non-null resource from the icon kind wins, and the url is loaded only when the kind has
     * none. Either way the image is tinted with the label's text color.
     */
    private fun bindIcon(imageView: ImageView, model: TagLegacyModel) {
        model.iconKind.icon?.let {
            imageView.setImageResource(it)
            imageView.setColorFilter(model.textColor)
        } ?: model.iconUrl?.let {
            imageView.request {
                url(model.iconUrl)
                skipCache()
                dontAnimate()
            }
            imageView.setColorFilter(model.textColor)
        }
    }

    fun bind(model: TagLegacyModel) {

        visibleWhen { isRenderable(model) }
        then {
            tagShortLegacyLabel.apply {
                text = model.label.toStyledText()
                setTextColor(model.textColor)
            }

            tagShortLegacyContainer.apply {
                background = this@TagShortLegacyComponent.context.resources.getTintedDrawable(R.drawable.benefit_background, model.backgroundColor)
            }
        }

        with(tagShortLegacyIcon) {
            // This condition matches bindIcon's two branches, so a tag whose kind has no resource
            // and whose url is null or empty keeps its icon view hidden.
            visibleWhen { model.iconKind.icon != null || !model.iconUrl.isNullOrEmpty() }.then {
                bindIcon(it, model)
            }
        }
    }
}
