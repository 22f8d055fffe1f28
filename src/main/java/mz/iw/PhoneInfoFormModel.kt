package mz.iw

import mz.component.ButtonModel

/** The phone step's form: the number, its buttons (no secondary one while typing), and whether it is being typed. */
data class PhoneInfoFormModel(
    val phone: String,
    val primaryButton: ButtonModel,
    val secondaryButton: ButtonModel?,
    val isPhoneEditable: Boolean
)
