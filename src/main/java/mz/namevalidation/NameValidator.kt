/*
 * Wraps CustomerNameValidator and builds a new one for each check.
 */
package mz.namevalidation

import com.brasanor.mlapp.legacy.util.validators.CustomerNameValidator

/** Checks a person's name with the app's customer-name rule. */
class NameValidator {
    fun isValidName(name: String): Boolean = CustomerNameValidator().validate(name)
}
