package mz.model

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
interface KeyValue {
    val key: String?
    val value: String?
}
