/*
 * Checks that the register presenter's `validate` returns null for a correct form, and otherwise
 * returns the first fault in field order: CPF, birth date, password confirmation, phone, privacy.
 * Each case changes one field from the valid form. Where two fields are wrong, the expected error
 * shows which fault wins.
 */
package mz.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import mz.actions.RegisterAction;
import mz.actions.ValidateError;

/** The register form's checks: the first fault, in the order the fields are shown, is the one told. */
@RunWith(BackendTestRunner.class)
public class RegisterValidationTest {

    private final RegisterPresenter presenter = new RegisterPresenter();

    @Test
    public void theFirstFaultInFieldOrderIsTold() {
        // The valid form: a CPF, a 1990 birth date, the same password twice, an eleven-digit
        // phone, and privacy accepted.
        assertNull(presenter.validate(form("52998224725", "10/05/1990", "segredo1", "segredo1", "11987654321", true)));
        // a wrong CPF is told before a mismatched password
        assertEquals(ValidateError.CpfInvalid, presenter.validate(form("52998224726", "10/05/1990", "segredo1", "outra", "11987654321", true)));
        // A 2020 birth date is too recent.
        assertEquals(ValidateError.BirthMinimum, presenter.validate(form("52998224725", "10/05/2020", "segredo1", "segredo1", "11987654321", true)));
        // The three-digit phone is also wrong, so this shows the password mismatch is told before
        // the phone.
        assertEquals(ValidateError.PasswordMismatch, presenter.validate(form("52998224725", "10/05/1990", "segredo1", "segredo2", "119", true)));
        // Six digits are too few for a phone.
        assertEquals(ValidateError.PhoneIncorrect, presenter.validate(form("52998224725", "10/05/1990", "segredo1", "segredo1", "119876", true)));
        assertEquals(ValidateError.PrivacyNotAccepted, presenter.validate(form("52998224725", "10/05/1990", "segredo1", "segredo1", "11987654321", false)));
    }

    private static RegisterAction.Submit form(String cpf, String birth, String password, String confirm, String phone, boolean privacy) {
        // The name and e-mail are fixed, so neither is ever the fault these cases check.
        return new RegisterAction.Submit(cpf, "Maria Souza", "maria.souza@example.com", birth, password, confirm, phone, privacy);
    }
}
