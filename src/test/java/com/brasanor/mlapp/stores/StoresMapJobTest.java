/*
 * Opens MapActivity with Geocoder shadowed, opens its store search, submits a typed place name
 * through the editor's search action, and checks the resulting list or message. The class-level
 * Config installs SeGeocoder, which answers any name with one fixed address, and the offline test
 * adds OfflineGeocoder, whose lookup throws IOException. A third test feeds in a permission
 * refusal, recreates the activity, and checks that the settings dialog survives the rebuild and
 * opens the application-details screen.
 */
package com.brasanor.mlapp.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.brasanor.mlapp.testing.BackendTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The stores map (newer screens): an address typed in its list finds the stores near it, the nearest first. */
@RunWith(BackendTestRunner.class)
@Config(shadows = StoresMapJobTest.SeGeocoder.class)
public class StoresMapJobTest {

    @Test
    public void aTypedAddressListsTheStoresNearIt() {
        // Fine location is granted up front so the screen does not stop at a permission request
        // before the search.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), MapActivity.class));
        MapActivity screen = app.current();

        // Tapping text_search opens the search field, and settle lets that finish before
        // edit_search_stores is looked up.
        screen.findViewById(R.id.text_search).performClick();
        AppIdle.settle();
        EditText search = screen.findViewById(R.id.edit_search_stores);
        search.setText("Praça da Sé");
        // The lookup is triggered by submitting with IME_ACTION_SEARCH, not by setting the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = screen.findViewById(R.id.list_stores_found);
        // Both adapter items and laid-out children are awaited, because AppDriver.texts reads only
        // views on screen.
        AppIdle.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        List<String> texts = AppDriver.texts(screen);
        // Exactly two stores are listed; the nearer one must come earlier in screen text order,
        // and the store far from the address must be absent.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts.indexOf("Loja Centro") < texts.indexOf("Loja Paulista"));
        assertFalse(texts.contains("Loja Copacabana"));
    }

    @Test
    @Config(shadows = OfflineGeocoder.class)
    public void aTypedAddressThatCannotBeLookedUpSaysNoStoresWereFound() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapActivity screen = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), MapActivity.class)).current();
        screen.findViewById(R.id.text_search).performClick();
        AppIdle.settle();
        EditText search = screen.findViewById(R.id.edit_search_stores);
        search.setText("Praça da Sé");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // A failed lookup must end in the none_stores toast, and the loading container must be
        // hidden again rather than left showing.
        AppIdle.until(() -> screen.getString(R.string.none_stores).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.loading_container).getVisibility());
    }

    /** The device's geocoder with no network. */
    @Implements(Geocoder.class)
    public static class OfflineGeocoder {
        /**
         * It throws whatever the name or maxResults, so every lookup fails as it would offline.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) throws IOException {
            throw new IOException("no network");
        }
    }

    @Test
    public void theSettingsOfferedAfterARefusalOpenOnceTheScreenIsRebuilt() {
        // The refusal goes straight into onRequestPermissionsResult with the REQUEST_SEARCH_NEARBY
        // code and a denied result, not through a real permission prompt.
        AppDriver app = AppDriver.start(new Intent(ApplicationProvider.getApplicationContext(), MapActivity.class));
        ((MapActivity) app.current()).onRequestPermissionsResult(MapLocationPermissions.REQUEST_SEARCH_NEARBY,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        AppIdle.settle();
        ((MapActivity) app.current()).recreate();
        AppIdle.settle();
        MapActivity rebuilt = app.current();
        DialogFragment dialog = (DialogFragment) rebuilt.getSupportFragmentManager().findFragmentByTag("DialogHelper");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppIdle.settle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(rebuilt).getNextStartedActivity().getAction());
    }

    /** The device's geocoder: Praça da Sé, in São Paulo. */
    @Implements(Geocoder.class)
    public static class SeGeocoder {
        /**
         * It ignores both arguments and returns a single pt-BR Address with fixed coordinates, so
         * the order of nearby stores is the same on every run.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            Address se = new Address(new Locale("pt", "BR"));
            se.setLatitude(-23.5503);
            se.setLongitude(-46.6340);
            return Collections.singletonList(se);
        }
    }
}
