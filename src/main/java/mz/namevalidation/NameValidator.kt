package mz.namevalidation

import com.brasanor.mlapp.legacy.util.validators.CustomerNameValidator

/** Checks a person's name with the app's customer-name rule (k4e). */
class NameValidator {
    fun isValidName(name: String): Boolean = CustomerNameValidator().validate(name)
}
