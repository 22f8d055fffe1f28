/*
 * Runs the whole account-opening flow of the modular activity against the test backend and then
 * checks what the backend stored. Each step is found by the simple class name of the nav host's
 * primary navigation fragment and waited for until its view is shown. The test then drives that
 * step's fields, option groups, lists and buttons. Going back redraws a step's screen, so every
 * lookup starts again from the step's new view, and references taken earlier do not carry over.
 */
package com.brasanor.magalupay.modular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brasanor.magalupay.modular.navigation.graph.view.ModularActivity;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;
import com.brasanor.mlapp.testing.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import mz.resources.R;

/** Job: open the digital account and ask for the card, step by step, as the server's flow names the steps. */
@RunWith(BackendTestRunner.class)
public class ModularFlowJobTest {

    @Test
    public void theAccountOpeningFlowRunsFromItsStartToTheCardsLimit() {
        Context context = RuntimeEnvironment.getApplication();
        // The activity is named as a string, and the "id" extra picks which flow it runs.
        AppDriver app = AppDriver.start(new Intent().setClassName(context, "com.brasanor.magalupay.modular.navigation.graph.view.ModularActivity")
                .putExtra("id", "abertura-conta"));
        ModularActivity activity = app.current();

        View basicInfo = step(activity, "BasicInfoFragment");
        type(basicInfo, R.id.field_name, "Ana");
        type(basicInfo, R.id.field_lastname, "Souza");
        type(basicInfo, R.id.field_date, "10/05/1990");
        type(basicInfo, R.id.field_mother_name, "Maria Souza");
        basicInfo.findViewById(R.id.form_action).performClick();

        View email = step(activity, "EmailInfoFragment");
        // The email and phone steps open already filled with values that were not typed in this
        // run, so they are only checked and confirmed.
        assertEquals("ana@example.com", ((EditText) email.findViewById(R.id.email_info_input_layout)).getText().toString());
        email.findViewById(R.id.email_info_confirm).performClick();

        View phone = step(activity, "PhoneInfoFragment");
        assertEquals("(11) 91234-5678", ((EditText) phone.findViewById(R.id.phone_info_input_layout)).getText().toString());
        phone.findViewById(R.id.phone_info_confirm).performClick();

        View validation = step(activity, "PhoneValidationFragment");
        android.view.ViewGroup pins = validation.findViewById(R.id.input_pin);
        // The PIN input builds its six boxes after the step appears, so the test waits for the
        // count before writing one digit into each box.
        AppIdle.until(() -> pins.getChildCount() == 6);
        assertEquals("Digite o código que enviamos por SMS para (11) 91234-5678", ((TextView) validation.findViewById(R.id.txt_title)).getText().toString());
        String code = TestBackend.state().wallet.ops.phoneCode;
        assertNotEquals("00:00", ((TextView) validation.findViewById(R.id.txt_timer)).getText().toString()); // the resend waits its time
        for (int i = 0; i < code.length(); i++) ((EditText) pins.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        // The last digit moves the flow on to the nationality step. Going back from there rebuilds
        // the validation screen, so its PIN boxes are fetched again from the new view and filled a
        // second time.
        step(activity, "NationalityFragment").findViewById(R.id.btn_back).performClick(); // back a step: its screen is drawn anew
        android.view.ViewGroup pinsAgain = step(activity, "PhoneValidationFragment").findViewById(R.id.input_pin);
        AppIdle.until(() -> pinsAgain.getChildCount() == 6);
        for (int i = 0; i < code.length(); i++) ((EditText) pinsAgain.getChildAt(i)).setText(String.valueOf(code.charAt(i)));

        pick(step(activity, "NationalityFragment"), R.id.nationality_checkbox_group, 0, R.id.nationality_confirm);
        pick(step(activity, "IncomeInfoFragment"), R.id.income_info_checkbox_group, 1, R.id.info_income_confirm);
        // From professional data, two backs lead to income and then to nationality. Both are
        // answered again with the same choices before professional data is reached a second time.
        step(activity, "ProfessionalDataFragment").findViewById(R.id.btn_back).performClick(); // back two steps, each drawn anew
        step(activity, "IncomeInfoFragment").findViewById(R.id.btn_back).performClick();
        pick(step(activity, "NationalityFragment"), R.id.nationality_checkbox_group, 0, R.id.nationality_confirm);
        pick(step(activity, "IncomeInfoFragment"), R.id.income_info_checkbox_group, 1, R.id.info_income_confirm);
        pick(step(activity, "ProfessionalDataFragment"), R.id.professional_data_checkbox_group, 0, R.id.professional_data_confirm);

        // The new-address button opens UpdateAddressFragment. Backing out of it returns to the
        // address list, which must show one address before that address is clicked.
        step(activity, "SelectAddressFragment").findViewById(R.id.new_address).performClick(); // another address: its form, then back
        step(activity, "UpdateAddressFragment").findViewById(R.id.btn_back).performClick();
        RecyclerView list = step(activity, "SelectAddressFragment").findViewById(R.id.list);
        AppIdle.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        View dueDay = step(activity, "DueDayFragment");
        RecyclerView days = dueDay.findViewById(R.id.days_group);
        // Five due days are listed and the second one is clicked. The best-day value must read
        // "Dia 30" before the step is confirmed.
        AppIdle.until(() -> days.getChildCount() == 5);
        days.getChildAt(1).performClick();
        TextView bestDay = dueDay.findViewById(R.id.due_day_best_day_value);
        AppIdle.until(() -> "Dia 30".equals(bestDay.getText().toString()));
        dueDay.findViewById(R.id.due_day_confirm).performClick();

        View orientation = step(activity, "OrientationFragment");
        // Each press of the carousel's primary button moves on one page. After three presses, the
        // selfie permission disclaimer is present as a dialog fragment among the nav host's child
        // fragments.
        for (int page = 0; page < 3; page++) {
            orientation.findViewById(R.id.orientation_carousel).findViewById(R.id.btn_primary).performClick();
            AppIdle.settle();
        }
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.modular_nav_host);
        // The dialog is found by simple class name, and get() throws if it is absent, so the test
        // fails at this point.
        DialogFragment disclaimer = (DialogFragment) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("SelfiePermissionDisclaimerFragment")).findFirst().get();
        assertEquals("Precisamos da sua câmera", ((TextView) disclaimer.requireDialog().findViewById(R.id.sheet_title)).getText().toString());
        disclaimer.requireDialog().findViewById(R.id.sheet_button).performClick();
        View selfie = step(activity, "SelfieFragment");
        selfie.findViewById(R.id.take_picture).performClick();
        AppIdle.until(() -> selfie.findViewById(R.id.confirm).isShown());
        selfie.findViewById(R.id.confirm).performClick();

