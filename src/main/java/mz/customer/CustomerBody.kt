package mz.customer

/** The personal data the profile screen saves; the password is the current one, which confirms the change. */
data class CustomerBody(
    val name: String,
    val document: String,
    val email: String?,
    val phoneAreaCode: String?,
    val phoneNumber: String?,
    val birthDate: String?,
    val password: String
)
