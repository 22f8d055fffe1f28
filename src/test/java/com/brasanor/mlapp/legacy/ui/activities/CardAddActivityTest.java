/*
 * Opens the credit-card form from the account's card list, then presses continue with six inputs
 * that are each bad in one field only, checking the toast each one gets. Every fill keeps valid
 * the fields that earlier steps passed. Because of that, the order of the refusals follows the
 * order in which the form makes its checks.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertFalse;

/** The card form's checks, each with its own message, in the order the form makes them. */
@RunWith(BackendTestRunner.class)
public class CardAddActivityTest {

    @Test
    public void refusesEachBadFieldWithItsMessage() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        MyCreditcardsActivity cards = Account.openAccountEntry(app, R.id.account_creditcards);
        // The list must have loaded its one card before the add button is used.
        AppIdle.until(() -> ((android.widget.ListView) cards.findViewById(R.id.my_cards_listview)).getAdapter().getCount() == 1);
        Screens.tap(cards, R.id.floating_action_button);
        CardAddActivity add = app.next();

        // Nothing filled yet, so the empty-form message comes first.
        refused(add, R.string.card_empty);
        Account.fillCard(add, "1234", "11", "2031", "ANA SOUZA");
        refused(add, R.string.card_length_validation);
        Account.fillCard(add, "4111111111111111", "11", "2031", "ANA");
        refused(add, R.string.card_name_validation);
        Account.fillCard(add, "4111111111111111", "13", "2031", "ANA SOUZA");
        refused(add, R.string.card_month_validation);
        Account.fillCard(add, "4111111111111111", "11", "2001", "ANA SOUZA");
        refused(add, R.string.card_year_validation);
        // a number of the right length that no accepted brand's pattern matches
        Account.fillCard(add, "9111111111111111", "11", "2031", "ANA SOUZA");
        refused(add, R.string.card_number_validation);
    }

    /**
     * Presses continue, waits for the given message's toast and checks that the form stayed open,
     * which is how a refusal shows.
     */
    private static void refused(CardAddActivity add, int message) {
        Screens.tap(add, R.id.button_continue);
        AppIdle.until(() -> Screens.toasted(add, message));
        assertFalse(add.isFinishing());
    }
}
