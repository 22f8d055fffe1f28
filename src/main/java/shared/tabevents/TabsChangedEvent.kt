package shared.tabevents

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** A page of the addresses screen could not load its content. */
class TabsChangedEvent
