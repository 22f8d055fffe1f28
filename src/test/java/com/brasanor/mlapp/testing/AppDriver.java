/*
 * Robolectric records startActivity calls instead of performing them, so AppDriver keeps its own
 * stack of ActivityControllers and moves each activity through its lifecycle itself. push builds
 * and sets up a controller for an intent; next and follow drain the recorded starts through
 * startNext and push them; back pops a finished top, delivers its result and restarts the activity
 * below. started() only peeks at the application shadow's queue of recorded starts, which
 * startNext empties, so next() must be called after the action that starts something. texts reads
 * what the shown views display.
 */
package com.brasanor.mlapp.testing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as the system would in a Robolectric test: starts it from the manifest's launcher activity (or a
 * given intent), starts each activity that the showing one starts (the covered one is paused and stopped; with
 * FLAG_ACTIVITY_CLEAR_TOP the ones above the task's own finish, else FLAG_ACTIVITY_REORDER_TO_FRONT brings the task's
 * own forward), and
 * when the top one finishes, hands its result back to the one that started it for a result and restarts that one.
 * Use with BackendTestRunner; waits with AppIdle.
 */
public final class AppDriver {

    /**
     * Caps follow's rounds at ten, so a chain of activities that keep starting others ends instead
     * of looping.
     */
    private static final int MAX_HOPS = 10;

