package mz.presenter

/** The register screen's lasting state: whether a registration is running. */
data class RegisterState(val isLoading: Boolean = false)
