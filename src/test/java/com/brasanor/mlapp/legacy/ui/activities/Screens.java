/*
 * Package-private helpers that the activity tests here use to fill fields, tap views and check
 * toasts. tap settles the app's idle work after each click, so the next check sees its effects.
 */
package com.brasanor.mlapp.legacy.ui.activities;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.brasanor.mlapp.testing.AppIdle;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;

/** Types into a screen's fields and taps its views, as a user would. */
final class Screens {

    private Screens() {
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        // Fails with the view's resource entry name instead of a NullPointerException when the id
        // is not on the screen.
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        AppIdle.settle();
    }

    static boolean toasted(Activity a, int stringId) {
        // Only the most recent toast counts: a matching toast followed by another toast reads as
        // false.
        return a.getString(stringId).equals(ShadowToast.getTextOfLatestToast());
    }
}
