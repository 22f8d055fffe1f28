package mz.components

/** The kind of a full-screen state (info state / permission screens); parcelled by name. */
enum class StateType {
    INFO,
    SUCCESS,
    WARNING,
    ERROR,
    /** A screen's tabs as the home opens them. */
    HOME
}
