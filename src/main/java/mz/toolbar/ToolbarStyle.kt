/*
 * ToolbarConfig defaults to CHILD, so screens get a back button unless they choose otherwise.
 */
package mz.toolbar

/** The toolbar's navigation button: none (a top screen), back (a child screen) or close (a modal). */
enum class ToolbarStyle {
    PARENT,
    CHILD,
    MODAL
}
