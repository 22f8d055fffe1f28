package shared.tabevents

/** A page of the addresses screen could not load its content. */
class TabsChangedEvent
