/*
 * Logs in, opens the cards list with its one card and adds a card through CardAddActivity. It taps
 * the new card's row to make it the default, then removes it with the row's remove button and
 * checks the toast. positionOf finds a card by its expiration written month/year. For that reason
 * the new card is identified by 11/2031, which must differ from the earlier card's expiration.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.widget.ListView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.CreditCard;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a credit card, make it the default one, delete it. */
@RunWith(BackendTestRunner.class)
public class MyCreditcardsActivityTest {

    @Test
    public void addsACardMakesItDefaultAndDeletesIt() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        MyCreditcardsActivity cards = Account.openAccountEntry(app, R.id.account_creditcards);
        ListView list = cards.findViewById(R.id.my_cards_listview);
        AppIdle.until(() -> list.getAdapter().getCount() == 1);

        Screens.tap(cards, R.id.floating_action_button);
        CardAddActivity add = app.next();
        Account.fillCard(add, "5555666677778884", "11", "2031", "ANA SOUZA");
        Screens.tap(add, R.id.button_continue);
        app.back();
        AppIdle.until(() -> list.getAdapter().getCount() == 2);

        // An item click on the new row sets it as the default, and the wait polls until the
        // reloaded item says so.
        shadowOf(list).performItemClick(positionOf(list, "11/2031"));
        AppIdle.until(() -> ((CreditCard) list.getAdapter().getItem(positionOf(list, "11/2031"))).isDefault());

        // getView builds a row for the position that is not attached to the list, so that its
        // remove button can be clicked.
        list.getAdapter().getView(positionOf(list, "11/2031"), null, list).findViewById(R.id.card_image_remove).performClick();
        AppIdle.until(() -> list.getAdapter().getCount() == 1);
        assertTrue(Screens.toasted(cards, R.string.card_remove_success));
        // -1 means that no card with that expiration remains.
        assertEquals(-1, positionOf(list, "11/2031"));
    }

    private static int positionOf(ListView list, String expiration) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CreditCard card = (CreditCard) list.getAdapter().getItem(i);
            // Month and year joined with "/", e.g. 11 and 2031 give 11/2031.
            if (expiration.equals(card.getExpirationMonth() + "/" + card.getExpirationYear())) {
                return i;
            }
        }
        return -1;
    }
}
