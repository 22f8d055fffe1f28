/*
 * Defines the events a PIN screen reports and the model it renders. PinModel keeps its fields
 * private and exposes them through accessor methods, while data class equality and copy still
 * cover all four.
 */
package mz.pin

import com.brasanor.component.InputPinComponent
import mz.component.PinInputModel
import mz.countdown.CountdownModel

/** What a PIN screen reports: the typed digits changed, or the code expired and a new one is asked for. */
sealed class PinEvent {
    data class PinEventInputChanged(val input: String) : PinEvent()
    object PinEventExpired : PinEvent()
}

/** A PIN screen: title, error message (none when null or empty), the code's countdown and the PIN fields. */
data class PinModel(
    private val title: String,
    private val errorMessage: String?,
    private val countdown: CountdownModel,
    private val pinInput: PinInputModel
) {
    fun title() = title
    fun errorMessage() = errorMessage
    fun countdown() = countdown
    fun pinInput() = pinInput
}
