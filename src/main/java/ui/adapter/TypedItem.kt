/*
 * Implementers return the Int that an adapter can use to choose a view.
 */
package ui.adapter

// A list entry that names its own view type.
interface TypedItem {
    val type: Int
}
