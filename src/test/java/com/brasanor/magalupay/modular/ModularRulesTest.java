/*
 * Drives the modular account-opening and contact-registration flows through ModularActivity and
 * checks that each step's rules stop the user. The first test fills the basic-info step with an
 * under-age birth date. The second enters a malformed e-mail and then an address the test backend
 * reports as taken. Each flow is started by its id through open. The step, type and current
 * helpers from ModularFlowJobTest wait for a named fragment, fill its fields and read the current
 * step. AppIdle lets validation and backend answers run between actions.
 */
package com.brasanor.magalupay.modular;

import static com.brasanor.magalupay.modular.ModularFlowJobTest.step;
import static com.brasanor.magalupay.modular.ModularFlowJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasanor.magalupay.modular.navigation.graph.view.ModularActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** The rules the account-opening steps check before (and as the server does) going on. */
@RunWith(BackendTestRunner.class)
public class ModularRulesTest {

    @Test
    public void aBirthDateOfSomeoneUnder18ShowsItsMessageAndStays() {
        ModularActivity activity = open("abertura-conta");
        View basicInfo = step(activity, "BasicInfoFragment");
        type(basicInfo, R.id.field_name, "Ana");
        type(basicInfo, R.id.field_lastname, "Souza");
        // Today's date in dd/MM/yyyy is an age of zero, under the 18-year minimum on any run day;
        // Locale.ROOT keeps the digits and separators the same whatever the device locale.
        type(basicInfo, R.id.field_date, new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ROOT).format(new java.util.Date()));
        type(basicInfo, R.id.field_mother_name, "Maria Souza");
        basicInfo.findViewById(R.id.form_action).performClick();
        // The click's validation has to run before the error view is read.
        AppIdle.settle();

        // The message lives inside the date field's own bottom error view, so it is looked up
        // under field_date rather than anywhere in the step.
        TextView error = basicInfo.findViewById(R.id.field_date).findViewById(R.id.bottom_error_message).findViewById(R.id.textMessage);
        assertEquals("É preciso ter 18 anos ou mais para abrir a conta", error.getText().toString());
        // Still being on BasicInfoFragment shows the rule blocks navigation, not just that it
        // prints text.
        assertEquals("BasicInfoFragment", ModularFlowJobTest.current(activity).getClass().getSimpleName());
    }

    @Test
    public void anInvalidEmailDisablesConfirmWithItsMessageAndATakenOneShowsTheServersMessage() {
        ModularActivity activity = open("cadastro-contato");
        // The CPF step is confirmed as given, only to reach the e-mail step.
        step(activity, "CpfValidatorFragment").findViewById(R.id.cpf_validator_confirm).performClick();
        View email = step(activity, "EmailInfoFragment");
        // Choosing "not my e-mail" is what lets a different address be typed into the input.
        email.findViewById(R.id.email_info_not_my_email).performClick();
        AppIdle.settle();
        EditText input = email.findViewById(R.id.email_info_input_layout);
        // "ana@example" is not a well-formed address, so the warning shows and confirm is disabled
        // before anything is sent.
        input.setText("ana@example");
        AppIdle.settle();
        assertTrue(email.findViewById(R.id.email_info_email_not_valid).isShown());
        assertFalse(email.findViewById(R.id.email_info_confirm).isEnabled());

        // A well-formed address clears the warning; from here the refusal can only come from the
        // server when confirm is pressed.
        input.setText("joao@example.com");
        AppIdle.settle();
        assertFalse(email.findViewById(R.id.email_info_email_not_valid).isShown());
        email.findViewById(R.id.email_info_confirm).performClick();
        View info = email.findViewById(R.id.email_info_info_state);
        // until polls until the info state is shown, since the server's answer arrives after the
        // click rather than within one settle.
        AppIdle.until(info::isShown);
        assertEquals("Este e-mail já está em uso por outra conta.", ((TextView) info.findViewById(R.id.txt_description_status)).getText().toString());
    }

    /**
     * Starts ModularActivity by class name with the flow id in the "id" extra and returns the
     * activity AppDriver reports as current.
     */
    private static ModularActivity open(String flow) {
        return AppDriver.start(new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.brasanor.magalupay.modular.navigation.graph.view.ModularActivity").putExtra("id", flow)).current();
    }
}
