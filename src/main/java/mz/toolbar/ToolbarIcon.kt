/*
 * Search, share and basket each take one of these, and each defaults to HIDDEN.
 */
package mz.toolbar

/** How a toolbar action shows: hidden, as a menu icon, or (search) as a rounded field. */
enum class ToolbarIcon {
    HIDDEN,
    MENU_ICON,
    CUPERTINO
}
