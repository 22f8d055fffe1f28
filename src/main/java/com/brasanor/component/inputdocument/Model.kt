package com.brasanor.component.inputdocument

/**
 * A document (CPF) to confirm: its last eight digits are shown, the first three are typed into the rects
 * ([firstDigits]: one character a rect, a space for an empty one).
 */
data class Model(
    val document: String,
    val firstDigits: String = "   ",
    val hasError: Boolean = false,
    val isReadOnly: Boolean = false
)
