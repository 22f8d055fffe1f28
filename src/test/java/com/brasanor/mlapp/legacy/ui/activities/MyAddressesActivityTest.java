/*
 * Logs in, opens the addresses list and waits for its two addresses. It adds one found by zipcode,
 * filling only the number and the phone, then edits that address's number, checking the list after
 * each return. positionOf finds the address by its street, so the test does not depend on where
 * the list places it.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.view.View;
import android.widget.ListView;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.legacy.bean.Address;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

/** Add a delivery address found by its zipcode, then edit it. */
@RunWith(BackendTestRunner.class)
public class MyAddressesActivityTest {

    @Test
    public void addsAnAddressByItsZipcodeAndEditsIt() {
        AppDriver app = Account.launchAndOpen(R.id.drawer_account);
        MyAddressesActivity addresses = Account.openAccountEntry(app, R.id.account_addresses);
        ListView list = addresses.findViewById(R.id.list_addresses);
        AppIdle.until(() -> list.getAdapter().getCount() == 2);

        Screens.tap(addresses, R.id.floating_action_button);
        EditAddressActivity add = app.next();
        Screens.type(add, R.id.text_search_zipcode, "01002000");
        Screens.tap(add, R.id.zipcode_button);
        // The zipcode lookup reveals the edit section, and the number and phone are typed only
        // after that.
        AppIdle.until(() -> add.findViewById(R.id.view_edit_zipcode).getVisibility() == View.VISIBLE);
        Screens.type(add, R.id.edit_number, "250");
        Screens.type(add, R.id.edit_phone, "11955554444");
        Screens.tap(add, R.id.button_continue);
        app.back();
        AppIdle.until(() -> list.getAdapter().getCount() == 3);
        int added = positionOf(list, "Rua Direita");
        assertEquals("250", ((Address) list.getAdapter().getItem(added)).getNumber());

        // getView builds a fresh row for that position, and its edit button is clicked without the
        // row being on screen.
        list.getAdapter().getView(added, null, list).findViewById(R.id.address_edit).performClick();
        EditAddressActivity edit = app.next();
        Screens.type(edit, R.id.edit_number, "252");
        Screens.tap(edit, R.id.button_continue);
        app.back();
        // positionOf is called again inside the wait, because the reloaded list may hold the
        // address at another position.
        AppIdle.until(() -> "252".equals(((Address) list.getAdapter().getItem(positionOf(list, "Rua Direita"))).getNumber()));
        // The edit kept the count at three rather than adding another address.
        assertEquals(3, list.getAdapter().getCount());
    }

    /**
     * Index of the first address with that street, or -1 when there is none.
     */
    private static int positionOf(ListView list, String street) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (street.equals(((Address) list.getAdapter().getItem(i)).getAddress())) {
                return i;
            }
        }
        return -1;
    }
}
