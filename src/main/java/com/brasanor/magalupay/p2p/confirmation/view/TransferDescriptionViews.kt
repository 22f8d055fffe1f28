package com.brasanor.magalupay.p2p.confirmation.view

import com.brasanor.component.InputTextComponent
import com.brasanor.component.PrimaryButtonComponent
import shared.input.InputTextModel

/** The message screen's input: a multi-line text, set once (typing is not overwritten). */
internal fun InputTextComponent.setInputText(text: String) =
    bind(InputTextModel(text = text, hint = context.getString(mz.resources.R.string.message), lines = 3))

/** The message screen's button goes on only when the message may be sent. */
internal fun PrimaryButtonComponent.applyState(enabled: Boolean) = updateEnabledState(enabled)
