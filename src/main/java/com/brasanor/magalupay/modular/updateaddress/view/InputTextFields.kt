package com.brasanor.magalupay.modular.updateaddress.view

import android.widget.EditText
import com.brasanor.component.InputTextComponent
import mz.m9.FormField
import mz.resources.R
import shared.input.InputTextModel
import shared.input.InputTextType

/** The field's typed text. */
internal val InputTextComponent.text: String
    get() = findViewById<EditText>(R.id.txt_input_edit_text).text.toString()

/** Shows a form field (its error under it when [showError]). */
internal fun InputTextComponent.bind(field: FormField, showError: Boolean) =
    bind(InputTextModel(field.value, field.hint, type = InputTextType.ZIPCODE, errorMessage = if (showError) field.error else ""))
