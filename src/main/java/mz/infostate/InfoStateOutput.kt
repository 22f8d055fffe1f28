/*
 * Marker types that sort the info state's outputs into back, primary button and close; only
 * PhoneOutput carries data, the action code.
 */
package mz.infostate

/**
 * What an info state reports, as the P2P screen reads it: the info state component's events (common.infostate.Command)
 * are these outputs; [PhoneOutput.event] is the primary button's action.
 */
interface InfoStateOutput {
    interface BackOutput : InfoStateOutput
    interface PhoneOutput : InfoStateOutput {
        val event: String
    }
    interface CloseOutput : InfoStateOutput
}
