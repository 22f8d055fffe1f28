/*
 * Strips a CPF's mask before validating, so masked and bare input are both accepted.
 */
package mz.cpfvalidation

import com.brasanor.mlapp.legacy.util.validators.CPFValidator
import mz.mask.MaskUtils

/** Checks a CPF, typed with or without its mask, with the app's CPF validator. */
class CpfValidator {
    fun isValidCpf(cpf: String): Boolean = CPFValidator().validate(MaskUtils.unmask(cpf))
}
