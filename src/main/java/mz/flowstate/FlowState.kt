/*
 * Describes one flow screen for the flow-state component, with null for the texts and buttons it
 * leaves out, and lists the commands a tap on each element reports.
 */
package mz.flowstate

import com.brasanor.component.imageview.view.ImageView
import mz.component.ButtonModel

/**
 * A step of a flow (com.brasanor.component.flowstate.FlowStateComponent): an image, a balloon
 * with a title, a description and up to two actions, and up to two buttons; a missing text or
 * button is not shown.
 */
data class FlowState(
    val image: ImageView.ComponentModel,
    val title: CharSequence,
    val description: CharSequence,
    val balloonActionText: CharSequence? = null,
    val balloonSecondaryActionText: CharSequence? = null,
    val primaryButton: ButtonModel? = null,
    val secondaryButton: ButtonModel? = null
) {
    /** What the user tapped. */
    sealed class Command {
        /**
         * Objects: a command carries no data and compares by identity.
         */
        object Primary : Command()
        object Secondary : Command()
        object BalloonAction : Command()
        object BalloonSecondaryAction : Command()
    }
}
