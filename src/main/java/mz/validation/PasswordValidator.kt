/*
 * Checks a password with a new legacy PasswordValidator on each call and returns its answer.
 */
package mz.validation

/** The app's password rule (legacy PasswordValidator), as base.legacy's ChangePasswordActivity asks it. */
class PasswordValidator {
    fun isValid(password: String): Boolean = com.brasanor.mlapp.legacy.util.validators.PasswordValidator().validate(password)
}
