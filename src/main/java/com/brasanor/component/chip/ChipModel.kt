/*
 * Defines what a chip shows and how it is styled, plus the click action that carries the chip's
 * whole model back. Both models are Serializable, and ChipModel can be only because its ChipStyle
 * is too.
 */
package com.brasanor.component.chip

import java.io.Serializable

/** The longest text a chip shows before it is cut with an ellipsis. */
enum class WordLength(val maxLength: Int) {
    SHORT(10),
    MEDIUM(20),
    LONG(30)
}

/** Colours and text appearance of a chip; null colours take the theme's slots, -1 keeps the text style. */
data class ChipStyle(
    val textAppearance: Int = -1,
    val textColor: Int? = null,
    val backgroundColor: Int? = null,
    val selectedTextColor: Int? = null,
    val selectedBackgroundColor: Int? = null
) : Serializable

/**
 * With the defaults, a chip is unselected, has no icon and uses MEDIUM, so text over 20 characters
 * is cut.
 */
data class ChipModel(
    val text: String,
    val selected: Boolean = false,
    val icon: String? = null,
    val wordLength: WordLength = WordLength.MEDIUM,
    val style: ChipStyle = ChipStyle()
) : Serializable

object Chip {
    sealed class Action {
        data class Click(val model: ChipModel) : Action()
    }
}
