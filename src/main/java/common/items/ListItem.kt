package common.items

import java.io.Serializable

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
interface ListItem : Serializable
