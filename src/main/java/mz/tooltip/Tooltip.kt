/*
 * Holds a tooltip's text and the tap action that reports it back.
 */
package mz.tooltip

/** A tooltip card's text. */
data class TooltipModel(val text: String)

class Tooltip {
    /** The tooltip was tapped; it carries what it showed. */
    data class Action(val model: TooltipModel)
}
