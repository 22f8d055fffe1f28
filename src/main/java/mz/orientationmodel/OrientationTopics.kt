/*
 * Holds the plain data for an orientation screen and the actions that screen reports.
 * OrientationTopicsModel keeps every field private and exposes each one through a same-named
 * getter function, so callers read it by call, as model.title(). Equality and copy still come from
 * the data class.
 */
package mz.orientationmodel

import com.brasanor.component.imageview.view.ImageView
import mz.component.ButtonModel

/** What the orientation screen reports: back, or its button. */
sealed class OrientationAction {
    /**
     * Each action is an object, so it is one shared instance compared by identity.
     */
    object BackClickAction : OrientationAction()
    object ButtonClickAction : OrientationAction()
}

/** A topic of an orientation: its title and text. */
data class OrientationTopic(val title: CharSequence, val description: CharSequence? = null)

/**
 * An orientation screen (com.brasanor.component.orientationtopics.view.OrientationTopicsComponent):
 * toolbar title, icon, title and description, the topics under their heading, and the button.
 */
data class OrientationTopicsModel(
    private val toolbarTitle: CharSequence,
    private val iconModel: ImageView.ComponentModel,
    private val title: CharSequence?,
    private val description: CharSequence?,
    private val orientationDescription: CharSequence,
    private val topics: List<OrientationTopic>,
    private val buttonModel: ButtonModel
) {
    fun toolbarTitle() = toolbarTitle
    fun iconModel() = iconModel
    fun title() = title
    fun description() = description
    fun orientationDescription() = orientationDescription
    fun topics() = topics
    fun buttonModel() = buttonModel
}
