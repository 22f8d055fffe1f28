/*
 * Checks a CPF with the Stella library, either formatted or as plain digits. Each public method
 * builds a fresh Stella validator in the chosen mode and stores it in the shared field before
 * performValidation reads it, so those two steps must stay in that order.
 */
package com.brasanor.mlapp.legacy.util.validators;

import br.com.caelum.stella.validation.InvalidStateException;

import com.brasanor.mlapp.utils.Preconditions;

public class CPFValidator {
    private br.com.caelum.stella.validation.CPFValidator validator;

    public boolean validateFormatted(String formattedCpf) {
        validator = new br.com.caelum.stella.validation.CPFValidator(true);

        return performValidation(formattedCpf);
    }

    public boolean validate(String plainCpf) {
        validator = new br.com.caelum.stella.validation.CPFValidator(false);

        return performValidation(plainCpf);
    }

    /**
     * Null or empty input returns false without calling Stella; an InvalidStateException from
     * assertValid also becomes false.
     */
    private boolean performValidation(String cpf) {
        try {
            if (!Preconditions.isNullOrEmpty(cpf)) {
                validator.assertValid(cpf);
                return true;
            }
        } catch (InvalidStateException e) {
            // invalid CPF, reported as false below
        }
        return false;
    }
}
