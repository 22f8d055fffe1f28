/*
 * Finds what the product screens show, by text and by list row. text searches a view tree depth
 * first for a shown TextView whose trimmed text equals the one asked for. row builds on it: it
 * checks each attached row of a RecyclerView with shows, then scrolls half a page further and
 * checks again.
 */
package com.brasanor.mlapp.features.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasanor.mlapp.testing.AppIdle;

/** Finding what a user sees on the product screens: a text, the list row that shows it. */
public final class Screens {

    private Screens() {
    }

    /** The shown view whose text is the given one (a no-break space counts as a space), or null. */
    public static TextView text(View root, String text) {
        // A hidden view and everything under it is skipped.
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().replace('\u00A0', ' ').trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Scrolls the list down until a row shows all the texts, and returns that row. It looks only once the list has
     * laid out what its adapter holds: a scroll before that would pass the first rows unseen.
     */
    public static View row(RecyclerView list, String... texts) {
        // At most 30 steps. Each step scrolls height/2 + 1 pixels, for example 401 on an 800-pixel
        // list, which is less than a page, so no part of the list is passed over.
        for (int step = 0; step < 30; step++) {
            AppIdle.until(() -> !list.hasPendingAdapterUpdates());
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), texts)) return list.getChildAt(i);
            }
            list.scrollBy(0, list.getHeight() / 2 + 1);
            AppIdle.settle();
        }
        throw new AssertionError("no row shows " + java.util.Arrays.toString(texts));
    }

    /**
     * True only when every text is found somewhere in the row; with no texts given, the first
     * attached row matches.
     */
    private static boolean shows(View row, String... texts) {
        for (String text : texts) {
            if (text(row, text) == null) return false;
        }
        return true;
    }
}
