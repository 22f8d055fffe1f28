package mz.model

import mz.validation.InvalidField

/** The signed-in customer's personal data as the profile shows it (birth date as dd/MM/yyyy). */
data class ProfileData(
    val name: String,
    val email: String,
    val cpf: String,
    val areaCode: String? = null,
    val phone: String? = null,
    val birthDate: String? = null,
    val fieldErrors: List<InvalidField?>? = null
)
