/*
 * Holds the tag models and the base view that draws them. A model carries the label, the colours
 * and optional extras; a component subclass supplies the container and label views that bind
 * fills. The Click action is what tag lists report back when a tag is tapped.
 */
package mz.tags

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import mz.drawable.getTintedDrawable
import mz.extensions.toStyledText
import mz.resources.R

/** A tag's built-in icon, or none (UNDEFINED: the tag's icon comes from its url, if any). */
enum class IconKind(@DrawableRes val icon: Int?) {
    UNDEFINED(null),
    INFO(R.drawable.ic_info)
}

/** A tag: its label (simple HTML), colours and the "see more" text some tags show. */
data class TagLongModel(
    val label: String,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int,
    val seeMoreText: String? = null
)

/** A tag of the older kind: label, colours and an icon (built in, or from a url). */
data class TagLegacyModel(
    val label: String,
    @ColorInt val textColor: Int,
    @ColorInt val backgroundColor: Int,
    val iconKind: IconKind = IconKind.UNDEFINED,
    val iconUrl: String? = null
)

/** What a group of tags reports. */
sealed class Tag {
    sealed class Action {
        /** The user tapped the tag with that label. */
        data class Click(val label: String) : Action()
    }
}

/** A tag's view: a container (its coloured background) holding the label. */
abstract class BaseTagComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses supply these views, and bind reads them, so they must exist before bind is
     * called.
     */
    abstract val tagContainer: LinearLayout
    abstract val tagLabel: TextView

    open fun bind(model: TagLongModel) {
        // The label is parsed as styled text, so markup in it appears as formatting, not as
        // literal tags.
        tagLabel.text = model.label.toStyledText()
        tagLabel.setTextColor(model.textColor)
        // The background drawable is tinted with the model's colour on every bind, so the fill
        // colour always comes from the model.
        tagContainer.background = resources.getTintedDrawable(R.drawable.benefit_background, model.backgroundColor)
    }
}
