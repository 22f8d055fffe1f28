package mz.component

import com.brasanor.component.InputPinComponent.PinMode

/** A PIN input: how many digits, what is typed, its colours, and whether it takes input. */
data class PinInputModel(
    val length: Int,
    val text: String = "",
    val pinType: PinMode = PinMode.NEGATIVE,
    val mode: PinMode = PinMode.NEGATIVE,
    val enabled: Boolean = true
)

/** A title's text. */
data class TitleModel(val title: String)
