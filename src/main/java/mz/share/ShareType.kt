package mz.share

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
enum class ShareType {
    SELLER,
    SELECTION
}
