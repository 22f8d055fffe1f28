/*
 * The terms shared by info-state screens: the kind of situation, the Commands a screen reports
 * back and the analytics hit it records.
 */
package common.infostate

/** The kind of situation an info-state screen tells about. */
enum class InfoType {
    Info,
    Error,
    Success,
    Warning
}

/**
 * What an info-state screen reports: its primary button (PhoneEvent) or secondary button
 * (CloseEvent) was pressed, with the screen's action; the back button; the info link.
 */
sealed class Command : mz.infostate.InfoStateOutput {
    /**
     * Every accessor (event, eventType, key, id, type) returns the same value, so each reader can
     * use the name it expects.
     */
    data class PhoneEvent(val value: String) : Command(), mz.infostate.InfoStateOutput.PhoneOutput {
        override val event get() = value
        /** The screen's action, as the account-opening steps read it. */
        val eventType get() = value
        val key get() = value
        val id get() = value
        val type get() = value
        fun eventType() = value
    }
    data class CloseEvent(val value: String) : Command(), mz.infostate.InfoStateOutput.CloseOutput {
        val eventType get() = value
        val key get() = value
        val id get() = value
        val type get() = value
    }
    /**
     * Unlike its siblings, it implements no InfoStateOutput subtype.
     */
    data class InfoEvent(val value: String) : Command()
    /**
     * A single object, so every back press is the same instance and compares equal.
     */
    object BackEvent : Command(), mz.infostate.InfoStateOutput.BackOutput
    /** A click outside the component's buttons, as the terms step reads it; InfoStateComponent reports none. */
    interface ClickEvent
}

/** An analytics hit of an info-state screen: shown, or a button clicked. */
data class TrackerEvent(val type: InfoType?, val title: String, val action: String, val label: String)
