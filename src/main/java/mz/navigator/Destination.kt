/*
 * Where the home can open, each with its tab index; ORDERS and NOTIFICATIONS carry -1, outside the
 * 0–4 range of the others.
 */
package mz.navigator

// Where the newer home opens on ("redirection.launchIntent").
enum class Destination(val tabIndex: Int) {
    HOME(0),
    CATALOG(1),
    WISHLIST(2),
    BASKET(3),
    MENU(4),
    ORDERS(-1),
    NOTIFICATIONS(-1)
}
