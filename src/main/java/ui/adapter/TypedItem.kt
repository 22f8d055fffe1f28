package ui.adapter

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
// A list entry that names its own view type.
interface TypedItem {
    val type: Int
}