    /**
     * Bottom of the task at index 0, top at the end; current() always reads the last entry.
     */
    private final List<Entry> stack = new ArrayList<>();

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /**
         * -1 when the activity was not started for a result; back() delivers a result only when
         * this is 0 or more.
         */
        final int requestCode;
        /** The intent whose result this activity gives: its own, or with FLAG_ACTIVITY_FORWARD_RESULT its starter's */
        final Intent answers;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Intent answers) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.answers = answers;
        }
    }

    /** Starts the app from its launcher and follows the activities it starts until one stays. */
    public static AppDriver launch() {
        return launch(null);
    }

    /** The same, with a deep link as the launcher intent's data (null for none). */
    public static AppDriver launch(String deepLink) {
        return start(launcherIntent(deepLink));
    }

    /**
     * Starts the given activity (as another app or a notification would). When it is the launcher activity, which
     * routes and then finishes, follows the activities it starts until it finishes, and then those they start.
     */
    public static AppDriver start(Intent intent) {
        AppDriver driver = new AppDriver();
        // The first activity is started for no result and answers its own intent.
        driver.push(intent, -1, intent);
        // Only a launcher that is still running is followed; any other activity is just left to
        // settle.
        if (driver.atLauncher()) {
            driver.follow();
        } else {
            AppIdle.settle();
        }
        return driver;
    }

    /**
     * Asks the package manager for MAIN/LAUNCHER activities of the app's package and takes the
     * first, failing when there is none. With a non-empty deep link the action becomes VIEW and
     * the link the data, keeping the launcher category; null or empty leaves a plain MAIN intent.
     */
    public static Intent launcherIntent(String deepLink) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(query, 0);
        if (launchers.isEmpty()) throw new IllegalStateException("the manifest declares no launcher activity");
        Intent intent = new Intent(query).setClassName(pkg, launchers.get(0).activityInfo.name);
        if (deepLink != null && !deepLink.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(deepLink));
        return intent;
    }

    /** The activity on top. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T current() {
        // The cast is unchecked, so a caller's T that differs from the top activity's class fails
        // with ClassCastException where the result is assigned. An empty stack makes get(-1)
        // throw.
        return (T) stack.get(stack.size() - 1).controller.get();
    }

    /**
     * After a click (or anything that starts an activity): lets the app settle, starts the activity it asked for
     * and returns it; fails if none was started.
     */
    public <T extends Activity> T next() {
        // Waits until a start is recorded, then pushes every start recorded so far, so the
        // returned top is the last one asked for.
        AppIdle.until(this::started);
        startNext();
        AppIdle.settle();
        return current();
    }

    /**
     * Follows every activity started from now on until the app settles on one (the launcher on the way, until it
     * finishes); returns it.
     */
    public <T extends Activity> T follow() {
        // Each round runs a still-running launcher to its end, settles, and stops as soon as
        // nothing new was started. For example, a launcher that starts Home and finishes takes one
        // round for the launcher and one to see that nothing more follows.
        for (int hop = 0; hop < MAX_HOPS; hop++) {
            if (atLauncher()) followLauncher();
            AppIdle.settle();
            if (!started()) break;
            startNext();
        }
        AppIdle.settle();
        return current();
    }

    /**
     * After the top activity finished: pauses and destroys it, hands its result to the activity below when it was
     * started for one, and returns that one, resumed.
     */
    public <T extends Activity> T back() {
        // Waits for the top to finish before removing it.
        AppIdle.until(() -> current().isFinishing());
        Entry top = stack.remove(stack.size() - 1);
        // The shadow is taken before destroy so the result code and intent set by the activity can
        // still be read.
        ShadowActivity finished = shadowOf(top.controller.get());
        top.controller.pause().stop().destroy();
        // Only an activity started for a result answers, and only when something is left below to
        // take it; answers is the forwarded intent under FLAG_ACTIVITY_FORWARD_RESULT.
        if (top.requestCode >= 0 && !stack.isEmpty()) {
            shadowOf((Activity) current()).receiveResult(top.answers, finished.getResultCode(), finished.getResultIntent());
        }
        // The activity below was paused and stopped when covered, so it is restarted and resumed.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
        AppIdle.settle();
        // Null tells the caller the task is empty.
        return stack.isEmpty() ? null : current();
    }

    private boolean atLauncher() {
        Activity top = current();
        // A launcher that is already finishing is not followed again.
        return top.getClass().getName().equals(launcherIntent(null).getComponent().getClassName()) && !top.isFinishing();
    }

    /**
     * The launcher routes and then finishes; as on a device, what it starts opens at once, so what it starts later
     * comes over that.
     */
    private void followLauncher() {
        // Pushes each start as soon as it is recorded, until the launcher finishes. If
        // AppIdle.until runs out of time first, the launcher has stayed, and it is then the screen
        // shown.
        Activity launcher = current();
        try {
            do {
                AppIdle.until(() -> launcher.isFinishing() || started(), AppIdle.DEFAULT_TIMEOUT_MS);
                if (started()) startNext();
            } while (!launcher.isFinishing());
        } catch (AssertionError stillShowing) {
            // a launcher that stays is the screen itself
        }
    }

    private boolean started() {
        // Peeks without consuming, so startNext still finds the start.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Starts every activity asked for since the last look, oldest first, so the last one asked for is on top. */
    private void startNext() {
        // Robolectric keeps every start in two parallel lists (plain, and with its request code, -1 for none),
        // and hands out the most recent first
        List<Intent> intents = new ArrayList<>();
        // Paired with intents by index: each request code is read from the current activity's
        // shadow in the same round as its intent.
        List<Integer> requestCodes = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult forResult = stack.isEmpty() ? null : shadowOf((Activity) current()).getNextStartedActivityForResult();
            // Robolectric hands out the newest start first, so inserting at 0 leaves the list
            // oldest first. Example: the app starts A, then B; the loop reads B, then A; the list
            // becomes [A, B], and B is pushed last, on top.
            intents.add(0, next);
            requestCodes.add(0, forResult != null ? forResult.requestCode : -1);
        }
        // Called with nothing recorded, which next() and follow() avoid by checking started()
        // first.
        if (intents.isEmpty()) throw new AssertionError("no activity was started");
        // Fixed before any push, so forwarding refers to the activity that made the starts, not to
        // one just pushed.
        Entry starter = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        for (int i = 0; i < intents.size(); i++) {
            // as on a device, the covered activity is paused and stopped, and one declared noHistory finishes
            if (!stack.isEmpty()) {
                Activity covered = stack.get(stack.size() - 1).controller.pause().stop().get();
                // A noHistory activity finishes once covered; the cleanup below removes it.
                if (noHistory(covered)) covered.finish();
            }
            // A forwarding start passes on the starter's request code and answers intent, so the
            // new activity's result goes to whoever started the starter.
            boolean forward = starter != null && (intents.get(i).getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0;
            push(intents.get(i), forward ? starter.requestCode : requestCodes.get(i), forward ? starter.answers : intents.get(i));
        }
        // covered activities that finished themselves (a launcher that routed on) are gone
        for (int i = stack.size() - 2; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) stack.remove(i).controller.destroy();
        }
    }

    private static boolean noHistory(Activity activity) {
        // Reads the manifest flags; an unknown activity gives an empty ActivityInfo with flags 0,
        // so it counts as having history.
        return (info(activity).flags & ActivityInfo.FLAG_NO_HISTORY) != 0;
    }

    private static ActivityInfo info(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty ActivityInfo has launchMode 0, LAUNCH_MULTIPLE, so an unknown activity is
            // treated as standard.
            return new ActivityInfo();
        }
    }

    private static void finishAndDestroy(Entry entry) {
        // Finishes first so the activity is finishing when its controller destroys it.
        entry.controller.get().finish();
        entry.controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private void push(Intent intent, int requestCode, Intent answers) {
        // an intent that names no activity goes to the one the manifest gives it (a copy names it)
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        // The loop keeps the last match, which is the topmost instance of the target activity.
        Entry own = null;
        for (Entry e : stack) {
            if (e.controller.get().getComponentName().equals(component)) own = e;
        }
        // Example: stack [Home, A, B] and an intent for Home with FLAG_ACTIVITY_CLEAR_TOP: B and A
        // are finished and destroyed; a singleTop intent or a non-standard Home receives it
        // through newIntent, while a standard Home without SINGLE_TOP is finished as well and a
        // fresh Home is built below.
        if (own != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // the activities above the task's own finish; it takes the intent as a new one, unless launched standard
            // without FLAG_ACTIVITY_SINGLE_TOP, when it finishes too and a new one starts
            while (stack.get(stack.size() - 1) != own) finishAndDestroy(stack.remove(stack.size() - 1));
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || info(own.controller.get()).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                // The covered activity was paused and stopped by startNext, so after the new
                // intent it is restarted and resumed.
                own.controller.newIntent(intent).restart().resume();
                return;
            }
            finishAndDestroy(stack.remove(stack.size() - 1));
        } else if (own != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            // the task's own is brought to the front and takes the intent as a new one
            stack.remove(own);
            // Moving the entry to the end makes it the top without building a new instance.
            stack.add(own);
            own.controller.newIntent(intent).restart().resume();
            return;
        }
        try {
            // The class comes from the resolved component, so an intent that names no class still
            // builds the right activity.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // The controller gets an intent naming its component; the entry keeps the original
            // intent.
            Intent named = intent.getComponent() != null ? intent : new Intent(intent).setComponent(component);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, named);
            // started for a result, it knows who asked (as getCallingActivity tells it)
            if (requestCode >= 0) shadowOf(controller.get()).setCallingActivity(((Activity) current()).getComponentName());
            // setup brings the activity through creation to resumed and visible before it becomes
            // the top.
            stack.add(new Entry(controller.setup(), intent, requestCode, answers));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such activity: " + intent.getComponent(), e);
        }
    }

    /** The texts shown on the activity's screen, top to bottom as laid out. */
    public static List<String> texts(Activity activity) {
        // Walks the window's views depth-first in child order, which gives the on-screen order for
        // the screens it is used on.
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
