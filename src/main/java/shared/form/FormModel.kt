package shared.form

import shared.input.InputTextModel

/** The basic-info form: each field's model, whether it is bound anew (its text put in), and the button's state. */
data class FormModel(
    val firstNameModel: InputTextModel,
    val firstNameEnabled: Boolean,
    val lastNameModel: InputTextModel,
    val lastNameEnabled: Boolean,
    val birthDateModel: InputTextModel,
    val birthDateEnabled: Boolean,
    val motherNameModel: InputTextModel,
    val motherNameEnabled: Boolean,
    val confirmEnabled: Boolean
)
