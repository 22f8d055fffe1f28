package mz.emailmodel

import mz.component.ButtonModel

/** The e-mail step's content: the address, its buttons, and whether it is being typed. */
data class EmailInfoData(
    val email: String,
    val confirmButton: ButtonModel,
    val notMyEmailButton: ButtonModel,
    val editable: Boolean
)
