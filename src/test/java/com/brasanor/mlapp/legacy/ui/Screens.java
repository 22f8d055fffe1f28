/*
 * Helpers the shopping-screen tests share, working over the seed data and the view tree. seed
 * parses seed.json, found beside State, on every call, and products and array select from it.
 * shownText and first search the view tree depth first. click, untilDrawn and tapFirstRow act on a
 * screen the way a user would and wait for the result, and phoneNear puts the GPS near a seeded
 * store. click is built on untilDrawn, so every click first waits, drawing the screen, until its
 * text is visible.
 */
package com.brasanor.mlapp.legacy.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.brasanor.mlapp.R;
import com.brasanor.mlapp.backend.State;
import com.brasanor.mlapp.testing.AppDriver;
import com.brasanor.mlapp.testing.AppIdle;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** What the shopping screens' tests share: the seed the stand-in serves, finding a shown text, and drawing. */
public final class Screens {

    private Screens() {
    }

    public static JsonObject seed() {
        // Parses afresh on each call, so a caller that changes the returned object does not affect
        // later calls; getResourceAsStream resolves seed.json relative to State's package.
        return JsonParser.parseReader(new InputStreamReader(State.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The seed's products whose field has the value, in seed order. */
    public static List<JsonObject> products(String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            // Products without the field are skipped. The value is compared as a string, so a
            // numeric field holding 5 matches "5".
            if (p.has(field) && value.equals(p.get(field).getAsString())) found.add(p);
        }
        return found;
    }

    public static JsonArray array(String name) {
        return seed().getAsJsonArray(name);
    }

    /** The shown view (under root) whose text is exactly text, or null. */
    public static TextView shownText(View root, String text) {
        // A hidden view hides its whole subtree, so the search stops there and does not walk
        // children that cannot be seen.
        if (!root.isShown()) return null;
        // The match is exact after trimming the shown text: "  Total " matches "Total", but
        // "Total:" does not.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownText(group.getChildAt(i), text);
                // The first match in child order wins, depth first.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of the type under root, depth first, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        // The root itself counts, so a root of the type is returned without looking at its
        // children.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the picture has loaded from the server (a bitmap; the placeholders are shapes). */
    public static boolean loaded(ImageView picture) {
        // A null view counts as not loaded.
        return picture != null && picture.getDrawable() instanceof BitmapDrawable;
    }

    /** Whether a shown text on the screen starts with the given one. */
    public static boolean showsTextStarting(Activity activity, String start) {
        for (String text : AppDriver.texts(activity)) {
            // A prefix match over AppDriver.texts: "Entrega em até" matches any text that starts
            // with it.
            if (text.startsWith(start)) return true;
        }
        return false;
    }

    public static TextView shownText(Activity activity, String text) {
        // Searches from this activity's decor view only, so a dialog, which has its own window, is
        // not searched.
        return shownText(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text to show, then clicks the nearest clickable view that holds it. */
    public static void click(Activity activity, String text) {
        // Waits while drawing, so a text that appears only once a scroll or slide has run is still
        // found.
        untilDrawn(activity, () -> shownText(activity, text) != null);
        // Looked up again after the wait, since the condition's result is not kept.
        View view = shownText(activity, text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The walk up goes from the text to its first clickable ancestor, because a row often
        // takes the click rather than its label. If no view is clickable, the topmost view reached
        // gets the click.
        view.performClick();
    }

    /** From home's departments tab: opens the department, then its subcategory, and returns the product list. */
    public static <T extends Activity> T openSubcategory(AppDriver app, String department, String subcategory) {
        // Home must be current. The tab at index 1 is selected first, so the department names are
        // shown before any of them is clicked.
        Activity home = app.current();
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Department and then subcategory, each click waiting until its text is drawn.
        click(home, department);
        click(home, subcategory);
        // The subcategory click starts the product list, which next() returns.
        return app.next();
    }

    /** A finger's tap on the list's first row (the product lists take taps through a gesture detector). */
    public static void tapFirstRow(AbsListView list) {
        AppIdle.until(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        // The row's centre in the list's coordinates: a row at left 0 and top 120, 400 wide and
        // 200 high, gives x 200 and y 220.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart with no move between, reads as a single
        // tap to a gesture detector; a plain click call would not pass through the detector.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Waits, drawing the screen each time: scrolls and slides run as it is drawn, and Robolectric draws nothing. */
    public static void untilDrawn(Activity activity, Callable<Boolean> condition) {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero size, so a decor view not yet laid out still gets a 1
        // by 1 bitmap. The bitmap is made once, at the size the view has when the wait starts, and
        // reused for every draw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        AppIdle.until(() -> {
            // Drawing on every poll is what lets animations and scrolls advance before the
            // condition is checked.
            decor.draw(new Canvas(bitmap));
            return condition.call();
        }, 20_000);
    }

    /** The phone is a little north of the seed's store (the app may locate it, and the GPS knows where it is). */
    public static void phoneNear(JsonObject store) {
        // Fine location permission is granted before the position is set, so the app is allowed to
        // read it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // 0.002 degrees of latitude is about 220 m north of the store; the longitude stays the
        // same.
        here.setLatitude(store.get("latitude").getAsDouble() + 0.002);
        here.setLongitude(store.get("longitude").getAsDouble());
        // The fix carries the current time instead of zero.
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is enabled before the location is simulated on it.
        shadowOf(locations).simulateLocation(here);
    }
}