        View agreement = step(activity, "CardAgreementFragment");
        agreement.findViewById(R.id.flow_state).findViewById(R.id.btn_primary).performClick();

        View completion = step(activity, "CardCompletionFragment");
        View info = completion.findViewById(R.id.info_state);
        AppIdle.until(() -> info.getVisibility() == View.VISIBLE);
        assertEquals("Cartão aprovado!", ((TextView) info.findViewById(R.id.txt_title_status)).getText().toString());
        info.findViewById(R.id.btn_primary).performClick();

        View success = step(activity, "CardCompletionSuccessFragment");
        TextView limit = success.findViewById(R.id.limit);
        // The formatted amount can carry a non-breaking space after the currency symbol, and
        // replacing it lets the plain-space literal match.
        AppIdle.until(() -> "R$ 1.200,00".equals(limit.getText().toString().replace('\u00a0', ' ')));
        success.findViewById(R.id.button_understood).performClick();
        // The last button ends the flow and finishes the activity, and the backend checks run only
        // after that.
        AppIdle.until(activity::isFinishing);

        assertTrue(TestBackend.state().wallet.home.open);
        // The backend keeps the flow's answers by flow id, then by step key, then by field, as
        // JSON values that are read back as strings.
        assertEquals("Souza", TestBackend.state().wallet.ops.flows.get("abertura-conta").get("basic_info").get("last_name").getAsString());
        assertEquals("Avenida Paulista", TestBackend.state().wallet.ops.flows.get("abertura-conta").get("address").get("address").getAsString());
        assertTrue(TestBackend.state().wallet.ops.flows.get("abertura-conta").get("selfie").get("photo").getAsString().length() > 100); // the photo, JPEG in Base64
        assertEquals("10", TestBackend.state().wallet.ops.flows.get("abertura-conta").get("due_day").get("due_day").getAsString()); // the second of the due days
    }

    /** The flow's current step once it is the named screen, laid out. */
    static View step(FragmentActivity activity, String name) {
        // Polls until the primary navigation fragment has the given simple name and a view that is
        // shown. While no fragment, no view or an unattached view is present, the check simply
        // returns false instead of throwing.
        AppIdle.until(() -> {
            Fragment current = current(activity);
            return current != null && current.getClass().getSimpleName().equals(name) && current.getView() != null && current.getView().isShown();
        });
        // Settling once more lets work queued when the step appeared finish before the caller
        // types or clicks.
        AppIdle.settle();
        return current(activity).getView();
    }

    /**
     * Returns null while the nav host is not in the activity yet, or while it has no primary
     * navigation fragment.
     */
    static Fragment current(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.modular_nav_host);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Each field id names a wrapper, and the EditText inside it has the txt_input_edit_text id.
     * Settling after setText lets listeners react before the next field or the confirm button is
     * used.
     */
    static void type(View step, int field, String text) {
        ((EditText) step.findViewById(field).findViewById(R.id.txt_input_edit_text)).setText(text);
        AppIdle.settle();
    }

    /**
     * Waits until the list holds a row at the zero-based index (index 1 needs at least two rows)
     * and clicks that row. It then waits for the confirm button to become enabled before clicking
     * it.
     */
    private static void pick(View step, int group, int item, int confirm) {
        RecyclerView items = step.findViewById(group).findViewById(R.id.uicomponent_checkboxgroup_items);
        AppIdle.until(() -> items.getChildCount() > item);
        items.getChildAt(item).performClick();
        AppIdle.until(() -> step.findViewById(confirm).isEnabled());
        step.findViewById(confirm).performClick();
    }
}
