/*
 * Inflates the topic row layout into itself when constructed, then fills it from an
 * OrientationTopic on bind. Because bind only sets texts, the same view can be rebound to another
 * topic.
 */
package mz.orientationtopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import mz.orientationmodel.OrientationTopic
import mz.resources.R
import mz.viewext.applyText

/** A topic of an orientation as a row: its title, and its text when it has one. */
class OrientationTopicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
        // Vertical orientation is set before inflating, and attachToRoot is true, so the inflated
        // content goes straight into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.orientation_topic_item, this, true)
    }

    fun bind(topic: OrientationTopic) {
        findViewById<TextView>(R.id.orientation_topic_title).applyText(topic.title)
        // Topics without a description hand applyText a null.
        findViewById<TextView>(R.id.orientation_topic_description).applyText(topic.description)
    }
}
