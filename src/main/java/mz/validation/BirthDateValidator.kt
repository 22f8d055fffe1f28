/*
 * Wraps the legacy UserAgeValidator: the date string goes to a new validator, and its
 * AgeValidation is mapped onto BirthDateResult.
 */
package mz.validation

import com.brasanor.mlapp.legacy.bean.AgeValidation
import com.brasanor.mlapp.legacy.util.validators.UserAgeValidator

/** The outcome of checking a birth date typed as dd/MM/yyyy. */
enum class BirthDateResult { VALID, INVALID_MIN_AGE, INVALID_MAX_AGE, INVALID_OTHER }

/** The app's age rule (UserAgeValidator: 18 to 99 years), for the Kotlin forms. */
class BirthDateValidator {
    /**
     * Any AgeValidation value besides the three listed ends as INVALID_OTHER.
     */
    fun validate(date: String): BirthDateResult = when (UserAgeValidator().validate(date)) {
        AgeValidation.VALID -> BirthDateResult.VALID
        AgeValidation.INVALVID_MIN_AGE -> BirthDateResult.INVALID_MIN_AGE
        AgeValidation.INVALVID_MAX_AGE -> BirthDateResult.INVALID_MAX_AGE
        else -> BirthDateResult.INVALID_OTHER
    }
}
